/*
 * Robolectric tests for the banner, the interstitial's pending action and the audio receiver.
 * TestInterstitial replaces the ad network with a fixed mode and readiness, so runs() can drive
 * showAd and the dismiss and failure callbacks by hand, counting the action's runs at each step.
 * The banner test advances the main looper's clock to reach the timed slide-out, and the audio
 * test feeds broadcast intents straight to the receiver with a null context.
 */
package com.mivorio.dev678166.app755375;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The banner, the interstitial's pending action, and the audio receiver. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The ad network here: an interstitial in a given mode, with or without an ad ready. */
    static class TestInterstitial extends InterstitialHelperBase {
        final int mode;
        final boolean ready;

        TestInterstitial(int mode, boolean ready) {
            this.mode = mode;
            this.ready = ready;
        }

        /**
         * The mode is returned as the ad state, so the base class acts on the PendingActionMode it
         * names.
         */
        @Override
        protected int getAdState() {
            return mode;
        }

        @Override
        protected boolean isAdLoaded() {
            return ready;
        }

        /**
         * Loaded and ready both follow one flag, so an ad is either fully available or not at all.
         */
        @Override
        protected boolean isAdReady() {
            return ready;
        }

        @Override
        protected void loadAd() {
        }

        @Override
        protected boolean canShowFrom(Activity activity) {
            return true;
        }
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void bothScreensShowTheBannerWhichSlidesAwayAfter20SecondsUnlessPlain() {
        Activity pager = GalleryTest.pagerAt(0).get();
        assertEquals(1, ((LinearLayout) pager.findViewById(R.id.contentAdLayout)).getChildCount());

        Activity grid = Robolectric.buildActivity(Gallery131270.class).setup().get();
        LinearLayout ads = (LinearLayout) grid.findViewById(R.id.contentAdLayout);
        TextView banner = (TextView) ads.getChildAt(0);
        assertEquals("Advertisement", banner.getText().toString());
        // A second, plain banner is added; the last check shows it stays VISIBLE after the first
        // has gone.
        new NetworkAdBanner().show(grid, ads, BannerOptions.Display.PLAIN);
        // At 19 s the first banner has no animation yet; at 21 s it has slid out and been set
        // GONE.
        idleFor(19);
        assertNull(banner.getAnimation());
        idleFor(2);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.VISIBLE, ads.getChildAt(1).getVisibility());
    }

    /** Runs counted after showAd and after each of the two callbacks, in that order. */
    private static int[] runs(int mode, boolean ready, boolean failFirst) {
        final int[] count = {0};
        TestInterstitial ad = new TestInterstitial(mode, ready);
        // Marked in progress so the assert after the first callback proves that the callback
        // clears it.
        AdHelper.interstitialInProgress = ad;
        assertEquals(ready, ad.showAd(new Runnable() {
            @Override
            public void run() {
                count[0]++;
            }
        }));
        int[] seen = new int[3];
        seen[0] = count[0];
        if (failFirst) {
            ad.onAdFailed();
        } else {
            ad.onAdDismissed();
        }
        seen[1] = count[0];
        assertNull(AdHelper.interstitialInProgress);
        // A late second callback; seen[2] shows it never runs the action again.
        ad.onAdFailed();
        seen[2] = count[0];
        return seen;
    }

    @Test
    public void pendingActionRunsOnceAtThePointItsModeNames() {
        // Worked example: RUN_ON_CLOSE gives {0,1,1}, with nothing during showAd, one run at
        // dismiss or failure, and none at the late failure. RUN_ON_FAILURE gives {0,0,1}, since
        // dismiss does not run it. With no ad ready, showAd returns false and the action runs at
        // once, giving {1,1,1}.
        assertArrayEquals(new int[]{1, 1, 1}, runs(PendingActionMode.RUN_BEFORE_AD, true, false));
        assertArrayEquals(new int[]{1, 1, 1}, runs(PendingActionMode.RUN_AFTER_SHOW, true, false));
        assertArrayEquals(new int[]{0, 1, 1}, runs(PendingActionMode.RUN_ON_CLOSE, true, false));
        assertArrayEquals(new int[]{0, 1, 1}, runs(PendingActionMode.RUN_ON_CLOSE, true, true));
        assertArrayEquals(new int[]{0, 0, 1}, runs(PendingActionMode.RUN_ON_FAILURE, true, false));
        assertArrayEquals(new int[]{1, 1, 1}, runs(PendingActionMode.RUN_ON_CLOSE, false, false));

        // While a RUN_ON_CLOSE action waits, showAd leaves the helper marked in progress.
        TestInterstitial waiting = new TestInterstitial(PendingActionMode.RUN_ON_CLOSE, true);
        AdHelper.interstitialInProgress = waiting;
        waiting.showAd(new Runnable() {
            @Override
            public void run() {
            }
        });
        assertSame(waiting, AdHelper.interstitialInProgress);
    }

    @Test
    public void audioPauseClearsOnlyAPendingWait() {
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        Intent playing = new Intent("").putExtra("", AudioService.State.Playing.name());
        Intent paused = new Intent("").putExtra("", AudioService.State.Paused.name());
        // A pending wait is cleared by a Paused state, not by a Playing one.
        InterstitialHelperBase.awaitingAudioPause = true;
        receiver.onReceive(null, playing);
        assertTrue(InterstitialHelperBase.awaitingAudioPause);
        receiver.onReceive(null, paused);
        assertFalse(InterstitialHelperBase.awaitingAudioPause);

        // With no wait pending, a Paused broadcast leaves currentAudio as the same object.
        InterstitialHelperBase.currentAudio = new AudioItem();
        AudioItem before = InterstitialHelperBase.currentAudio;
        receiver.onReceive(null, paused);
        assertSame(before, InterstitialHelperBase.currentAudio);
    }
}
