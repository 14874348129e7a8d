/*
 * Builds a screen-filling background from a whole texture by cropping it to the screen's aspect.
 */
package com.jalrinor.tiger_adventures.ui.background;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Full-screen background: the texture covers the screen keeping its aspect, and the part that
 * does not fit is cropped equally on both sides.
 */
public class MenuScene extends Actor {

    public MenuScene(Texture texture) {
        float screenAspect = (float) GameConfig.screenWidth / GameConfig.screenHeight;
        int width = texture.getWidth(), height = texture.getHeight();
        // Example: a 2000×1000 texture on a 1080×1920 screen (aspect 0.5625) is wider than the
        // screen, so width becomes 563 and the crop starts at x = (2000 − 563) / 2 = 718.
        if ((float) width / height > screenAspect) {
            width = Math.round(height * screenAspect);
        }
        else {
            height = Math.round(width / screenAspect);
        }
        // Integer division puts an odd leftover pixel on the right or bottom.
        setRegion(new TextureRegion(texture, (texture.getWidth() - width) / 2, (texture.getHeight() - height) / 2, width, height));
        fillScreen();
    }
}
