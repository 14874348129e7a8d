/*
 * Turns a parsed LevelInfo into a list holding at most one tile actor, chosen by the level type,
 * with the DENSITY or COLOR property picking the variant. The LevelInfo is then registered as the
 * listener of each actor created. Any type not named in the switch yields an empty list, and that
 * includes the NULL type LevelInfo sets after a parse error.
 */
package com.jalrinor.tiger_adventures.common.game.level.setup;

import com.jalrinor.tiger_adventures.actors.AnimatedActor;
import com.jalrinor.tiger_adventures.scene.actors.tiles.BlinkingActor;
import com.jalrinor.tiger_adventures.scene.actors.tiles.CycleActor;
import com.jalrinor.tiger_adventures.scene.actors.tiles.FixedActor;
import com.jalrinor.tiger_adventures.scene.actors.tiles.ScalingActor;
import com.jalrinor.tiger_adventures.scene.actors.tiles.StaticActor;
import com.jalrinor.tiger_adventures.scene.actors.tiles.SwitchActor;
import com.jalrinor.tiger_adventures.scene.actors.tiles.ThreeFrameActor;

import java.util.ArrayList;

public class ObstacleFactory {

	public static ArrayList<AnimatedActor> createObstacles(LevelInfo info) {

		ArrayList<AnimatedActor> obstacle = new ArrayList<AnimatedActor>();
		AnimatedActor animator;
		String type = info.getType();

		switch (type) {

		case "BLOCK":
			// getProperty gives -1 when DENSITY is absent, so a missing or unlisted density falls
			// to the else branch. For example, DENSITY 4 gives CycleActor(4) while DENSITY 7 gives
			// CycleActor(1).
			int density = info.getProperty("DENSITY");
			if (density == 2) {
				animator = new CycleActor(2);
			} else if (density == 3) {
				animator = new CycleActor(3);
			} else if (density == 4) {
				animator = new CycleActor(4);
			} else if (density == 5) {
				animator = new CycleActor(5);
			} else
				animator = new CycleActor(1);

			obstacle.add(animator);

			break;
		case "ICE":

			// density is declared in the BLOCK case but shares the switch's scope, so each later
			// case assigns it before reading it. Putting BLOCK in its own braces would break these
			// cases.
			density = info.getProperty("DENSITY");
			if (density == 2) {
				animator = new SwitchActor(2);
			} else
				animator = new SwitchActor(1);

			obstacle.add(animator);
			break;

		case "CHAIN": {
			animator = new StaticActor();
			obstacle.add(animator);
		}
			break;
		case "JEWEL": {
			density = info.getProperty("DENSITY");
			if (density == 2) {
				animator = new ThreeFrameActor(2);
			} else if (density == 3) {
				animator = new ThreeFrameActor(3);
			} else
				animator = new ThreeFrameActor(1);

			obstacle.add(animator);
		}
			break;
		case "SPIDER": {

			density = info.getProperty("DENSITY");
			if (density == 2) {
				animator = new ScalingActor(2);
			} else {
				animator = new ScalingActor(1);
			}
			obstacle.add(animator);
		}
			break;
		case "ICE_COLOR": {

			// A missing COLOR property passes -1 to withVariant.
			animator = new SwitchActor(1).withVariant(info
					.getProperty("COLOR"));
			obstacle.add(animator);

		}
			break;

		case "BUTTON": {
			animator = new BlinkingActor();
			obstacle.add(animator);
			break;
		}

		case "FALL_GEM": {
			animator = new FixedActor();
			obstacle.add(animator);
			break;
		}

		}
		for (int i = 0; i < obstacle.size(); ++i) {
			obstacle.get(i).setListener(info);
		}
		return obstacle;

	}

}
