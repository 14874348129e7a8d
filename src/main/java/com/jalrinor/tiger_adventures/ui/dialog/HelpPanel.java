/*
 * Builds the dialog shown when a level is lost. It has a home button, a replay button, a plate
 * with the failed-level message and a hint sprite. The constructor lays everything out and logs
 * the failure to analytics. After the inherited fade-in, onOpened is polled every frame: it plays
 * the lose sound on its first call and then reacts to the two buttons.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.services.AnalyticsManager;
import com.jalrinor.tiger_adventures.scenes.SceneManager;
import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class HelpPanel extends TransitionPanel
{

    private PopupSprite homeButton;
    /**
     * Guards the lose sound so it plays on the first open frame only, not on every frame that
     * onOpened is polled.
     */
    private boolean rewardGiven = false;
    private PopupSprite nextButton;

    public HelpPanel()
    {
        setRegion(GameRegions.panelBackground);
        setScaleXY(0.75f, 0.38f);
        setPosition(0.5f, 0.5f);
        homeButton = addPopup(GameRegions.smallButtonTexture, 0.18f, 0.95f, 0.05f);
        addNextButton();
        addLevelLabel();
        addSprite(GameRegions.helpHintTexture, 0.51f, 0.24f, -0.23f);
        // Runs once per panel, at construction, before the fade-in starts.
        AnalyticsManager.getInstance().logLevelFailed(0, GameProgress.getInstance().level);
    }

    private void addNextButton()
    {
        nextButton =  addPopup(GameRegions.buttonTexture, 0.4f, 0.5f, 0.7f);
        nextButton.setLabelColored(Fonts.fontSize52, LocalizedStrings.replayLabels[LocalizedStrings.language], 0.5f, 0.5f, 0x3D3DFF);
    }

    private void addLevelLabel()
    {
        addSprite(GameRegions.plateTexture, 0.75f, 0.5f, 0.37f);
        // The level index is zero-based, so level 4 replaces "%" with "5" in the upper-cased
        // message.
        addLabel(LocalizedStrings.levelFailedPercentMessages[LocalizedStrings.language].toUpperCase().replace("%", "" + (GameProgress.getInstance().level + 1)), 0.37f,Fonts.fontSize52).setColor(0x845018ff);
    }

    @Override
    protected void onOpened()
    {
        if (!rewardGiven)
        {
            AudioManager.playSound(AudioManager.loseSound);
            rewardGiven = true;
        }
        if (homeButton.checkTrigger())
        {
            SceneManager.getInstance().setScene(2);
        }
        if (nextButton.checkTrigger())
        {
            // Re-applies the current pack and level, so the replay button restarts the same level
            // instead of advancing.
            GameProgress.getInstance().setLevel(GameProgress.getInstance().pack, GameProgress.getInstance().level);
        }
    }

}
