/*
 * Builds the main menu dialog with a back button, music and sound toggles, a rate button and a
 * play button. onOpened polls each button independently on every open frame: back starts the
 * fade-out, play switches to scene 2 and rate calls GameProgress.rateApp.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.scenes.SceneManager;
import com.jalrinor.tiger_adventures.effects.popups.MusicToggle;
import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.effects.popups.SoundToggle;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class MainMenuPanel extends TransitionPanel
{

    private PopupSprite backButton;
    private PopupSprite playButton;
    private PopupSprite rateButton;

    /**
     * These hold the music toggle and the sound toggle created in addButtons, typed as
     * PopupSprite.
     */
    private PopupSprite leftArrow;
    private PopupSprite rightArrow;

    public MainMenuPanel()
    {
        setRegion(GameRegions.mainMenuBackground);
        setScale(0.65f);
        setPosition(0.5f, 0.475f);
        addButtons();
    }

    private void addButtons()
    {
        backButton = addPopup(GameRegions.smallButtonTexture, 0.2f, 0.95f, 0.05f);

        // The toggles are added as children directly instead of through addPopup, and each takes
        // this panel and a 0.25 scale.
        addChild(leftArrow = new MusicToggle(this, 0.25f));
        leftArrow.setPosition(0.35f,0.35f);
        addChild(rightArrow = new SoundToggle(this, 0.25f));
        rightArrow.setPosition(0.65f,0.35f);

        rateButton = addPopup(GameRegions.rateTexture, 0.25f, 0.35f, 0.65f);
        playButton = addPopup(GameRegions.playTexture, 0.25f, 0.65f, 0.65f);
    }

    @Override
    protected void onOpened()
    {
        if (backButton.checkTrigger())
        {
            beginClosing();
        }
        if (playButton.checkTrigger())
        {
            SceneManager.getInstance().setScene(2);
        }
        if (rateButton.checkTrigger())
        {
            GameProgress.getInstance().rateApp();
        }
    }

}
