/*
 * Builds a level summary dialog with a level heading, a task label over a chest, a play button and
 * a banner sprite. The chest shows an inventory grid of the level stats when any entry is active,
 * and otherwise the plain reward number. onOpened only polls the play button, which starts the
 * fade-out.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.common.game.level.setup.LevelStats;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.ui.effects.panel.progress.inventory.InventoryGrid;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class ResultPanel extends TransitionPanel
{

    public ResultPanel(int level, LevelStats stats, int reward)
    {
        super(GameRegions.panelBackground, 0.75f, 0.5f);

        // Shows level + 1, so a zero-based level 0 reads as 1.
        addColoredText(Fonts.fontSize52, LocalizedStrings.levelPercentLabels[LocalizedStrings.language].replace("%", "" + (level + 1)), 0.5f, 0.15f, 0x845018ff);
        addRewardIcon(stats, reward);
        addHeading();
        addHomeIcon();
    }

    private void addHeading()
    {
        // The play label is upper-cased with "!" appended, and the result is stored in the
        // inherited button that onOpened polls.
        button = addPopupLabel(GameRegions.buttonTexture, LocalizedStrings.playLabels[LocalizedStrings.language].toUpperCase() + "!", Fonts.fontSize52, 0.4f, 0.5f, 0.78f);
    }

    private void addRewardIcon(LevelStats stats, int reward)
    {
        addText(Fonts.fontSize52, LocalizedStrings.taskLabels[LocalizedStrings.language], 0.5f, 0.27f).setColor(0x845018ff);
        Actor chest = addSprite(GameRegions.chestTexture, 0.8f,0.5f, 0.48f);
        // A countAllActive of zero means there is nothing to list, so the grid is skipped and the
        // reward is written on the chest instead.
        if (stats.countAllActive() != 0)
        {
            new InventoryGrid(stats, chest, 0.9f, 0.6f, Fonts.fontSize40).setPosition(0.5f, 0.5f);
        } else {
            chest.addText(Fonts.fontSize52, "" + reward, 0.5f, 0.5f);
        }
    }

    private void addHomeIcon()
    {
        Actor home = new Actor(GameRegions.headerBanner);
        addActor(home);
        home.setScale(0.8f);
        // Placed at y -0.2, outside the 0 to 1 range used by the other children.
        home.setPosition(0.5f, -0.2f);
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
