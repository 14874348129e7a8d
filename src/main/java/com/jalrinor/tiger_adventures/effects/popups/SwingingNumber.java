/*
 * Item icon that can rock back and forth. After createLabel it shows the item's current count from
 * GameProgress in yellow, and rewrites the label only when that count changes.
 */
package com.jalrinor.tiger_adventures.effects.popups;

import com.jalrinor.tiger_adventures.common.items.ItemCatalog;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class SwingingNumber extends PopupSprite {
    private int index = 0;

    private FontLabel valueLabel;
    private float labelX;
    private float labelY;

    private float swingSpeed = 1.0f;

    private boolean swinging = false;

    private int lastValue = -1;

    public SwingingNumber(float size, int item) {
        init(size, item);
    }

    private void init(float size, int item) {
        index = item;

        // Square: both sides use the base width times size.
        setSize(getBaseWidth() * size, getBaseWidth() * size);

        Actor actor = new Actor(ItemCatalog.getIcon(index));
        addChildTop(actor);
        actor.setScaleXY(1.0f, 1.0f);
        actor.setOrigin(0.5f, 0.5f);
    }

    /**
     * The turn is a fixed swingSpeed degrees per update, not frame-scaled. It reverses once past
     * ±20 degrees, so at speed 1 it peaks at 21. Stopping snaps rotation to 0 but keeps the
     * current direction.
     */
    private void updateSwing() {
        if(swinging) {
            rotate(swingSpeed);

            if(getRotation() > 20.0f && swingSpeed > 0) {
                swingSpeed = -swingSpeed;
            }
            if(getRotation() < -20.0f && swingSpeed < 0) {

                swingSpeed = -swingSpeed;
            }
        }
        else {
            setRotation(0);
        }
    }

    @Override
    public void update() {
        super.update();

        updateSwing();

        // Stays null until createLabel is called, so the count is not polled before then.
        if(valueLabel != null) {
            int itemValue = GameProgress.getInstance().getItem(index);
            // lastValue starts at -1, so the first poll writes the label unless the item count is
            // itself -1.
            if(itemValue != lastValue) {
                lastValue = itemValue;
                valueLabel.setText("" + itemValue);
                // Re-applied because the new text changes the label's width.
                valueLabel.setOrigin(labelX, labelY);
            }
        }
    }

    public void createLabel(BitmapFont font, float offsetX, float offsetY) {
        addRegion(GameRegions.swingRegion, 0.6f, offsetX, offsetY);

        valueLabel = new FontLabel(font, "0");
        valueLabel.setColor(0xFFFF00FF);
        addChildTop(valueLabel);
        valueLabel.setOrigin(offsetX, offsetY);

        // Kept so the label can be re-placed at the same origin after each text change.
        labelX = offsetX;
        labelY = offsetY;
    }

    public int getIndex() { return index; }
    public void setSwinging(boolean flag) { swinging = flag; }
}
