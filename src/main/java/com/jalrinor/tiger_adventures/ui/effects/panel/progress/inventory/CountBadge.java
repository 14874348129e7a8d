/*
 * Shows an icon with a counter's current value as a half-scaled label to its right. The icon comes
 * from RegionLookup keyed by the counter's initial value, or from a region the caller passes. Each
 * update re-reads the counter, and the label's text and position change only when the value has
 * changed.
 */
package com.jalrinor.tiger_adventures.ui.effects.panel.progress.inventory;

import com.jalrinor.tiger_adventures.ads.Counter;
import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.actors.RegionLookup;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CountBadge extends Actor {

    private FontLabel countLabel;
    private Counter item;
    /**
     * Starts at -1 so the first update writes the label, unless the counter itself reads -1.
     */
    private int lastCount = -1;
    private float labelWidth;

    public CountBadge(float width, Counter item, BitmapFont font) {
        this.item = item;
        setRegion(RegionLookup.regionFor(item.getInitial()));
        setWidth(width);
        initLabels(font);
    }

    public CountBadge(float width, Counter item, TextureRegion region, BitmapFont font) {
        this.item = item;
        setRegion(region);
        setWidth(width);
        initLabels(font);
    }

    private void initLabels(BitmapFont font) {
        // Width of a two-digit number, used to center the count next to the icon
        labelWidth = new FontLabel(font, "99").getWidth();
        countLabel = new FontLabel(font, "");
        addActor(countLabel);
    }

    private void refreshCount() {
        int current = item.getCurrent();
        // Skipping unchanged values avoids rebuilding the string and re-measuring the label every
        // frame.
        if (lastCount == current) {
            return;
        }
        lastCount = current;
        countLabel.setText("" + current);
        // Places the label just past the icon's right edge (1.01 × width) and centres it in a
        // two-digit-wide slot; width 50, labelWidth 20 and a label 10 wide give 50.5 + (20 − 10.1)
        // / 2 = 55.45.
        countLabel.setX(getWidth() * 1.01f + (labelWidth - countLabel.getWidth() * 1.01f) / 2f);
        countLabel.setScale(0.5f);
    }

    @Override
    public void update() {
        super.update();
        refreshCount();
    }
}
