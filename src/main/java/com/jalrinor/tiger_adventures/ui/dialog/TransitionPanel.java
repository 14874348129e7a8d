/*
 * Base for the dialog panels here: a panel fades in, stays open while a subclass handles input,
 * then fades out and removes itself. act drives a three-state machine, calling the subclass's
 * onOpened once per frame while open, and beginClosing switches it to the fade-out. The four
 * constructors differ only in how they set the region and size, and all start at alpha 0. The
 * shared button field is filled by createButton or by subclasses, and most onOpened versions poll
 * it.
 */
package com.jalrinor.tiger_adventures.ui.dialog;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.jalrinor.tiger_adventures.effects.WrappedLabel;
import com.jalrinor.tiger_adventures.effects.popups.PopupSprite;
import com.jalrinor.tiger_adventures.strings.Fonts;
import com.jalrinor.tiger_adventures.strings.LocalizedStrings;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class TransitionPanel extends Actor
{

    // 0 = fading in, 1 = open, 2 = fading out
    private int state = 0;
    /**
     * Null until createButton or a subclass assigns it.
     */
    protected PopupSprite button;

    /**
     * Sets no region or size, leaving both to the subclass.
     */
    public TransitionPanel()
    {
        setAlpha(0);
    }


    public TransitionPanel(float scale)
    {
        setRegion(GameRegions.panelBackground);
        setScale(scale);
        setPosition(0.5f, 0.475f);
        setAlpha(0f);
    }

    public TransitionPanel(float width, float height)
    {
        setRegion(GameRegions.panelBackground);
        // Width and height are multiplied by GameConfig's scale factors, unlike the region
        // constructor, which passes them straight to setScaleXY.
        setScaledSize(width * GameConfig.scaleX, height * GameConfig.scaleY);
        setPosition(0.5f, 0.475f);
        setAlpha(0f);
    }

    public TransitionPanel(TextureRegion backgroundRegion, float width, float height)
    {
        setRegion(backgroundRegion);
        setScaleXY(width, height);
        setPosition(0.5f, 0.475f);
        setAlpha(0f);
    }


    /**
     * Alpha rises by 0.05 * frameScale per act(). At frameScale 1 that takes 20 frames from 0 to 1.
     */
    private void fadeIn()
    {
        if (getAlpha() < 1)
        {
            setAlpha(getAlpha() + GameConfig.frameScale * 0.05f);
            // The state moves to open only when the alpha reads exactly 1 after a step.
            if (getAlpha() == 1)
            {
                state = 1;
            }
        }
    }

    private void fadeOut()
    {
        if (getAlpha() > 0)
        {
            // At frameScale 1 this mirrors fadeIn, taking 20 frames from 1 to 0. The panel is
            // removed only when the alpha reads exactly 0.
            setAlpha(getAlpha() - GameConfig.frameScale * 0.05f);
            if (getAlpha() == 0)
            {
                remove();
            }
        }
    }

    @Override
    public void act()
    {
        // State handling runs after the base update in each frame.
        super.act();
        switch (state)
        {
            case 0:fadeIn();break;
            case 1:onOpened();break;
            case 2:fadeOut();break;
        }
    }

    protected PopupSprite createButton(float scale, float y)
    {
        // Also assigns the shared button field, so a second call replaces the reference that
        // onOpened polls.
        addChild(button = new PopupSprite(GameRegions.buttonTexture));
        button.setScale(scale);
        button.showLabelColored(LocalizedStrings.okLabels[LocalizedStrings.language].toUpperCase(), Fonts.fontSize40, 0.5f, 0.45f, 0x3D3DFF);
        button.setPosition(0.5f, y);
        return button;
    }

    protected WrappedLabel addLabel(String text, float y, BitmapFont font)
    {
        // The wrap limit is 0.8 of the panel height, and the label is placed at x 0.5.
        WrappedLabel label = new WrappedLabel(font, text, getHeight() * 0.8f);
        label.setColor(0x845018ff);
        addChild(label);
        label.setPosition(0.5f, y);
        return label;
    }

    protected WrappedLabel addColoredLabel(String text, float y, BitmapFont font, int color)
    {
        WrappedLabel label = new WrappedLabel(font, text, getHeight() * 0.8f);
        label.setColor(color);
        addChild(label);
        label.setPosition(0.5f, y);
        return label;
    }

    protected void addDefaultLabel(String text, float y)
    {
        WrappedLabel label = new WrappedLabel(Fonts.fontSize52, text, getHeight() * 0.8f);
        label.setColor(0x845018ff);
        addChild(label);
        label.setPosition(0.5f, y);
    }

    /**
     * Can be called in any state; if called during the fade-in, the fade-out starts from the
     * current alpha.
     */
    protected void beginClosing()
    {
        state = 2;
    }

    protected abstract void onOpened();

}
