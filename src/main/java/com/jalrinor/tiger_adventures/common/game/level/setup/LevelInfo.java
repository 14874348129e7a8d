package com.jalrinor.tiger_adventures.common.game.level.setup;

import java.util.HashMap;

public class LevelInfo {

	private String type;
	private int width;
	private int height;

	private HashMap<String, Integer> properties = new HashMap<String, Integer>();

	// Expects "TYPE WIDTH HEIGHT" followed by optional "KEY VALUE" pairs; on a parse error the type becomes "NULL".
	public LevelInfo(String text) {

		try {

			String[] seg = text.split(" ");
			type = seg[0];
			width = Integer.parseInt(seg[1]);
			height = Integer.parseInt(seg[2]);
			// Pairs start at index 3, and a trailing key with no value is skipped. For example,
			// "BLOCK 8 9 DENSITY 2" gives width 8, height 9 and DENSITY=2.
			for (int i = 3; i + 1 < seg.length; i += 2) {
				properties.put(seg[i], Integer.parseInt(seg[i + 1]));
			}
		} catch (Exception ex) {
			// Width, height and properties keep whatever was parsed before the failure. Null text
			// also ends up here.
			type = "NULL";

			return;
		}

	}

	public String getType() {

		return type;
	}

	/**
	 * -1 marks a missing key, so a stored value of -1 looks the same as an absent one.
	 */
	public int getProperty(String key) {
		if (properties.containsKey(key))
			return properties.get(key);

		return -1;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
