/*
 * Holds process-wide static settings that the rest of the game reads and writes: screen metrics
 * set once by setScreenSize, the time factor rewritten every render, layout limits and debug
 * switches.
 */
package com.jalrinor.tiger_adventures.common;

/**
 * Screen size and the per-frame time factor, set by the game's listener, and the debug switches (all off).
 */
public class GameConfig {
    /** Per-frame time factor: 1 = one frame at 60 fps. */
    public static float frameScale = 1f;

    /** Screen size in pixels. */
    public static int screenWidth, screenHeight;
    /** The screen width as a float size reference. */
    public static float worldScale;

    /** Pixel band kept free at the bottom (banner ad), and the same band as a fraction of the screen height; 0 = none. */
    public static int bottomInset = 0;
    public static float bottomInsetFraction = 0f;

    /** Relative screen height that the page arrows stay above. */
    public static float arrowBottomLimit = 1f;

    /** Pixels per unit of TransitionPanel(width, height). */
    public static float scaleX, scaleY;

    /** Backstop on a finished gem's getElapsed(), which counts from creation: off, so old gems still play their burst. */
    public static float effectDuration = Float.MAX_VALUE;

    /** Set when no save exists yet. */
    public static boolean firstLaunch = false;

    /** Debug switches. */
    public static boolean maxStars = false, resetVoteState = false, giveGold = false, giveItems = false,
            clearSaveData = false, adsBlocked = false, adsForced = false, forceLastTurn = false;

    /**
     * Every derived size is a plain pixel count. On a 1080×1920 screen, worldScale and scaleX are
     * 1080 and scaleY is 1920, so a TransitionPanel 0.5 units wide is 540 pixels. Call this before
     * any actor reads these values.
     */
    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
        worldScale = width;
        scaleX = width;
        scaleY = height;
    }
}
