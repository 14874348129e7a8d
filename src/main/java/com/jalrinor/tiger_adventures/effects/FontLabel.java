/*
 * Actor that draws one string with a BitmapFont. setText measures the string with a GlyphLayout to
 * set the actor's width and height, skipping the work when neither text nor font changed. draw()
 * rebuilds a BitmapFontCache only when the position, font or text differ from the last build. It
 * then tints the cache with the label colour times the actor's total alpha.
 */
package com.jalrinor.tiger_adventures.effects;

import com.jalrinor.tiger_adventures.ui.Actor;
import com.jalrinor.tiger_adventures.common.GameConfig;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FontLabel extends Actor {

    /**
     * The position, text and font the cache was last built with; they are compared each draw to
     * decide on a rebuild.
     */
    private float cachedX, cachedY;
    private String cachedText;
    private BitmapFont cachedFont;
    private BitmapFont font;
    private String text = "";
    protected Color color = new Color(0x6DCFF6FF);

    /**
     * The text and font last measured by setText. A null lastFont forces the first measurement.
     */
    private BitmapFont lastFont = null;
    private String lastText = null;

    private BitmapFontCache cache = null;

    public FontLabel(BitmapFont font) {
        setFont(font);
        setText("");
    }
    public FontLabel(BitmapFont font, String text) {
        setFont(font);
        setText(text);
    }
    public FontLabel(String text, BitmapFont font) {
        setFont(font);
        setText(text);
    }

    private void rebuildCache() {
        // rebuild cache, if xy location, font or text has changed
        if (cache == null || cachedX != getX() || cachedY != getY() || cachedFont != font || !cachedText.equals(text)) {
            if(cache == null) {
                cache = new BitmapFontCache(font);
            }
            // Y is flipped against GameConfig.screenHeight: with screenHeight 800 and getY() 100 the
            // text is placed at 700.
            cache.setText(text, getX(), GameConfig.screenHeight - getY());
            cachedX = getX();
            cachedY = getY();
            cachedFont = font;
            cachedText = text;
        }
    }

    public BitmapFont getFont() {
        return font;
    }

    public String getText() {
        return text;
    }

    public void setColor(int rgba)
    {
        color = new Color(rgba);
    }

    /**
     * Re-runs setText with the current text so the size is measured with the new font. The changed
     * font defeats setText's early return.
     */
    public void setFont(BitmapFont font) {
        this.font = font;
        setText(text);
    }
    public void setText(String text) {
        // text must be non-null, because equals() is called on it.
        if(text.equals(lastText) && lastFont != null && font == lastFont) {
            return;
        }

        this.text = text;
        lastText = text;
        lastFont = font;

        GlyphLayout layout = new GlyphLayout(lastFont, text);
        setWidth(layout.width);
        setHeight(layout.height);
    }

    @Override
    public void draw(SpriteBatch batch) {
        rebuildCache();
        if(cache == null) {
            return;
        }

        // use Actor alpha
        cache.setColors(color.r, color.g, color.b, color.a * getTotalAlpha());
        cache.draw(batch);
        // reset global color mask
        cache.setColors(1, 1, 1, 1);
    }
}
