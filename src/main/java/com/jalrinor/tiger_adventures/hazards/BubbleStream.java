/*
 * Shows a stream sprite that fades in, holds, fades out and then expires, drifting left a little
 * each frame. It starts with twenty small bubble children at random origins and plays the treasure
 * sound once, when constructed. act advances a three-phase fade and drops expired bubbles from its
 * list.
 */
package com.jalrinor.tiger_adventures.hazards;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.scene.sprites.Bubble;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import java.util.ArrayList;

public class BubbleStream extends Actor {

    private float drift;

    private float holdTimer = 80f;

    private int phase = 0;

    private ArrayList<Bubble> bubbles = new ArrayList<Bubble>();

    public BubbleStream() {
        setRegion(GameRegions.streamRegion);
        setScale(0.8f);
        setOrigin(0.5f, 0.5f);
        setAlpha(0.0f);
        // The drift scales with world size: a world scale of 1000 moves the stream 1 unit per unit
        // of frameScale.
        drift = GameConfig.worldScale * 0.001f;
        spawnBubbles();
        AudioManager.playSoundWithVolume(AudioManager.treasureSound, 1.0f);
    }

    private void spawnBubbles() {
        for (int i = 0; i < 20; ++i) {
            Bubble bubble = new Bubble();
            addChild(bubble);
            bubbles.add(bubble);
            bubble.setSpeed(120.0f);
            bubble.setScale(0.05f);
            // Origins fall between 0.1 and 0.9 on each axis, keeping the bubbles away from the
            // edges.
            bubble.setOrigin((float)Math.random() * 0.8f + 0.1f, (float)Math.random() * 0.8f + 0.1f);
        }
    }

    @Override
    public void act() {
        super.act();

        // Fade in, hold, then fade out and expire
        switch (phase) {
            case 0:
                // At 0.05 per frame, the fade-in and the fade-out each take about 20 frames.
                setAlpha(getAlpha() + 0.05f);
                if (getAlpha() == 1.0f) {
                    phase = 1;
                }
                break;

            case 1:
                // The hold lasts 80 units of GameConfig.frameScale before the fade-out starts.
                holdTimer -= GameConfig.frameScale;
                if (holdTimer <= 0.0f) {
                    phase = 2;
                }
                break;

            case 2:
                setAlpha(getAlpha() - 0.05f);
                if (getAlpha() == 0.0f) {
                    expire();
                }
                break;
        }

        // Expired bubbles are only dropped from this list; stepping i back avoids skipping the
        // next one.
        for (int i = 0; i < bubbles.size(); ++i) {
            if (bubbles.get(i).isExpired()) {
                bubbles.remove(i);
                i--;
            }
        }

        // The drift applies in every phase, scaled by frameScale.
        moveX(-drift * GameConfig.frameScale);
    }
}
