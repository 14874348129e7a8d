/*
 * An arrow placed on a target actor's world x, above it in mode 1 and below it in any other mode.
 * It bobs up and down on a sine wave around the height where it was placed.
 */
package com.jalrinor.tiger_adventures.ui.effects.tutorial;

import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BobbingSprite extends Actor {

    private float phase;
    private float baseY;

    public BobbingSprite(Actor target, int mode) {
        setupTexture(mode);
        setScale(0.05f);
        setPositionX(target.getWorldX());
        // In mode 1 it sits 80% of the target's height above the target's world y; in other modes
        // it sits 80% of its own height below.
        setY(mode == 1
            ? target.getWorldY() + target.getHeight() * 0.8f
            : target.getWorldY() - getHeight() * 0.8f);
        // Saved after placement so the bobbing stays centred on the starting height.
        baseY = getY();
    }

    private void setupTexture(int mode) {
        TextureRegion region;
        if (mode == 2) {
            region = GameRegions.arrowRegion;
            setRegion(region);
            setRotation(90);
        } else {
            // Flips a copy, so the shared arrowRegion that mode 2 uses stays unflipped.
            region = new TextureRegion(GameRegions.arrowRegion);
            setRotation(90);
            region.flip(false, true);
            setRegion(region);
        }
    }

    @Override
    public void update() {
        super.update();
        phase += GameConfig.frameScale * 0.15f;
        // The amplitude is 15% of the sprite's width. At frameScale 1 the phase grows by 0.15 per
        // frame, so one full bob takes about 42 frames.
        setY(baseY + (float) Math.sin(phase) * getWidth() * 0.15f);
    }
}
