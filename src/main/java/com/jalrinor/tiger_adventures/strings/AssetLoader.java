/*
 * Loads every game asset in one pass: fonts, textures and then their regions, music, sounds,
 * shaders and particle effects, and finally reloads the levels.
 */
package com.jalrinor.tiger_adventures.strings;

import com.jalrinor.tiger_adventures.common.game.level.LevelLoader;
import com.jalrinor.tiger_adventures.textures.Textures;

public class AssetLoader
{
    public static void loadAll()
    {
        Fonts.loadFonts();
        Textures.loadTextures();
        Textures.loadRegions();
        AudioManager.loadMusic();
        AudioManager.loadSounds();
        Shaders.loadShaders();
        Particles.loadEffects();
        LevelLoader.reload();
    }
}
