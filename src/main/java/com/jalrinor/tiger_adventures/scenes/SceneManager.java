/*
 * Lazily created singleton that owns the current Scene and switches scenes behind a full-screen
 * fade. setScene only records a pending id while a scene is shown; each update then raises the
 * overlay's alpha, swaps the scene once it is opaque, and fades back out. The current scene is not
 * updated while a switch is pending, and render draws the scene, then EffectManager, then the
 * overlay on top.
 */
package com.jalrinor.tiger_adventures.scenes;

import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SceneManager
{
    private static SceneManager instance;
    private Scene currentScene;
    private int pendingId = 0;
    private int previousId = 0;
    private boolean changed = false;
    private Actor overlay;
    private int currentId = 0;

    private SceneManager()
    {
        // With no current scene yet, setScene builds scene 2 at once without touching overlay,
        // which is why overlay can be created after it.
        setScene(2);
        overlay = new Actor();
        overlay.setRegion(GameRegions.fadeBackground);
        overlay.fillScreen();
    }

    public static SceneManager getInstance()
    {
        if (instance == null)
        {
            instance = new SceneManager();
        }
        return instance;
    }

    private void updateOverlay()
    {
        if (pendingId != 0)
        {
            // Меняем сцену
            if (overlay.getAlpha() < 1)
            {
                // At frameScale 1, alpha rises by 0.05 per update, so the fade-in takes about 20
                // updates before the switch and the fade-out takes as many.
                overlay.setAlpha(overlay.getAlpha() + GameConfig.frameScale * 0.05f);
                if (overlay.getAlpha() >= 1)
                {
                    setScene(pendingId);
                    overlay.setAlpha(1.000f);
                }
            }
        }
        else
        {
            if (overlay.getAlpha() > 0)
            {
                overlay.setAlpha(overlay.getAlpha() - GameConfig.frameScale * 0.05f);
                if (overlay.getAlpha() <= 0)
                {
                    overlay.setAlpha(0.000f);
                }
            }
        }
    }

    public void render(SpriteBatch batch)
    {
        if (currentScene != null)
        {
            currentScene.draw(batch);
        }
        EffectManager.getInstance().render(batch);
        overlay.draw(batch);
    }

    public int getCurrentId()
    {
        return currentId;
    }

    /**
     * True exactly once after each scene switch, then false until the next one.
     */
    public boolean consumeChanged()
    {
        if (changed)
        {
            changed = false;
            return true;
        }
        return false;
    }

    public void setScene(int id)
    {
        // A call with a switch already pending takes the else branch and switches at once;
        // updateOverlay relies on this to perform the queued change. An id of 0 queues nothing, as
        // 0 means no pending switch.
        if (pendingId == 0 && currentScene != null)
        {
            pendingId = id;
        }
        else
        {
            EffectManager.getInstance().clear();

            pendingId = 0;
            previousId = currentId;
            currentId = id;
            currentScene = SceneFactory.create(id);
            changed = true;
        }
    }

    public void update()
    {
        updateOverlay();
        EffectManager.getInstance().update();
        if (currentScene != null && pendingId == 0)
        {
            currentScene.update();
        }
    }
}
