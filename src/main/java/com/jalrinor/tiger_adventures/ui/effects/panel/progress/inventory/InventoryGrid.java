/*
 * Attaches itself to a parent group and takes a fraction of the parent's size. It then computes
 * one slot size and pitch for every badge and lays the badges out left to right in a single
 * container. computeLayout must run before buildRows, because buildRows reads slotCount, slotPitch
 * and slotSize. Counters at zero get no badge and leave no gap.
 */
package com.jalrinor.tiger_adventures.ui.effects.panel.progress.inventory;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.common.game.level.setup.LevelStats;
import com.jalrinor.tiger_adventures.ads.Counter;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Builds one row of CountBadges, obstacle items first and gem items after, sized as a fraction of
 * the parent group.
 */
public class InventoryGrid extends Actor {

    private Actor rowContainer;
    private BitmapFont font;
    private float labelWidth;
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
        // The container is one pitch tall and slotCount pitches wide, so each badge's slot also
        // holds room for its count label.
        rowContainer.setSize(slotCount * slotPitch, slotPitch);
        rowContainer.setOrigin(0.5f, 0.5f);

        int slotIndex = 0;

        for (int obstacleIndex = 0; obstacleIndex < inventory.getObstacleItems().size(); obstacleIndex++) {
            Counter obstacle = inventory.getObstacleItems().get(obstacleIndex);
            // A zero counter is skipped without advancing slotIndex, so the next badge takes its
            // place.
            if (obstacle.getCurrent() == 0) {
                continue;
            }
            CountBadge badge = new CountBadge(slotSize, obstacle, font);
            rowContainer.addActor(badge);
            // Badges go at slotPitch × slotIndex; with pitch 100, the third badge shown sits at x
            // = 200.
            badge.setX(slotPitch * slotIndex);
            badge.setPulse(0.5f);
            slotIndex++;
        }

        for (int gemIndex = 0; gemIndex < inventory.getGemItems().size(); gemIndex++) {
            Counter gem = inventory.getGemItems().get(gemIndex);
            if (gem.getCurrent() == 0) {
                continue;
            }
            // Gem icons come from CommonRegions.frames indexed by the counter's initial value;
            // obstacle badges resolve theirs through RegionLookup instead.
            CountBadge badge = new CountBadge(slotSize, gem, CommonRegions.frames[gem.getInitial()], font);
            rowContainer.addActor(badge);
            badge.setX(slotPitch * slotIndex);
            badge.setPulse(0.5f);
            slotIndex++;
        }
    }

    /**
     * Assumes countActiveObstacles plus countActiveGems equals the number of badges buildRows
     * creates, so the row fills the width.
     */
    private void computeLayout() {
        labelWidth = new FontLabel(font, "99").getWidth();
        slotCount = inventory.countActiveObstacles() + inventory.countActiveGems();
        float widthAvailable = getWidth();
        // Width 300, three slots, labelWidth 20 gives (300 - 60) / 3 = 80. This is clamped to the
        // grid height, and the pitch becomes 100.
        slotSize = (widthAvailable - slotCount * labelWidth) / slotCount;
        if (getHeight() < slotSize) {
            slotSize = getHeight();
        }
        // Pitch adds one two-digit label width after each icon, leaving room for the count that
        // CountBadge draws past its right edge.
        slotPitch = slotSize + labelWidth;
    }

    private void init(LevelStats inventory, Actor parentGroup, float relX, float relY, BitmapFont font) {
        this.font = font;
        this.inventory = inventory;
        parentGroup.addActor(this);
        // Parent 400 × 100 with relX 0.75 and relY 0.5 gives a 300 × 50 grid.
        setSize(parentGroup.getWidth() * relX, parentGroup.getHeight() * relY);
        computeLayout();
        buildRows();
    }
}
