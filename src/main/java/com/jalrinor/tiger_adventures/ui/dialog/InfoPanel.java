/*
 * Builds a shop-style info dialog with a banner and ribbon, a gold heading with a live counter,
 * three shop items stacked vertically and an OK button. All layout happens once in the
 * constructor, and onOpened only polls the OK button, which starts the inherited fade-out.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.ui.effects.shop.ShopItem;
import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.hud.CounterLabel;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class InfoPanel extends TransitionPanel
{

    private PopupSprite okButton;

    public InfoPanel()
    {
       initLayout();
    }

    private void addOkButton()
    {
        okButton = addPopup(GameRegions.smallButtonTexture, 0.2f, 0.95f, 0);
    }

    private void addDecorations()
    {
        addSprite(GameRegions.headerBanner, 1.125f,0.5f, 0);
        addSprite(GameRegions.headerRibbon, 0.6F,0.5f, -0.09f);
    }

    private void addItems()
    {
        // The items get indexes 0 to 2 and y positions 0.38, 0.60 and 0.82, spaced 0.22 apart.
        for (int i = 0; i < 3; i++)
        {
            new ShopItem(this, 0.75f, 0 + i).setPosition(0.5f, 0.38f + i * 0.22f);
        }
    }

    private void addHeader()
    {
        addColoredText(Fonts.fontSize40, LocalizedStrings.yourGoldLabels[LocalizedStrings.language] + ":", 0.5f, 0.13f, 0x845018ff);
        CounterLabel nectar = new CounterLabel(this, 0.4f);
        nectar.setPosition(0.5f, 0.21f);
    }

    private void initLayout()
    {
        // The no-argument TransitionPanel constructor sets no region, so the background region,
        // scale and position must be set here.
        setRegion(GameRegions.infoBackground);
        setScaleXY(0.7f,0.7f);
        setPosition(0.5f, 0.5f);

        addDecorations();
        addHeader();
        addItems();
        addOkButton();
    }

    @Override
    protected void onOpened()
    {
        if (okButton.checkTrigger())
        {
            beginClosing();
        }
    }
}
