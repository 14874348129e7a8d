package com.jalrinor.tiger_adventures.services;

/**
 * Stand-in for the Google Play Games sign-in service, which cannot be had here.
 * The player is never signed in and never signing in; a sign-in request does nothing.
 */
public class GooglePlayGamesManager {
    private static GooglePlayGamesManager instance;

    public static GooglePlayGamesManager getInstance() {
        if (instance == null) instance = new GooglePlayGamesManager();
        return instance;
    }

    public boolean isSignedIn() { return false; }

    public boolean isSigningIn() { return false; }

    public void requestSignIn() { }

    /** No player is signed in, so there is no id. */
    public String getPlayerId() { return null; }
}
