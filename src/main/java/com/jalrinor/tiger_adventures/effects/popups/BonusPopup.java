/*
 * Badge on top of its parent with a light-green "+50" label and a circle icon. It starts hidden
 * and inert unless InterstitialTimer.canShow(). A tap resets the InterstitialTimer counter and
 * hides it again.
 */
package com.jalrinor.tiger_adventures.effects.popups;

import com.jalrinor.tiger_adventures.ads.InterstitialTimer;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class BonusPopup extends PopupSprite {
    public BonusPopup(Actor parent, float scale) {
        setRegion(GameRegions.badgeRegion);
        parent.addChildTop(this);
        setScale(scale);
        showLabelColored("+50", Fonts.fontSize40, 0.35f, 0.45f, 0x99FF99FF);
        createIcon();

        if(!InterstitialTimer.canShow()) {
            hide();
        }
    }

    private void hide() {
        // Alpha 0 plus pause: PopupSprite then skips the fade-in, and checkTrigger returns false,
        // so the badge stays invisible and untappable.
        setAlpha(0);
        setPaused(true);
    }

    private void createIcon() {
        Actor icon = new Actor(GameRegions.circleRegion);
        addChildTop(icon);
        icon.setScaleFactor(0.55f);
        icon.setOrigin(0.65f, 0.5f);
    }

    @Override
    public void update() {
        super.update();

        // Once hide() pauses the badge, later taps no longer trigger, so the counter is reset only
        // once per showing.
        if(checkTrigger()) {
            // reset the counter
            InterstitialTimer.setCounter(0);
            hide();
        }
    }
}
