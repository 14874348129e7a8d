/*
 * Base for the numbered tutorial levels. It marks the tutorial done at construction, then on the
 * first update with no effect showing builds an EffectPlayer, lets the subclass fill it through
 * buildLayer, starts its first step and adds it as a sprite. Board input and the timer stay off
 * until that layer finishes, and onFirstComplete then fires once.
 */
package com.jalrinor.tiger_adventures.game.grid.tutorial;

import com.jalrinor.tiger_adventures.game.grid.GameLevel;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectPlayer;

public class BoardLevel extends GameLevel {
    /**
     * Set once the layer has been built, even if building threw.
     */
    private boolean started = false;
    private boolean completed = false;
    protected EffectPlayer layer;

    private int levelIndex;

    public BoardLevel(int levelIndex) {
        this.levelIndex = levelIndex;
        // The tutorial is marked done at construction, keyed by the same index given to super.
        GameProgress.getInstance().setTutorialDone(levelIndex);
    }

    protected void buildLayer() {
        // do nothing
    }

    protected void onFirstComplete() {
        // do nothing
    }

    @Override
    public void update() {
        super.update();

        // Build the guide layer once no other effect is showing.
        if (!started && EffectManager.getInstance().isEmpty()) {
            layer = new EffectPlayer();
            // layer is assigned before the try, so if buildLayer or startStep throws, the error is
            // printed, started still becomes true and later updates query that same layer.
            try {
                buildLayer();
                layer.startStep();
                EffectManager.getInstance().addSprite(layer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            started = true;
        }

        if (started) {
            setInputEnabled(layer.isFinished());
            setTimerEnabled(layer.isFinished());
            if (!completed && layer.isFinished()) {
                onFirstComplete();
                completed = true;
            }
        }
    }
}
