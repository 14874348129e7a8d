/*
 * Mutable pair of public integer coordinates set by the constructor.
 */
package com.jalrinor.tiger_adventures.ads;

public class Point {
	public int x, y;

	public Point(int px, int py) {
		x = px;
		y = py;
	}
}
