/*
 * Maps a kind code to one representative texture region; codes 2 to 8 match the kind values the
 * tile actors assign, and any other code, 1 included, falls back to the default tile.
 */
package com.jalrinor.tiger_adventures.actors;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.textures.GameRegions;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class RegionLookup {

	public static TextureRegion regionFor(int actor) {
		switch (actor) {
		case 2:
			return CommonRegions.switchFrame2;

		case 3:
			return CommonRegions.staticTile;

		case 4:
			return CommonRegions.fixedTile;

		case 5:
			return CommonRegions.cycleFrame1;

		case 6:
			return CommonRegions.blinkOn;

		case 7:
			return CommonRegions.threeFrame2;

		case 8:
			return CommonRegions.scalingFrame1;
		}
		return GameRegions.defaultTile;
	}
}
