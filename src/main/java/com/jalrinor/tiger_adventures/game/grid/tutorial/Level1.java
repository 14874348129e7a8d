/*
 * Tutorial index 1 places five actors, three with third argument 1 at (2,3), (3,3) and (5,3) plus
 * a kept pair at (4,2) and (4,3), then guides the player with a text step and two pointer steps.
 */
package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.collectFourHints;

import com.jalrinor.tiger_adventures.actors.EffectActor;
import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectBuilder;

public class Level1 extends BoardLevel {

    private EffectActor firstSlot;
    private EffectActor secondSlot;

    public Level1() {
        super(1);
    }

    @Override
    protected void onLevelStart() {
        // Keeping these two references lets buildLayer anchor steps on them, which needs
        // onLevelStart to have run first.
        firstSlot = spawnActor(4, 2, 1);
        spawnActor(2, 3, 1);
        spawnActor(3, 3, 1);
        secondSlot = spawnActor(4, 3, 2);
        spawnActor(5, 3, 1);
    }

    @Override
    protected void buildLayer() {
        EffectBuilder builder = new EffectBuilder();
        builder.configure(collectFourHints[language], 0.75f,
                0.6f, 0.5f, 0.4f);
        layer.addStep(builder);

        // Each pointer step names both kept actors plus the three cells whose indices match the
        // other spawnActor calls; the second step swaps which one of the pair is the anchor.
        builder = new EffectBuilder(firstSlot);
        builder.addActor(secondSlot);
        builder.addActor(cells[2][3].findTarget());
        builder.addActor(cells[3][3].findTarget());
        builder.addActor(cells[5][3].findTarget());
        builder.setKind(1);
        layer.addStep(builder);

        builder = new EffectBuilder(secondSlot);
        builder.addActor(firstSlot);
        builder.addActor(cells[2][3].findTarget());
        builder.addActor(cells[3][3].findTarget());
        builder.addActor(cells[5][3].findTarget());
        builder.setKind(1);
        layer.addStep(builder);
    }
}
