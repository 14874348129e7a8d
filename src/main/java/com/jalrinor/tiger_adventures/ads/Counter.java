/*
 * Holds an initial value fixed at construction and a current value that is shifted by signed
 * deltas or set outright.
 */
package com.jalrinor.tiger_adventures.ads;

public class Counter {
	private int initial, current;

	public Counter(int initialValue, int currentValue) {
		initial = initialValue;
		current = currentValue;
	}
	
	public void increase(int delta) {
		current += delta;
	}

	public void decrease(int delta) {
		current -= delta;
	}

	public int getInitial() {
		return initial;
	}

	public int getCurrent() {
		return current;
	}
	
	public void setCurrent(int c) {
		current = c;
	}
}
