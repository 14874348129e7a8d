/*
 * Tutorial index 0 places four actors and walks the player through one swap with a text step and
 * two pointer steps.
 */
package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.swapTwoHints;

import com.jalrinor.tiger_adventures.actors.EffectActor;
import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectBuilder;

public class Level0 extends BoardLevel {

    private EffectActor firstSlot;
    private EffectActor secondSlot;

    public Level0() {
        super(0);
    }

    @Override
    protected void onLevelStart() {
        spawnActor(3, 3, 0);
        spawnActor(3, 5, 0);
        // firstSlot and secondSlot are kept because buildLayer reads them, so onLevelStart must
        // have run before the layer is built.
        firstSlot = spawnActor(4, 4, 0);
        secondSlot = spawnActor(3, 4, 1);
    }

    @Override
    protected void buildLayer() {
        EffectBuilder builder = new EffectBuilder();
        builder.configure(swapTwoHints[language], 0.75f, 0.6f, 0.5f,
                0.4f);
        layer.addStep(builder);

        // This step anchors on firstSlot and lists the targets in cells[3][3] and [3][5], whose
        // indices match the first two spawnActor calls; the next step repeats those with
        // secondSlot as anchor and adds firstSlot.
        builder = new EffectBuilder(firstSlot);
        builder.addActor(cells[3][3].findTarget());
        builder.addActor(cells[3][5].findTarget());
        builder.setKind(1);
        layer.addStep(builder);

        builder = new EffectBuilder(secondSlot);
        builder.addActor(cells[3][3].findTarget());
        builder.addActor(cells[3][5].findTarget());
        builder.addActor(firstSlot);
        builder.setKind(1);
        layer.addStep(builder);
    }
}
