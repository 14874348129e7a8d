/*
 * Builds the game's fonts from one TrueType file at pixel sizes scaled to the screen and keeps
 * each in a static field for the rest of the game. loadFonts computes a single scale factor and
 * passes the scaled size, border width and shadow offset to generateFont. generateFont rasterizes
 * the font with FreeType, and if that throws it falls back to a prebuilt bitmap font and then to
 * libGDX's built-in font. loadSmallFont fills one more field using only the width-based scale.
 */
package com.jalrinor.tiger_adventures.strings;

import com.jalrinor.tiger_adventures.common.GameConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Fonts
{
    public static BitmapFont fontSize52, fontSize22, fontSize32Outlined, fontSize52Outlined, fontSize80Outlined, fontSize64, fontSize40, fontSize64Outlined,
            fontSize42Outlined, fontSize28, fontSize40Outlined, fontSize64Small;

    /**
     * A plain font has no border and no shadow.
     */
    private static BitmapFont createFont(String name, int size)
    {
        return generateFont(name, size, 0, 0);
    }

    /**
     * Border width and shadow offset are in pixels, and zero turns each one off.
     */
    private static BitmapFont generateFont(String name, int size, int borderWidth, int shadowOffset)
    {
        try
        {
            FileHandle fontFile = Gdx.files.internal("fonts/" + name  + ".ttf");
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(fontFile);

            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            // Cyrillic capitals and lowercase letters are added to the default character set so
            // their glyphs are in the atlas; characters outside this set are not generated.
            parameter.characters = parameter.characters + "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщьыъэюя";
            parameter.size = size;
            parameter.borderWidth = borderWidth;
            // Every outlined font shares this border color, which has no effect when borderWidth
            // is 0.
            parameter.borderColor = new Color(0x3d3dff);
            parameter.shadowOffsetX = shadowOffset;
            parameter.shadowOffsetY = shadowOffset;
            // Mipmaps with a MipMapLinearLinear min filter keep the text smooth when it is drawn
            // smaller than its generated size.
            parameter.genMipMaps = true;
            parameter.minFilter = Texture.TextureFilter.MipMapLinearLinear;
            parameter.magFilter = Texture.TextureFilter.Linear;

            BitmapFont font = generator.generateFont(parameter);
            // Each call creates and disposes its own generator once its one font is built.
            generator.dispose();

            return font;
        }
        catch (Exception e)
        {
            // fall back to the bitmap font, then to the built-in one
            try {
                return new BitmapFont(Gdx.files.internal("fonts/Font.fnt"));
            } catch (Exception ex) {
                return new BitmapFont();
            }
        }
    }

    public static void loadFonts()
    {
        // For example, 1080x1920 gives a scale of 1.5 with no correction, because 0.5625 is not
        // greater than 0.5625. On 1080x1440 the aspect ratio is 0.75, so the scale becomes 1.5 ×
        // 0.5625 / 0.75 = 1.125 and fontSize22 gets (int) 24.75 = 24.
        float scale = GameConfig.screenWidth / 720f;
        // screens wider than 9:16 get smaller fonts
        if (((float)GameConfig.screenWidth / GameConfig.screenHeight > 0.5625f))
            scale *= 0.5625f / ((float)GameConfig.screenWidth / GameConfig.screenHeight);

        fontSize22 = Fonts.createFont("GameFont", (int) (22 * scale));
        fontSize28 = Fonts.createFont("GameFont", (int) (28 * scale));
        fontSize32Outlined = Fonts.generateFont("GameFont", (int) (32 * scale), (int) (2 * scale), 0);
        fontSize40 = Fonts.createFont("GameFont", (int) (40 * scale));
        // fontSize40Outlined and fontSize52Outlined get a shadow offset rather than a border; the
        // other outlined fonts get a border.
        fontSize40Outlined = Fonts.generateFont("GameFont", (int) (40 * scale), 0, (int) (3 * scale));
        fontSize42Outlined = Fonts.generateFont("GameFont", (int) (42 * scale), (int) (3 * scale), 0);
        fontSize52Outlined = Fonts.generateFont("GameFont", (int) (52 * scale), 0, (int) (2 * scale));
        fontSize52 = Fonts.createFont("GameFont", (int) (52 * scale));
        fontSize64 = Fonts.createFont("GameFont", (int) (64 * scale));
        fontSize64Outlined = Fonts.generateFont("GameFont", (int) (64 * scale), (int) (4 * scale), 0);
        fontSize80Outlined = Fonts.generateFont("GameFont", (int) (80 * scale), (int) (5 * scale), 0);
    }

    public static void loadSmallFont()
    {
        float scale = GameConfig.screenWidth / 720f;
        // With no aspect correction this font can be larger than fontSize64Outlined: on 1080x1440
        // it is 96 pixels against 72.
        fontSize64Small = Fonts.generateFont("GameFont", (int) (64 * scale), (int) (4 * scale), 0);
    }
}
