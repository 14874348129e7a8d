/*
 * Hosts the game on Android: onCreate registers the activity with InterstitialTimer and then
 * starts TigerGame with default backend settings. Game code can ask whether an interstitial is
 * loaded. When one is, onShownCountChanged shows it, restarts the timer's wait and credits gold.
 */
package com.jalrinor.tiger_adventures;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jalrinor.tiger_adventures.ads.InterstitialTimer;
import com.jalrinor.tiger_adventures.progress.GameProgress;
import com.jalrinor.tiger_adventures.services.InterstitialAd;

public class MainActivity extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // InterstitialTimer uses the activity directly, so it is registered before the game starts.
        InterstitialTimer.setActivity(this);
        initialize(new TigerGame(), new AndroidApplicationConfiguration());
    }

    public boolean isInterstitialReady() {
        return InterstitialAd.getInstance().isLoaded();
    }

    public void onShownCountChanged() {
        // With no ad loaded nothing happens, so there is no wait restart and no gold, and the call
        // can simply be repeated later.
        if (isInterstitialReady()) {
            InterstitialAd.getInstance().show();
            InterstitialTimer.restartWait();
            // The bonus popup promises +50 gold for the ad.
            GameProgress.getInstance().addGold(50);
        }
    }
}
