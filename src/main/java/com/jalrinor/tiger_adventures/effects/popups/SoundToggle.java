/*
 * Button on its parent that shows and flips the sound-effects setting held by AudioManager.
 */
package com.jalrinor.tiger_adventures.effects.popups;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class SoundToggle extends ToggleButton {
    public SoundToggle(Actor parent, float buttonScale) {
        super(GameRegions.soundToggleRegion);

        parent.addChildTop(this);
        setScale(buttonScale);

        initToggle();
    }

    private void initToggle() {
        setState(AudioManager.isSoundEnabled());
    }

    @Override
    public void update() {
        super.update();

        if(checkTrigger()) {
            AudioManager.setSoundEnabled(!AudioManager.isSoundEnabled(), true);
            // Snaps the alpha to the real setting after ToggleButton's own alpha flip, so the look
            // always follows AudioManager.
            setState(AudioManager.isSoundEnabled());
        }
    }
}
