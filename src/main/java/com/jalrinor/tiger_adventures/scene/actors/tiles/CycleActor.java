/*
 * Five frame textures serve as a hit countdown: the start frame is the number of accepted hits
 * before the actor finishes and fades, so startFrame 3 takes three hits.
 */
package com.jalrinor.tiger_adventures.scene.actors.tiles;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.actors.AnimatedActor;

public class CycleActor extends AnimatedActor {

	public CycleActor(int startFrame) {
		super();

		kind = 5;

		configure(true, false, false, true, true, false, false, 1);

		putFrameRegion(1, CommonRegions.cycleFrame1);
		putFrameRegion(2, CommonRegions.cycleFrame2);
		putFrameRegion(3, CommonRegions.cycleFrame3);
		putFrameRegion(4, CommonRegions.cycleFrame4);
		putFrameRegion(5, CommonRegions.cycleFrame5);

		setFrame(startFrame);
	}

}
