/*
 * Shows a sign-in hint with a login button and a close button. It uses the TextPanel constructor
 * that adds no button, so it creates the close button itself, and TextPanel.onOpened then polls
 * it. Its own onOpened closes the panel once Google Play Games reports a signed-in user, and
 * requests sign-in when the login button is pressed.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.services.GooglePlayGamesManager;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class MenuPanel extends TextPanel
{

    private PopupSprite startButton;

    public MenuPanel()
    {
        super(LocalizedStrings.googleLoginHints[LocalizedStrings.language], Fonts.fontSize52, 0.35f);
        startButton = addPopup(GameRegions.bigButtonTexture, 0.4f,0.5f, 0.65f);
        startButton.setLabel(Fonts.fontSize52, LocalizedStrings.loginLabels[LocalizedStrings.language]);
        // Must run in the constructor, because it assigns the inherited button that super.onOpened
        // dereferences on every open frame.
        createButton(0.25f,0.85f).showLabel(LocalizedStrings.closeLabels[LocalizedStrings.language], Fonts.fontSize52, 0.5f, 0.5f);
    }

    @Override
    protected void onOpened()
    {
        super.onOpened();
        if (GooglePlayGamesManager.getInstance().isSignedIn())
        {
            beginClosing();
        }
        if (startButton.checkTrigger())
        {
            GooglePlayGamesManager.getInstance().requestSignIn();
        }
    }

}
