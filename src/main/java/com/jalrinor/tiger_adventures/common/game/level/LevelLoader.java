/*
 * Maps a pack number to its background texture, level text and level count, with only pack 0
 * backed by LevelPack.
 */
package com.jalrinor.tiger_adventures.common.game.level;

import com.jalrinor.tiger_adventures.textures.Textures;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.levels.LevelPack;
import com.badlogic.gdx.graphics.Texture;

public class LevelLoader {

	public static Texture getPackBackground() {
		// Every pack, including unknown ones, gets the same texture.
		switch (GameProgress.getInstance().pack) {
		case 0:
			return Textures.background;
		case 1:
			return Textures.background;
		case 2:
			return Textures.background;
		}
		return Textures.background;
	}

	public static String getLevelString(int pack, int level) {

		switch (pack) {
		case 0:
			return LevelPack.getLevel(level);
		}

		// For any pack other than 0 this throws an Error, while getLevelCount returns 0 for the
		// same pack.
		throw new Error("GetLevel error Pack");
	}

	public static int getLevelCount(int pack) {
		switch (pack) {
		case 0:
			return LevelPack.count();
		default:
			return 0;
		}
	}

	public static void reload() {
		LevelPack.loadLevels();
	}
}
