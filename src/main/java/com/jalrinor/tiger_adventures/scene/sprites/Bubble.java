/*
 * A short-lived particle. The constructor picks a random unit direction and a fade rate. act()
 * then moves and fades it every frame, scaled by GameConfig.frameScale, and detaches it once its
 * alpha reaches zero.
 */
package com.jalrinor.tiger_adventures.scene.sprites;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.ui.Actor;

/**
 * A bubble that flies away from where it was placed in a direction picked at creation, fades out
 * over 30 to 60 frame units and then expires.
 */
public class Bubble extends Actor {

    /** Pixels per 60 frame units. */
    private float speed = GameConfig.screenWidth * 0.25f;
    private final float directionX, directionY;
    private final float fadeStep;

    public Bubble() {
        setRegion(GameRegions.bubbleRegion);
        double angle = Math.random() * Math.PI * 2;
        directionX = (float) Math.cos(angle);
        directionY = (float) Math.sin(angle);
        // Example: a random value of 0.5 gives 1/45, so the bubble fades out over 45 frame units.
        fadeStep = 1f / (30f + (float) Math.random() * 30f);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public void act() {
        super.act();
        // On a 1080-pixel-wide screen the default speed is 270, so one frame at factor 1 moves 4.5
        // pixels.
        float step = speed / 60f * GameConfig.frameScale;
        moveBy(directionX * step, directionY * step);
        setAlpha(getAlpha() - fadeStep * GameConfig.frameScale);
        // setAlpha clamps at 0, so this exact comparison is reached.
        if (getAlpha() == 0) {
            expire();
        }
    }
}
