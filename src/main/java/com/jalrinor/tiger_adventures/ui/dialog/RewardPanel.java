/*
 * Shows the credits text with the OK button from TextPanel's one-argument constructor. When
 * ConsentManager reports an EEA location, it also makes the OK button pulse and adds an
 * ad-settings button that opens the consent form. Elsewhere bonusButton stays null, which onOpened
 * checks before polling it.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.services.ConsentManager;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class RewardPanel extends TextPanel
{

    private PopupSprite bonusButton;

    public RewardPanel()
    {
        super(LocalizedStrings.creditsTexts[LocalizedStrings.language]);

        if (ConsentManager.getInstance().isLocationInEea())
        {
            button.setPulse(0.65f);
            bonusButton = addPopupLabel(GameRegions.bigButtonTexture, LocalizedStrings.adSettingsTitles[LocalizedStrings.language], Fonts.fontSize40, 0.27f, 0.35f, 0.8f);
        }
    }

    @Override
    public void onOpened()
    {
        // Keeps the inherited OK handling, which starts the fade-out.
        super.onOpened();
        if (bonusButton != null && bonusButton.checkTrigger())
        {
            ConsentManager.getInstance().showConsentForm();
        }
    }

}
