package com.jalrinor.tiger_adventures.game.grid.tutorial;

import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.colorPanelHints;
import static com.jalrinor.tiger_adventures.strings.LocalizedStrings.language;

import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.effects.EffectManager;
import com.jalrinor.tiger_adventures.ui.dialog.TextPanel;

public class Level12 extends BoardLevel {

    public Level12() {
        super(12);

        // The hint popup is queued from the constructor, before any update. buildLayer is not
        // overridden, so the guide layer gets no steps here. language indexes colorPanelHints.
        EffectManager.getInstance().addPopup(
                new TextPanel(colorPanelHints[language], Fonts.fontSize40));
    }
}
