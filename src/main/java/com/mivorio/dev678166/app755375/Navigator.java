package com.mivorio.dev678166.app755375;

import android.app.Activity;
import android.content.Intent;

public final class Navigator {
    /**
     * Starts the screen through the interstitial, which runs the start at the point its mode names.
     */
    public static void startActivity(final Activity activity, final Intent intent) {
        // The interstitial decides whether the start runs before the ad, after it or on close; one
        // that cannot show runs it at once.
        AdHelper.runThroughInterstitial(activity, new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
