/*
 * Framed number that attaches itself to its parent and shows an int in a yellow label centred on
 * the frame.
 */
package com.jalrinor.tiger_adventures.effects;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class NumberDisplay extends Actor {
    private FontLabel label;

    /**
     * Starts at -1 so the first setValue with any other value updates the label. setValue(-1)
     * before that leaves the initial "0" shown.
     */
    private int value = -1;

    public NumberDisplay(Actor parent, float size) {
        parent.addChild(this);

        setRegion(GameRegions.numberFrame);
        setScale(size);
        label = addFontLabel(Fonts.fontSize52, "0", 0.5f, 0.5f);
        label.setColor(0xFFFF00FF);
    }

    public void setValue(int value) {
        if(value == this.value) {
            return;
        }
        this.value = value;
        label.setText("" + value);
        // Re-applied after each text change because the new string changes the label's width.
        label.setOrigin(0.5f, 0.5f);
    }
}
