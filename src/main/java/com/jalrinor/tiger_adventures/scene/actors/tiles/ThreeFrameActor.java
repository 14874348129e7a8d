/*
 * Three-frame tappable, bouncy and draggable tile; the start frame sets how many accepted hits
 * finish it.
 */
package com.jalrinor.tiger_adventures.scene.actors.tiles;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.actors.AnimatedActor;

public class ThreeFrameActor extends AnimatedActor {

	public ThreeFrameActor(int frame) {
		super();

		kind = 7;

		configure(true, true, false, true, true, false, true, 1);

		putFrameRegion(1, CommonRegions.threeFrame1);
		putFrameRegion(2, CommonRegions.threeFrame2);
		putFrameRegion(3, CommonRegions.threeFrame3);

		setFrame(frame);

	}
}
