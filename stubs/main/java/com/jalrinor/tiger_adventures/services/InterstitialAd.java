package com.jalrinor.tiger_adventures.services;

/**
 * Stand-in for the interstitial ad service, which cannot be had here. It answers truthfully about
 * the one ad it holds: none, unless a test's own call gives it one with setLoaded(true). Showing
 * the ad uses it up.
 */
public class InterstitialAd {
    private static InterstitialAd instance;

    private boolean loaded = false;

    public static InterstitialAd getInstance() {
        if (instance == null) instance = new InterstitialAd();
        return instance;
    }

    public boolean isLoaded() { return loaded; }

    public void setLoaded(boolean loaded) { this.loaded = loaded; }

    public void show() { loaded = false; }
}
