/*
 * Shows wrapped text on a panel sized and placed by the caller. The panel has no button until
 * showContinueButton is called, so onOpened null-checks the button and closes the panel only after
 * that button is pressed.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.effects.WrappedLabel;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.textures.GameRegions;

public class MessagePanel extends TransitionPanel
{

    private boolean closed = false;

    public MessagePanel(String text, float width, float height, float x, float y)
    {
        super(width, height);

        setRegion(GameRegions.panelBackground);
        setScale(width);
        setPosition(x, y);

        // Text wraps at 0.75 of the panel height, a smaller limit than the 0.8 used by
        // TransitionPanel's label helpers.
        WrappedLabel label = new WrappedLabel(Fonts.fontSize40, text, getHeight() * 0.75f);
        label.setColor(0x845018ff);
        addChild(label);
        label.setPosition(0.5f, 0.45f);
    }

    /**
     * Adds the OK button at y 0.8; until this is called, the panel cannot close itself.
     */
    public void showContinueButton()
    {
        closed = true;
        createButton(0.3f, 0.8f);
    }

    @Override
    protected void onOpened()
    {
        if (button != null && button.checkTrigger())
        {
            beginClosing();
        }
    }

}
