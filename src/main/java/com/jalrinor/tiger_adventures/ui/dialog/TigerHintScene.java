/*
 * Builds a popup on a plate that asks the player to rate the game, with a later button and a
 * larger rate button that has a wave shader. Past a level threshold it adds a third button that
 * stops future prompts. show queues the popup at the front unless the progress singleton says the
 * player has voted. Once the panel is open, onOpened polls each button and begins closing when one
 * is pressed: rating calls rateApp, and the third button marks the player as voted.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.ui.shaders.WaveShaderEffect;

/**
 * Popup with up to three choices. Every label is picked with LocalizedStrings.language, so that
 * value must be a valid index into each of the label arrays used here.
 */
public class TigerHintScene extends TransitionPanel {

    /**
     * neverButton stays null when the level threshold is not reached.
     */
    private PopupSprite laterButton, rateButton, neverButton;

    public TigerHintScene() {
        super(GameRegions.panelBackground, 0.8f, 0.6f);
        addImage(GameRegions.plateTexture, 0.8f, 0.5f, 0.45f);
        addColoredLabel(LocalizedStrings.rateGameHints[LocalizedStrings.language], 0.45f, Fonts.fontSize52, 0x845018ff);

        laterButton = new PopupSprite(GameRegions.buttonTexture);
        addChild(laterButton);
        laterButton.setScale(0.4f);
        laterButton.setLabelColored(Fonts.fontSize40, LocalizedStrings.laterNowLabels[LocalizedStrings.language], 0.5f, 0.5f, 0x3d3dff);
        laterButton.setPosition(0.5f, 0.7f);

        rateButton = new PopupSprite(GameRegions.bigButtonTexture);
        addChild(rateButton);
        rateButton.setScale(0.5f);
        rateButton.setLabelColored(Fonts.fontSize52, LocalizedStrings.voteLabels[LocalizedStrings.language], 0.5f, 0.5f, 0x3d3dff);
        rateButton.setPosition(0.5f, 0.85f);
        rateButton.setShaderEffect(new WaveShaderEffect(0.025f));

        // The level comes from common.game.GameProgress, a different class from the imported
        // progress.GameProgress used elsewhere here.
        int level = com.jalrinor.tiger_adventures.common.game.GameProgress.getInstance().level;

        // the third option is only offered after level 19
        if (level > 19) {
            // Level 19 shows two buttons and level 20 shows three.
            neverButton = new PopupSprite(GameRegions.bigButtonTexture);
            addChild(neverButton);
            neverButton.setScale(0.65f);
            neverButton.setPosition(0.5f, 0.15f);
            neverButton.setLabel(Fonts.fontSize52, LocalizedStrings.doNotOfferLabels[LocalizedStrings.language]);
        }
    }

    public static void show() {
        // Once isVoted is true, the popup is never queued again.
        if (!GameProgress.getInstance().isVoted())
            EffectManager.getInstance().addPopupFirst(new TigerHintScene());
    }

    @Override
    protected void onOpened() {

        // Each button is checked on its own in turn, and any press begins closing.
        if (laterButton.checkTrigger()) {
            beginClosing();
        }

        if (rateButton.checkTrigger()) {
            GameProgress.getInstance().rateApp();
            beginClosing();
        }

        // The null check is needed because this button only exists above level 19.
        if (neverButton != null && neverButton.checkTrigger()) {
            GameProgress.getInstance().markVoted();
            beginClosing();
        }

    }

}
