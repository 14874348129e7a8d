/*
 * Cell-sized single-texture tile with targetable false, so hits never finish it; marked pending,
 * so once finished it reaches its target before fading.
 */
package com.jalrinor.tiger_adventures.scene.actors.tiles;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.actors.AnimatedActor;

public class FixedActor extends AnimatedActor {

	public FixedActor() {
		super();

		kind = 4;
		setRegion(CommonRegions.fixedTile);

		setSize(GameProgress.getInstance().cellSize);

		configure(true, true, false, false, true, false, true, 1);

		markPending();
	}
}
