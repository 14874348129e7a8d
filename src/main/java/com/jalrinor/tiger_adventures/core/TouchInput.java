/*
 * Caches the pointer once per frame so all actors read one consistent state, and lets a handler
 * consume a press.
 */
package com.jalrinor.tiger_adventures.core;

import com.badlogic.gdx.Gdx;

/**
 * One pointer's state in y-down screen pixels, polled from Gdx.input at the start of every frame.
 */
public class TouchInput {
    private static int x, y;
    private static boolean touched, pressed;

    /**
     * justTouched is true only on the frame a touch starts, so pressed lasts one frame unless
     * reset() clears it sooner; only the first pointer is read.
     */
    public static void update() {
        x = Gdx.input.getX();
        y = Gdx.input.getY();
        touched = Gdx.input.isTouched();
        pressed = Gdx.input.justTouched();
    }

    public static int getX() { return x; }

    public static int getY() { return y; }

    /** The pointer is down now. */
    public static boolean isTouched() { return touched; }

    /** A touch-down happened this frame and was not consumed by reset(). */
    public static boolean isPressed() { return pressed; }

    /** Consumes this frame's press. */
    public static void reset() { pressed = false; }
}
