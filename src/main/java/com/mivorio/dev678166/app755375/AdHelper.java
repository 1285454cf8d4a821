package com.mivorio.dev678166.app755375;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Shows the app's banner and interstitial ads, from the ad network's classes.
 */
public final class AdHelper {
    /**
     * Created and starts loading on first use only; every later action goes through this same
     * instance.
     */
    static InterstitialHelperBase interstitial;
    /** The interstitial whose pending action is still waiting, or null. */
    static InterstitialHelperBase interstitialInProgress;

    public static void showBannerAd(Activity activity, LinearLayout parent, BannerConfig.Placement placement) {
        new NetworkAdBanner().show(activity, parent, placement.display);
    }

    /**
     * Hands the action to the interstitial when one can show from this activity; runs it at once
     * otherwise.
     */
    static void runThroughInterstitial(Activity activity, Runnable action) {
        // An interstitial that cannot show from this activity does not hold the action back: it
        // runs at once in the else branch.
        if (interstitial == null) {
            interstitial = new NetworkInterstitial();
            interstitial.loadAd();
        }
        if (interstitial.canShowFrom(activity)) {
            // Set before showAd, so callbacks from showAd find the marker and can clear it.
            interstitialInProgress = interstitial;
            interstitial.showAd(action);
        } else {
            action.run();
        }
    }

    public static void onInterstitialFinished() {
        interstitialInProgress = null;
    }
}
