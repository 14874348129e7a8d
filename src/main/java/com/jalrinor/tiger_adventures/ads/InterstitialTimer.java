package com.jalrinor.tiger_adventures.ads;

import com.jalrinor.tiger_adventures.MainActivity;

import java.util.Calendar;

public class InterstitialTimer {
    private static long lastShownTime;    // last time shown in ms since 1-1-70
    private static MainActivity activity;
    public static int shownCount;
    public static float intervalMs = 12000;
    // canShow() requires more than 10 seconds since lastShownTime and a ready activity

    public static boolean canShow() {

        // A failed clock read counts as "cannot show".
        try {
            long time = Calendar.getInstance().getTimeInMillis();
            if (time - lastShownTime <= 10000L) return false;
        } catch (Exception e) {
            return false;
        }

        // setActivity must have been called first; this and setCounter use activity directly.
        return activity.isInterstitialReady();
    }

    // Restarts the 10 s wait, so canShow() stays false after an ad is shown and while a tutorial runs.
    public static void restartWait() {
        lastShownTime = System.currentTimeMillis();
    }

    public static void setActivity(MainActivity a) {
        activity = a;
    }

    public static void setCounter(int count) {
        // Stored before the activity is notified, so the callback sees the new count.
        shownCount = count;
        activity.onShownCountChanged();
    }
}
