/*
 * Two-frame tile drawn at 75% of a cell with priority 4, not tappable and looping; each accepted
 * hit steps it one frame toward finishing.
 */
package com.jalrinor.tiger_adventures.scene.actors.tiles;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.actors.AnimatedActor;

public class ScalingActor extends AnimatedActor {

	public ScalingActor(int frame) {
		super();

		kind = 8;

		scale = .75f;

		configure(false, false, false, true, true, false, false, 4);

		looping = true;

		putFrameRegion(1, CommonRegions.scalingFrame1);
		putFrameRegion(2, CommonRegions.scalingFrame2);

		setFrame(frame);

	}
}
