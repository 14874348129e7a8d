/*
 * Actor base class for tappable popups. Each update fades it in toward alpha 1, dims it to 0.6
 * while tapped, and plays the button sound once per continuous press. It can carry one FontLabel
 * child, created on the first label call and reused after that. Pausing stops both the fade and
 * the dimming and makes checkTrigger report false.
 */
package com.jalrinor.tiger_adventures.effects.popups;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PopupSprite extends Actor {
    private FontLabel label = null;

    private boolean paused = false;

    public PopupSprite() { }
    public PopupSprite(TextureRegion region) {
        setRegion(region);
    }

    /**
     * True from the first tapped update until the first update without a tap, which limits the
     * sound to one per press.
     */
    private boolean soundPlayed = false;

    private void fadeIn()
    {
        if(getAlpha() < 1.0f) {
            // At frameScale 1 it takes 40 updates to go from 0 to fully opaque.
            setAlpha(getAlpha() + (0.025f * GameConfig.frameScale));
            if(getAlpha() > 1.0f) {
                setAlpha(1.0f);
            }
        }
    }

    private void dimOnTrigger() {
        if(checkTrigger()) {
            // fadeIn runs right after in the same update, so a held press shows 0.625. After
            // release the popup climbs back to 1 in 15 updates.
            setAlpha(0.6f);
        }
        else if(soundPlayed){
            // Reset only while not tapped and not paused, since a paused update returns before
            // reaching here.
            soundPlayed = false;
        }
    }

    @Override
    public void update() {
        super.update();

        // The base Actor update still runs while paused; only the dimming and fade-in are skipped.
        if(paused) {
            return;
        }

        dimOnTrigger();

        fadeIn();
    }

    public boolean checkTrigger() {
        if(!paused && isTapped()) {
            // Subclasses may call checkTrigger again in the same update and get true again, but
            // the sound is not repeated.
            if(!soundPlayed) {
                AudioManager.playSound(AudioManager.buttonSound);
                soundPlayed = true;
            }
            return true;
        }
        return false;
    }

    public void setPaused(boolean flag) {
        paused = flag;
    }

    public void setLabel(BitmapFont font, String label) {
        setLabelAt(font, label, 0.5f, 0.5f);
    }
    public void setLabelAt(BitmapFont font, String label, float originX, float originY) {
        setLabelColored(font, label, originX, originY, 0x845018FF);
    }
    public void setLabelColored(BitmapFont font, String label, float originX, float originY, int rgba) {
        // Only the first call applies the colour. Later calls change the font, text and origin but
        // ignore rgba.
        if(this.label == null)
        {
            this.label = new FontLabel(font, label);
            this.label.setColor(rgba);
            addChildTop(this.label);
        }
        else {
            this.label.setFont(font);
            this.label.setText(label);
        }
        this.label.setOrigin(originX, originY);
    }

    public void showLabel(String label, BitmapFont font, float offsetX, float offsetY) {
        // The offsets are used as the label's origin.
        setLabelAt(font, label, offsetX, offsetY);
    }

    public void showLabelColored(String text, BitmapFont font, float originX, float originY, int rgba) {
        setLabelColored(font, text, originX, originY, rgba);
    }

}
