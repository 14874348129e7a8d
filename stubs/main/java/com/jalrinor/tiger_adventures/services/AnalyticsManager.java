package com.jalrinor.tiger_adventures.services;

/**
 * Stand-in for the analytics service, which cannot be had here. Events are dropped.
 */
public class AnalyticsManager {
    private static AnalyticsManager instance;

    public static AnalyticsManager getInstance() {
        if (instance == null) instance = new AnalyticsManager();
        return instance;
    }

    public void logLevelCompleted(int pack, int level) { }

    public void logLevelFailed(int pack, int level) { }
}
