package com.jalrinor.tiger_adventures.services;

/**
 * Stand-in for the ad consent service, which cannot be had here. It serves no ads, so it has no
 * consent to collect: the player counts as outside the EEA and the consent form does nothing.
 */
public class ConsentManager {
    private static ConsentManager instance;

    public static ConsentManager getInstance() {
        if (instance == null) instance = new ConsentManager();
        return instance;
    }

    public boolean isLocationInEea() { return false; }

    public void showConsentForm() { }
}
