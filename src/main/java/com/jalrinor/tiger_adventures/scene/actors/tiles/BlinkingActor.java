/*
 * Toggles between an off and an on texture on each hit and mirrors the on state in selectable,
 * which also makes isInactive true; it never counts frames down, so hits do not finish it, and
 * onArrived stops further toggling.
 */
package com.jalrinor.tiger_adventures.scene.actors.tiles;

import com.jalrinor.tiger_adventures.textures.CommonRegions;
import com.jalrinor.tiger_adventures.actors.AnimatedActor;

public class BlinkingActor extends AnimatedActor {

	private boolean flipped = false;
	private boolean active = true;

	public BlinkingActor() {
		super();

		kind = 6;

		configure(true, false, false, true, true, false, false, 1);
		grounded = true;
		selectable = false;

		refreshTexture();
	}

	@Override
	public void onHit() {
		if (!active) {
			return;
		}

		flipped = !flipped;
		selectable = flipped;

		refreshTexture();
	}

	private void refreshTexture() {
		setRegion(flipped ? CommonRegions.blinkOn : CommonRegions.blinkOff);
		setSize(getScaledSize());
	}

	@Override
	public void onArrived() {
		active = false;
	}
}
