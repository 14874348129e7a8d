package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.buttonCautionHints;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.buttonJewelHints;

import com.jalrinor.tiger_adventures.ui.effects.tutorial.EffectBuilder;

public class Level10 extends BoardLevel {

    public Level10() {
        super(10);
    }

    @Override
    protected void buildLayer() {
        // There are two text steps, shown in the order they are added. Both use language to
        // pick the text.
        EffectBuilder builder = new EffectBuilder();
        builder.configure(buttonJewelHints[language], 0.7f, 0.6f,
                0.5f, 0.4f);
        layer.addStep(builder);

        builder = new EffectBuilder();
        // This uses the same layout values as the first step, with the second text array.
        builder.configure(buttonCautionHints[language], 0.7f, 0.6f,
                0.5f, 0.4f);
        layer.addStep(builder);
    }
}
