/*
 * A shop tile on a scaled background, holding the item's icon, a LevelBadge and a label showing
 * how many of the item the player owns. ItemCatalog.levelRequired for the item's index feeds both
 * the badge and the gold amount a purchase spends. Each update refreshes the owned count. When the
 * badge reports a trigger, the update buys one unit if there is enough gold, and otherwise shows a
 * popup.
 */
package com.jalrinor.tiger_adventures.ui.effects.shop;

import com.jalrinor.tiger_adventures.strings.AudioManager;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.common.items.ItemCatalog;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.jalrinor.tiger_adventures.ui.dialog.TextPanel;
import com.jalrinor.tiger_adventures.effects.popups.LevelBadge;

public class ShopItem extends Actor {

    private FontLabel priceLabel;
    private LevelBadge countdown;
    private int itemIndex = 0;

    public ShopItem(Actor parentSprite, float scale, int itemIndex) {
        this.itemIndex = itemIndex;
        parentSprite.addActor(this);
        setRegion(GameRegions.shopItemBackground);
        setScale(scale);
        // Scale is set before the parts are built, so setupPrice reads the tile's scaled height.
        setupIcon();
        setupCountdown();
        setupPrice();
    }

    private void setupCountdown() {
        countdown = new LevelBadge(this, 0.4f, ItemCatalog.levelRequired(itemIndex));
        countdown.setOrigin(0.75f, 0.5f);
    }

    private void setupIcon() {
        Actor icon = new Actor(ItemCatalog.getIcon(itemIndex));
        addActor(icon);
        icon.setPosition(0.25f, 0.9f);
        icon.setOrigin(0.25f, 0.5f);
    }

    private void setupPrice() {
        Actor priceBox = createSprite(GameRegions.priceTag, 0.36f, 0.5f, 1.2f);
        // The price tag is placed at the tile's height.
        priceBox.setY(getHeight());
        priceLabel = new FontLabel(Fonts.fontSize40, "");
        // Packed RGBA colour
        priceLabel.setColorRgba(0x845018ff);
        priceBox.addActor(priceLabel);
        // Filled once here so the label has text before the first update.
        refreshPrice();
    }

    private void refreshPrice() {
        // Rebuilt every frame from the localized prefix picked by language plus the owned
        // count, so purchases show up at once.
        priceLabel.setText(LocalizedStrings.youHaveLabels[LocalizedStrings.language] + GameProgress.getInstance().getItem(itemIndex));
        priceLabel.setOrigin(0.5f, 0.5f);
    }

    @Override
    public void update() {
        super.update();
        refreshPrice();

        // Equal gold is enough: with 5 gold and a requirement of 5, the item is bought and gold
        // drops to 0.
        if (countdown.checkTrigger()) {
            int requiredLevel = ItemCatalog.levelRequired(itemIndex);
            if (GameProgress.getInstance().getGold() >= requiredLevel) {
                GameProgress.getInstance().spendGold(requiredLevel);
                GameProgress.getInstance().addItem(itemIndex, 1);
                AudioManager.playSound(AudioManager.treasureSound);
            } else {
                // When gold is short, nothing is spent or added; only the message popup appears.
                EffectManager.getInstance().addPopupFirst(
                    new TextPanel(LocalizedStrings.notEnoughCoinsMessages[LocalizedStrings.language]));
            }
        }
    }
}
