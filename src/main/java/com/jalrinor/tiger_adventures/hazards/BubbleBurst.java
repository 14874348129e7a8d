/*
 * Plays a delayed pop-in for a parent actor. The parent is hidden at construction, and once a
 * countdown based on the star number runs out, a sound plays and each frame raises the parent's
 * alpha and pulse. The growth slows by 0.005 per frame until it turns into shrinking, and at that
 * point ten bubbles are attached to the parent. The burst finishes when the parent is fully opaque
 * and its pulse is back at 1. Expired bubbles are removed from the parent on every act, also after
 * finishing.
 */
package com.jalrinor.tiger_adventures.hazards;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.scene.sprites.Bubble;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import java.util.ArrayList;

public class BubbleBurst extends Actor {

    private float growStep = 0.05f;
    private float growSpeed = 0.05f;
    private boolean finished = false;
    private boolean soundPlayed = false;
    private float countdown = 30f;
    private int star = 0;
    private ArrayList<Bubble> bubbles = new ArrayList<Bubble>();
    private Actor parent;

    public BubbleBurst(Actor parent, int star) {
        this.parent = parent;
        parent.setAlpha(0.0f);
        this.star = star;
        // The delay grows by 20 per star: star 0 waits 30 and star 2 waits 70, counted down by
        // GameConfig.frameScale each frame.
        countdown = 30f + star * 20;
    }

    private void spawnBubbles() {
        for (int i = 0; i < 10; ++i) {
            Bubble bubble = new Bubble();
            parent.attach(bubble);
            bubble.setScale(0.25f);
            bubble.setOrigin(0.5f, 0.45f);
            bubbles.add(bubble);
        }
    }

    @Override
    public void act() {
        super.act();

        // Stepping i back after a removal keeps the next bubble from being skipped.
        for (int i = 0; i < bubbles.size(); ++i) {
            if (bubbles.get(i).isExpired()) {
                parent.removeChild(bubbles.get(i));
                bubbles.remove(i);
                i--;
            }
        }

        if (finished) {
            return;
        }

        countdown -= GameConfig.frameScale;

        if (countdown > 0.0f) {
            return;
        }

        if (!soundPlayed) {
            // Star 0 plays star1Sound; any other star plays star2Sound.
            AudioManager.playSound(star == 0 ? AudioManager.star1Sound : AudioManager.star2Sound);
            soundPlayed = true;
        }

        parent.setAlpha(parent.getAlpha() + growStep);

        parent.setPulse(parent.getPulse() + growSpeed);

        float previousSpeed = growSpeed;
        // The increments run 0.05, 0.045 and so on down to 0, adding about 0.275 to the pulse over
        // roughly eleven frames before it starts shrinking.
        growSpeed -= 0.005f;

        // Bubbles burst out at the moment the growth turns into shrinking
        if (growSpeed <= 0.0f && previousSpeed > 0.0f) {
            spawnBubbles();
        }

        if (parent.getOpacity() == 1.0f && growSpeed < 0.0f && parent.getPulse() <= 1.0f) {
            parent.setPulse(1.0f);
            finished = true;
        }

    }
}
