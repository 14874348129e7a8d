/*
 * Tutorial index 14 adds only two text steps, beeJewelHints first and beeMovesHints second, and
 * places no actors of its own.
 */
package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.beeMovesHints;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.beeJewelHints;

import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectBuilder;

public class Level14 extends BoardLevel {

    public Level14() {
        super(14);
    }

    @Override
    protected void buildLayer() {
        // language must be a valid index into both beeJewelHints and beeMovesHints.
        EffectBuilder builder = new EffectBuilder();
        builder.configure(beeJewelHints[language], 0.7f, 0.6f,
                0.5f, 0.4f);
        layer.addStep(builder);

        builder = new EffectBuilder();
        builder.configure(beeMovesHints[language], 0.75f, 0.6f,
                0.5f, 0.4f);
        layer.addStep(builder);
    }
}
