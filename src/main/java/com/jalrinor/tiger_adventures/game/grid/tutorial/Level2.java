/*
 * Tutorial index 2 shows a text step, then points at the first reel item, then at the target in
 * cells[4][3] together with that cell's type-2 child.
 */
package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.clickJewelHints;

import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectBuilder;

public class Level2 extends BoardLevel {

    public Level2() {
        super(2);
        // An item is granted every time this level is constructed, ahead of the step that points
        // at reelPanel item 0.
        GameProgress.getInstance().addItem(0, 1);
    }

    @Override
    protected void buildLayer() {
        EffectBuilder builder = new EffectBuilder();
        builder.configure(clickJewelHints[language], 0.75f,
                0.6f, 0.5f, 0.4f);
        layer.addStep(builder);

        // This kind-2 step has no extra actors and relies on reelPanel.getItem(0) returning the
        // item to point at.
        builder = new EffectBuilder(reelPanel.getItem(0));
        builder.setKind(2);
        layer.addStep(builder);

        // The final kind-1 step anchors on the cell's target and adds the child of type 2 from the
        // same cell.
        builder = new EffectBuilder(cells[4][3].findTarget());
        builder.addActor(cells[4][3].findChildByType(2));
        builder.setKind(1);
        layer.addStep(builder);
    }
}
