package com.jalrinor.tiger_adventures.ui.effects.panel.progress.inventory;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.common.game.level.setup.LevelStats;
import com.jalrinor.tiger_adventures.ads.Counter;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Builds one row of CountBadges, colour items first and bonus items after, sized as a fraction of
 * the parent group.
 */
public class InventoryGrid extends Actor {

    private Actor rowContainer;
    private BitmapFont font;
    private float badgeHeight;
    private LevelStats inventory;
    private int slotCount = 0;
    private float slotPitch = 0;
    private float slotSize = 0;

    public InventoryGrid(LevelStats inventory, Actor parentGroup, float relX, float relY, BitmapFont font) {
        init(inventory, parentGroup, relX, relY, font);
    }

    private void buildRows() {
        rowContainer = new Actor();
        addActor(rowContainer);
        rowContainer.setSize(slotCount * slotPitch, slotPitch);
        rowContainer.setOrigin(0.5f, 0.5f);

        int slotIndex = 0;

        // Items at zero are skipped only here, at build time. A badge is never added later if a
        // count rises, and one that drops to zero stays shown.
        for (int colorIndex = 0; colorIndex < inventory.getColorItems().size(); colorIndex++) {
            Counter colorItem = (Counter) inventory.getColorItems().get(colorIndex);
            if (colorItem.getCurrent() == 0) {
                continue;
            }
            CountBadge badge = new CountBadge(slotSize, colorItem, font);
            rowContainer.addActor(badge);
            badge.setX(slotPitch * slotIndex);
            badge.setPulse(0.5f);
            slotIndex++;
        }

        for (int bonusIndex = 0; bonusIndex < inventory.getBonusItems().size(); bonusIndex++) {
            Counter bonusItem = (Counter) inventory.getBonusItems().get(bonusIndex);
            if (bonusItem.getCurrent() == 0) {
                continue;
            }
            CountBadge badge = new CountBadge(slotSize, bonusItem, CommonRegions.frames[bonusItem.getInitial()], font);
            rowContainer.addActor(badge);
            badge.setX(slotPitch * slotIndex);
            badge.setPulse(0.5f);
            slotIndex++;
        }
    }

    /**
     * Assumes countActiveColors plus countActiveBonus equals the number of badges buildRows
     * creates, so the row fills the width.
     */
    private void computeLayout() {
        badgeHeight = new FontLabel(font, "99").getWidth();
        slotCount = inventory.countActiveColors() + inventory.countActiveBonus();
        float widthAvailable = getWidth();
        // Width 300, three slots, badgeHeight 20 gives (300 - 60) / 3 = 80. This is clamped to the
        // grid height, and the pitch becomes 100.
        slotSize = (widthAvailable - slotCount * badgeHeight) / slotCount;
        if (getHeight() < slotSize) {
            slotSize = getHeight();
        }
        slotPitch = slotSize + badgeHeight;
    }

    private void init(LevelStats inventory, Actor parentGroup, float relX, float relY, BitmapFont font) {
        this.font = font;
        this.inventory = inventory;
        parentGroup.addActor(this);
        // Size must be set before computeLayout, which reads getWidth and getHeight.
        setSize(parentGroup.getWidth() * relX, parentGroup.getHeight() * relY);
        computeLayout();
        buildRows();
    }
}
