/*
 * Cell-sized bonus tile that ignores touch and is not stationary; with no frame map and starting
 * at frame 1, one accepted hit finishes it.
 */
package com.jalrinor.tiger_adventures.scene.actors.tiles;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.actors.AnimatedActor;

public class StaticActor extends AnimatedActor {

	public StaticActor() {
		super();

		kind = 3;
		setRegion(CommonRegions.staticTile);

		setSize(GameProgress.getInstance().cellSize);

		configure(false, false, true, true, false, false, false, 3);

		bonus = true;
	}
}
