/*
 * Large text that shoots up the screen, slows, then fades out and removes itself. The start speed
 * is proportional to the screen height. Its Y is flipped on draw, so a negative velocity moves the
 * text up.
 */
package com.jalrinor.tiger_adventures.effects;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.strings.Fonts;

public class FloatingText extends FontLabel {

    private float velocity = 0;

    public FloatingText(String text, float x, float y, int color) {
        super(text, Fonts.fontSize64);
        moveTo(x, y);
        setColor(color);

        // start simulation
        velocity = GameConfig.screenHeight * -0.006f;
    }

    @Override
    public void update() {
        super.update();

        this.translate(0, velocity * GameConfig.frameScale);
        // The damping is not frame-scaled. With screenHeight 800 the speed starts at 4.8 and needs
        // 47 updates to fall to 0.1 or below.
        velocity *= 0.92f;
        if(Math.abs(velocity) <= 0.1f) {
            velocity = 0;
        }

        if(velocity == 0) {
            // Fading starts only once the speed is zeroed. At frameScale 1 it takes 40 updates to
            // go from alpha 1 to 0.
            setAlpha(getAlpha() - GameConfig.frameScale * 0.025f);
        }

        if(getAlpha() == 0) {
            remove();
        }
    }
}
