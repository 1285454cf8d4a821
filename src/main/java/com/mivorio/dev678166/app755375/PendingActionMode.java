/*
 * Codes returned by an interstitial's getAdState; AdsTest checks that each mode runs the action
 * exactly once.
 */
package com.mivorio.dev678166.app755375;

/**
 * When InterstitialHelperBase runs its pending action.
 */
public final class PendingActionMode {
    public static final int RUN_BEFORE_AD = 0;
    public static final int RUN_AFTER_SHOW = 1;
    public static final int RUN_ON_CLOSE = 2;
    public static final int RUN_ON_FAILURE = 3;
}
