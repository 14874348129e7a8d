/*
 * PopupSprite used as an on/off button, built paused so there is no fade-in or tap dimming. Its
 * own checkTrigger ignores the pause and flips the alpha between 1 and 0.55 as the visible state.
 */
package com.jalrinor.tiger_adventures.effects.popups;

import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ToggleButton extends PopupSprite {
    public ToggleButton(TextureRegion region) {
        super(region);
        setPaused(true);
    }

    private void toggleAlpha() {

        // Exact comparison: only a total alpha of exactly 0.55 goes to 1.0, and any other value,
        // such as 1.0, goes to 0.55.
        setAlpha(getTotalAlpha() == 0.55f ? 1.00f : 0.55f);
    }

    @Override
    public boolean checkTrigger() {
        if(isTapped()) {
            // There is no soundPlayed guard here, so the sound and the flip happen on every update
            // on which isTapped() is true.
            AudioManager.playSound(AudioManager.buttonSound);
            toggleAlpha();
            return true;
        }
        return false;
    }

    public void setState(boolean on) {
        // On is fully opaque and off is 0.55, the same values toggleAlpha switches between.
        setAlpha(on ? 1.00f : 0.55f);
    }
}
