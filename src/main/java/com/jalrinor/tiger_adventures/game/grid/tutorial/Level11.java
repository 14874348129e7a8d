/*
 * Tutorial index 11 places four actors in rows 3 and 4, then shows a text step followed by two
 * pointer steps of kind 1.
 */
package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.stoneDrawHints;

import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectBuilder;

public class Level11 extends BoardLevel {

    public Level11() {
        super(11);
    }

    @Override
    protected void onLevelStart() {
        spawnActor(3, 4, 0);
        spawnActor(3, 6, 0);
        spawnActor(4, 5, 0);
        spawnActor(3, 5, 1);
    }

    @Override
    protected void buildLayer() {
        EffectBuilder builder = new EffectBuilder();
        builder.configure(stoneDrawHints[language], 0.6f, 0.6f,
                0.5f, 0.4f);
        layer.addStep(builder);

        // Unlike Level0, actors are found again through findTarget on their cells rather than kept
        // in fields, and both pointer steps also include the type-4 child of cells[3][3].
        builder = new EffectBuilder(cells[4][5].findTarget());
        builder.addActor(cells[3][4].findTarget());
        builder.addActor(cells[3][3].findChildByType(4));
        builder.addActor(cells[3][6].findTarget());
        builder.setKind(1);
        layer.addStep(builder);

        // The third step anchors on the actor in cells[3][5], spawned with third argument 1, and
        // lists the other three spawned cells.
        builder = new EffectBuilder(cells[3][5].findTarget());
        builder.addActor(cells[4][5].findTarget());
        builder.addActor(cells[3][4].findTarget());
        builder.addActor(cells[3][6].findTarget());
        builder.addActor(cells[3][3].findChildByType(4));
        builder.setKind(1);
        layer.addStep(builder);
    }
}
