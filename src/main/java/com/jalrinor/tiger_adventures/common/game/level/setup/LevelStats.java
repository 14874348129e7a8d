package com.jalrinor.tiger_adventures.common.game.level.setup;

import com.jalrinor.tiger_adventures.common.game.GameProgress;
import com.jalrinor.tiger_adventures.ads.Counter;

import java.util.ArrayList;

/**
 * Keeps per-color counters and per-pack bonus counters for one level.
 */
public class LevelStats {

	private ArrayList<Counter> colorItems = new ArrayList<Counter>();
	private ArrayList<Counter> bonusItems = new ArrayList<Counter>();

	public LevelStats() {

		// Color counters are created for values 2 through 8, seven in all. setColorCount ignores
		// any color outside that range.
		for (int i = 2; i <= 8; ++i) {
			colorItems.add(new Counter(i, 0));

		}

		// There is one bonus counter per pack, indexed by pack. setBonusCount with an index of
		// colorCount or more throws IndexOutOfBoundsException.
		for (int i = 0; i < GameProgress.colorCount; ++i) {
			bonusItems.add(new Counter(i, 0));
		}
	}

	/**
	 * This adds to the counter rather than setting it, so repeated calls accumulate until reset().
	 */
	public void setColorCount(int color, int count) {
		for (int i = 0; i < colorItems.size(); ++i) {
			if (colorItems.get(i).getInitial() == color) {
				colorItems.get(i).increase(count);
			}
		}
	}

	public int countActiveColors() {
		int result = 0;
		for (int i = 0; i < colorItems.size(); ++i) {
			if (colorItems.get(i).getCurrent() > 0) {
				result += 1;
			}
		}
		return result;
	}

	public final ArrayList<Counter> getColorItems() {
		return colorItems;
	}

	public ArrayList<Counter> getBonusItems() {
		return bonusItems;
	}

	public int countActiveBonus() {
		int result = 0;
		for (int i = 0; i < bonusItems.size(); ++i) {
			if (bonusItems.get(i).getCurrent() > 0) {
				result += 1;
			}
		}
		return result;
	}

	public int countAllActive() {
		return countActiveColors() + countActiveBonus();
	}

	public boolean isComplete() {
		// Only colors decide completion. Bonus items that remain do not block it.
		return (countActiveColors() == 0);
	}

	public void reset() {
		// Zeroes the counts but keeps the counters, so setColorCount still finds them afterwards.
		for (int i = 0; i < colorItems.size(); ++i) {
			colorItems.get(i).setCurrent(0);
		}
		for (int i = 0; i < bonusItems.size(); ++i) {
			bonusItems.get(i).setCurrent(0);
		}
	}

	public void setBonusCount(int index, int count) {
		bonusItems.get(index).setCurrent(count);
	}
}
