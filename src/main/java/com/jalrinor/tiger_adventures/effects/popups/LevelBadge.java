/*
 * Level badge on top of its parent: a circle background child with the level number drawn over it.
 */
package com.jalrinor.tiger_adventures.effects.popups;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.effects.FontLabel;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class LevelBadge extends PopupSprite {

    private FontLabel levelLabel;
    private Actor background;

    private int level;

    public LevelBadge(Actor parent, float size, int level) {
        this.level = level;

        parent.addChildTop(this);

        setRegion(GameRegions.badgeRegion);
        setScale(size);

        // Must run before createLevelLabel, whose X position reads the background's size.
        createBackground();

        createLevelLabel();
    }

    private void createBackground() {
        background = new Actor(GameRegions.circleRegion);
        addChildTop(background);
        background.setScaleFactor(0.65f);
        background.setOrigin(0.7f, 0.53f);
    }

    private void createLevelLabel() {
        levelLabel = addFontLabel(Fonts.fontSize40, (level) + "", 0.5f, 0.47f);

        // Overrides the label's X. For example, with a 100 by 100 background and a label 40 high,
        // X = 100 - 40 - 25 = 35.
        levelLabel.setX(background.getWidth() - levelLabel.getHeight()  - (background.getHeight() * 0.25f));
    }
}
