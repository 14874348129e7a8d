/*
 * FontLabel whose text wraps at a fixed width and is centred in it. The font is drawn directly
 * each frame instead of through the parent's glyph cache.
 */
package com.jalrinor.tiger_adventures.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class WrappedLabel extends FontLabel {

    private float wrapWidth = 0;

    public WrappedLabel(BitmapFont font, String text, float wrapWidth) {
        // The parent constructor already calls the overridden setText("") while wrapWidth is still
        // 0.
        super(font);
        this.wrapWidth = wrapWidth;
        // Must follow the wrapWidth assignment so the height is measured at the real wrap width.
        setText(text);
    }

    @Override
    public void setText(String text) {
        super.setText(text);
        // The actor's width is always the wrap width, not the text's width. Its height comes from
        // a wrapped, centred layout of the text.
        this.setWidth(wrapWidth);
        GlyphLayout layout = new GlyphLayout(this.getFont(), text, color, wrapWidth, Align.center, true);
        this.setHeight(layout.height);
    }

    @Override
    public void draw(SpriteBatch batch) {
        getFont().setColor(color.r, color.g, color.b, color.a * getTotalAlpha());
        // Y is flipped against the real window height, where FontLabel flips against
        // GameConfig.screenHeight.
        this.getFont().draw(batch, this.getText(), this.getX(), Gdx.graphics.getHeight() - this.getY(), wrapWidth, Align.center, true);
        // The colour is stored on the BitmapFont, so it is reset to leave no tint on later draws
        // with this font.
        getFont().setColor(1, 1, 1, 1);
    }

}
