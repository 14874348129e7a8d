/*
 * Lazily created singleton that runs the per-frame screen effects: free sprites that drop out when
 * finished, a queue of transition panels, one optional EffectPlayer overlay, and a full-screen
 * black background. The background's alpha rises while any panel is queued and falls once none
 * are. update() advances the fade, then the overlay, then the sprites, and only then the front
 * panel. render() draws sprites first, then panels from back to front with the dimming background
 * slipped in just before the front one, then the overlay on top. Every fade step scales with
 * GameConfig.frameScale.
 */
package com.jalrinor.tiger_adventures.effects;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectPlayer;
import com.jalrinor.tiger_adventures.ui.dialog.TransitionPanel;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class EffectManager {

    private static EffectManager instance = null;

    private float fadeAmount = 0;
    private final float fadeStep = 0.045f;
    private final float maxFade = 0.5f;
    private ArrayList<TransitionPanel> popups = new ArrayList<TransitionPanel>();
    private ArrayList<Actor> sprites = new ArrayList<Actor>();
    private EffectPlayer overlay;
    private Actor background;

    private EffectManager() {
        background = new Actor();
        background.setRegion(GameRegions.fadeBackground);
        // Sized once from the window at construction; the size is not refreshed here afterwards.
        background.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public static EffectManager getInstance() {
        if(instance == null) {
            instance = new EffectManager();
        }

        return instance;
    }

    private void updateBackground() {
        if(popups.isEmpty())
        {
            // decrease fade
            if(fadeAmount > 0.0f)
                fadeAmount -= (fadeStep * GameConfig.frameScale);
            // With frameScale 1, a fade at 0.54 loses 0.045 per update and reaches 0 in 12
            // updates, the last step being clamped up from a small negative value.
            if(fadeAmount < 0.0f)
                fadeAmount = 0.0f;
        }
        else
        {
            // No upper clamp: from 0 in steps of 0.045 it takes 12 updates to pass 0.5, ending at
            // 0.54, and then it stops rising.
            if(fadeAmount < maxFade)
                fadeAmount += (fadeStep * GameConfig.frameScale);
        }
        background.setTint(0, 0, 0, fadeAmount);
    }

    private void updateSprites()
    {
        for(int i = 0; i < sprites.size(); i++)
        {
            sprites.get(i).update();
            if(sprites.get(i).isFinished()) {
                sprites.remove(i);
                // Steps back after a removal so the element that shifted into slot i is still
                // updated this frame.
                i--;
            }
        }
    }

    private void updateOverlay() {
        if(overlay != null) {
            overlay.update();
            if(overlay.isComplete()) {
                overlay = null;
            }
        }
    }

    private void updatePopups() {
        if(popups.isEmpty())
            return;

        // Only the front panel is animated; the others wait until it finishes and is removed.
        popups.get(0).update();

        // The size is checked again because the list may have been emptied while the front panel
        // updated.
        if(popups.size() > 0 && popups.get(0).isFinished())
            popups.remove(0);
    }

    public void addSprite(Actor sprite)
    {
        sprites.add(sprite);
    }

    public void addPopupFirst(TransitionPanel popup) {
        // Puts the panel ahead of the current front one, so it takes over on the next update.
        popups.add(0, popup);
    }
    public void addPopup(TransitionPanel popup)
    {
        popups.add(popup);
    }

    /**
     * The overlay and the fade are left alone; the fade then decays on later updates because no
     * panels remain.
     */
    public void clear()
    {
        popups.clear();
        sprites.clear();
    }

    public void render(SpriteBatch batch)
    {
        // render sprites first
        if(sprites.isEmpty() == false) {
            for(int i = 0; i < sprites.size(); i++) {
                sprites.get(i).render(batch);
            }
        }

        // render background
        if(popups.isEmpty()) {
            if(fadeAmount > 0.0f) {
                background.render(batch);
            }
        }
        else {
            // Back to front, so the front panel is drawn last. The background goes just before
            // index 0, so it dims every queued panel behind the front one but not the front panel
            // itself.
            for(int i = popups.size()-1; i >= 0; i--) {
                if(i == 0)
                    background.render(batch);

                popups.get(i).render(batch);
            }
        }

        // render overlay, if we have one
        if(overlay != null) {
            overlay.render(batch);
        }
    }

    public boolean isEmpty() {
        // Counts only panels; sprites and the overlay do not make the manager non-empty.
        return popups.isEmpty();
    }

    public void setOverlay(EffectPlayer overlay) {
        this.overlay = overlay;
        // The overlay must be non-null, since startStep() is called on it at once.
        this.overlay.startStep();
    }

    public void update()
    {
        // The fade runs before updatePopups, so it still sees a panel that finishes this frame and
        // only starts decaying on the next update.
        updateBackground();
        updateOverlay();
        updateSprites();
        updatePopups();
    }
}
