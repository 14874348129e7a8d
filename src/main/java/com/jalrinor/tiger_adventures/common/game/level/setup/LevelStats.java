package com.jalrinor.tiger_adventures.common.game.level.setup;

import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.ads.Counter;

import java.util.ArrayList;

/**
 * Keeps per-obstacle-kind counters and per-colour gem counters for one level.
 */
public class LevelStats {

	private ArrayList<Counter> obstacleItems = new ArrayList<Counter>();
	private ArrayList<Counter> gemItems = new ArrayList<Counter>();

	public LevelStats() {

		// Obstacle counters are created for kinds 2 through 8, seven in all. addObstacleCount ignores
		// any kind outside that range.
		for (int i = 2; i <= 8; ++i) {
			obstacleItems.add(new Counter(i, 0));

		}

		// There is one gem counter per colour, indexed by colour. setGemCount with an index of
		// colorCount or more throws IndexOutOfBoundsException.
		for (int i = 0; i < GameProgress.colorCount; ++i) {
			gemItems.add(new Counter(i, 0));
		}
	}

	/**
	 * This adds to the counter rather than setting it, so repeated calls accumulate until reset().
	 */
	public void addObstacleCount(int kind, int count) {
		for (int i = 0; i < obstacleItems.size(); ++i) {
			if (obstacleItems.get(i).getInitial() == kind) {
				obstacleItems.get(i).increase(count);
			}
		}
	}

	public int countActiveObstacles() {
		int result = 0;
		for (int i = 0; i < obstacleItems.size(); ++i) {
			if (obstacleItems.get(i).getCurrent() > 0) {
				result += 1;
			}
		}
		return result;
	}

	public final ArrayList<Counter> getObstacleItems() {
		return obstacleItems;
	}

	public ArrayList<Counter> getGemItems() {
		return gemItems;
	}

	public int countActiveGems() {
		int result = 0;
		for (int i = 0; i < gemItems.size(); ++i) {
			if (gemItems.get(i).getCurrent() > 0) {
				result += 1;
			}
		}
		return result;
	}

	public int countAllActive() {
		return countActiveObstacles() + countActiveGems();
	}

	public boolean isComplete() {
		// Only obstacles decide completion. Gems that remain do not block it.
		return (countActiveObstacles() == 0);
	}

	public void reset() {
		// Zeroes the counts but keeps the counters, so addObstacleCount still finds them afterwards.
		for (int i = 0; i < obstacleItems.size(); ++i) {
			obstacleItems.get(i).setCurrent(0);
		}
		for (int i = 0; i < gemItems.size(); ++i) {
			gemItems.get(i).setCurrent(0);
		}
	}

	public void setGemCount(int index, int count) {
		gemItems.get(index).setCurrent(count);
	}
}
