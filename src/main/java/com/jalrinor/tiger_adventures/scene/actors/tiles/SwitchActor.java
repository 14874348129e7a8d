/*
 * Two-frame tile with priority 0, finished by as many accepted hits as its start frame.
 */
package com.jalrinor.tiger_adventures.scene.actors.tiles;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.actors.AnimatedActor;

public class SwitchActor extends AnimatedActor {

	public SwitchActor(int frame) {
		super();

		kind = 2;

		configure(false, false, false, true, true, false, false, 0);

		putFrameRegion(1, CommonRegions.switchFrame1);
		putFrameRegion(2, CommonRegions.switchFrame2);

		setFrame(frame);
	}

	/**
	 * Replaces frame 1 with frames[number], accepts only touch index number and resets to frame 1,
	 * so one matching hit finishes it.
	 */
	public SwitchActor withVariant(int number) {
		putFrameRegion(1, CommonRegions.frames[number]);
		setPriority(0);
		targetIndex = number;
		setFrame(1);
		return this;
	}
}
