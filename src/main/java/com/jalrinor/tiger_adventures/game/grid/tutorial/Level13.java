package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.ballHints;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;

import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.ui.dialog.TextPanel;

public class Level13 extends BoardLevel {

    public Level13() {
        super(13);


        // The hint popup is queued from the constructor, before any update. buildLayer is not
        // overridden, so the guide layer gets no steps here. language indexes ballHints.
        EffectManager.getInstance().addPopup(
                new TextPanel(ballHints[language], Fonts.fontSize40));
    }
}
