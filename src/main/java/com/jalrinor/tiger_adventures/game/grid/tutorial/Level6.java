/*
 * Tutorial index 6 places four actors around cells[3][3] and shows a text step and two pointer
 * steps, like Level0, except that each pointer step also includes the type-2 child of cells[3][3].
 */
package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.sandJewelHints;

import com.jalrinor.tiger_adventures.actors.EffectActor;
import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectBuilder;

public class Level6 extends BoardLevel {

    private EffectActor firstSlot;
    private EffectActor secondSlot;

    public Level6() {
        super(6);
    }

    @Override
    protected void onLevelStart() {
        spawnActor(3, 2, 0);
        spawnActor(3, 4, 0);
        // buildLayer reads these two fields, so onLevelStart must have set them before the layer
        // is built.
        firstSlot = spawnActor(4, 3, 0);
        secondSlot = spawnActor(3, 3, 1);
    }

    @Override
    protected void buildLayer() {
        EffectBuilder builder = new EffectBuilder();
        builder.configure(sandJewelHints[language], 0.75f, 0.6f,
                0.5f, 0.4f);
        layer.addStep(builder);

        // This step anchors on firstSlot and lists the two side cells, the type-2 child of
        // cells[3][3] and secondSlot.
        builder = new EffectBuilder(firstSlot);
        builder.addActor(cells[3][2].findTarget());
        builder.addActor(cells[3][3].findChildByType(2));
        builder.addActor(secondSlot);
        builder.addActor(cells[3][4].findTarget());
        builder.setKind(1);
        layer.addStep(builder);

        // The third step anchors on that type-2 child, found again through the cell rather than
        // stored, and lists both kept actors and the two side cells.
        builder = new EffectBuilder(cells[3][3].findChildByType(2));
        builder.addActor(firstSlot);
        builder.addActor(secondSlot);
        builder.addActor(cells[3][2].findTarget());
        builder.addActor(cells[3][4].findTarget());
        builder.setKind(1);
        layer.addStep(builder);
    }
}
