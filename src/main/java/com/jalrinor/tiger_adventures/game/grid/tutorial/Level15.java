package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.jewelBoxHints;

import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectBuilder;

public class Level15 extends BoardLevel {

    public Level15() {
        super(15);
    }

    @Override
    protected void buildLayer() {
        EffectBuilder builder = new EffectBuilder();
        // This is a single text step. language must be a valid index into jewelBoxHints.
        builder.configure(jewelBoxHints[language], 0.7f, 0.6f,
                0.5f, 0.4f);
        layer.addStep(builder);
    }
}
