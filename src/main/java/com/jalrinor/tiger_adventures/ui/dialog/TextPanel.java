/*
 * Base for text-and-OK dialogs on a 0.9-scale panel. The first two constructors add the OK button,
 * but the third adds only the label. Subclasses using the third must call createButton before the
 * panel opens, because onOpened dereferences button.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextPanel extends TransitionPanel
{

    public TextPanel(String text, BitmapFont font)
    {
        super(0.9f);
        addLabel(text, 0.45f, font);
        createButton(0.27f,0.8f);
    }

    public TextPanel(String text)
    {
        super(0.9f);
        addDefaultLabel(text, 0.45f);
        createButton(0.27f,0.8f);
    }

    public TextPanel(String text, BitmapFont font, float y)
    {
        super(0.9f);
        addLabel(text, y, font);
    }

    @Override
    protected void onOpened()
    {
        if (button.checkTrigger())
        {
            beginClosing();
        }
    }

}
