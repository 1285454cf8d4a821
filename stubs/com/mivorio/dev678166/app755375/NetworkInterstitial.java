/*
 * Stand-in for the ad network's interstitial, which is not rebuilt here: it never has an ad ready,
 * so the pending action runs at once.
 */
package com.mivorio.dev678166.app755375;

import android.app.Activity;

public class NetworkInterstitial extends InterstitialHelperBase {
    @Override
    protected int getAdState() {
        return PendingActionMode.RUN_ON_CLOSE;
    }

    @Override
    protected boolean isAdLoaded() {
        return false;
    }

    @Override
    protected boolean isAdReady() {
        return false;
    }

    @Override
    protected void loadAd() {
    }

    @Override
    protected boolean canShowFrom(Activity activity) {
        return true;
    }
}
