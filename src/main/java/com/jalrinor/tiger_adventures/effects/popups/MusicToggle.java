/*
 * Button on its parent that shows and flips the music setting held by AudioManager.
 */
package com.jalrinor.tiger_adventures.effects.popups;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class MusicToggle extends ToggleButton {
    public MusicToggle(Actor parent, float buttonScale) {
        super(GameRegions.musicToggleRegion);

        parent.addChildTop(this);
        setScale(buttonScale);

        initToggle();
    }

    private void initToggle() {
        setState(AudioManager.isMusicEnabled());
    }

    @Override
    public void update() {
        super.update();

        if(checkTrigger()) {
            AudioManager.setMusicEnabled(!AudioManager.isMusicEnabled(), true);
            // Snaps the alpha to the real setting after ToggleButton's own alpha flip, so the look
            // always follows AudioManager.
            setState(AudioManager.isMusicEnabled());
        }
    }
}
