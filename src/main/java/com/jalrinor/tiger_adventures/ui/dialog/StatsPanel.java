/*
 * Shows a reward dialog with a title, a stats image, a message with the score in place of "%", an
 * OK button and a badge icon. onOpened closes the panel when OK is pressed.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class StatsPanel extends TransitionPanel
{

    public StatsPanel(int score)
    {
        super(GameRegions.panelBackground, 0.7f,0.65f);

        addColoredLabel(LocalizedStrings.rewardLabels[LocalizedStrings.language] + "!", 0.14f, Fonts.fontSize52, 0x845018ff);
        addSprite(GameRegions.statsTexture, 0.6f, 0.5f, 0.49f);
        // A score of 120 turns the "%" in the message into "120".
        addColoredLabel(LocalizedStrings.gotGoldMessages[LocalizedStrings.language].replace("%", "" + score), 0.65f, Fonts.fontSize40, 0x845018ff);
        // Creates the OK button that onOpened polls.
        createButton(0.27f, 0.87f);
        addIcon();

    }

    private void addIcon()
    {
        Actor icon = new Actor(GameRegions.badgeTexture);
        addChild(icon);
        icon.setScale(0.23f);
        icon.setPosition(0.5f, 0.42f);
    }

    @Override
    protected void onOpened()
    {
        if (button.checkTrigger())
        {
            beginClosing();
        }
    }

}
