/*
 * Abstract ad banner whose subclass decides whether it may appear, names its layout and fills the
 * inflated view. show() inflates that layout only when canShow() agrees, hands the view to
 * prepareView(), and adds the view to the given parent only if both steps succeed. For the
 * slide-down and slide-up display modes, when animations are enabled for the activity, show() also
 * schedules a 500 ms translate animation to start 20 seconds later through a Handler. That
 * animation moves the banner by its own height.
 */
package com.mivorio.dev678166.app755375;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdBanner {
    BannerListener callback = null;

    boolean active = false;

    protected abstract boolean canShow();
    protected abstract int getLayoutId();
    protected void onAttach(Activity activity) { }
    protected abstract boolean prepareView(Activity activity, View bannerView);
    protected void onDismiss(Activity activity) { }
    protected void onDetach(Activity activity) { }

    private boolean hidden = false;

    public boolean show(final Activity activity, ViewGroup parent, int display) {
        if (activity == null || parent == null) {
            return false;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        int layoutId = getLayoutId();

        View bannerView = null;


        if (canShow() && inflater != null) {
            // Inflating with a null root means the layout's own layout_* attributes are dropped,
            // so addView gives the banner the parent's default layout params.
            bannerView = inflater.inflate(layoutId, null);

            if (bannerView != null && !prepareView(activity, bannerView)) {
                bannerView = null;
            }
        }

        // Returns false when canShow() refuses, there is no inflater, inflation gives no view, or
        // prepareView cannot fill the banner.
        if (bannerView == null) {
            return false;
        }

        parent.addView(bannerView);

        // Any display value other than the two slide modes leaves the banner in place with no
        // scheduled animation.
        switch (display) {
            case BannerOptions.Display.SLIDE_DOWN: {
                if (BannerOptions.Animations.isEnabled(activity)) {
                    // A Handler built with no arguments binds to the calling thread's Looper, so
                    // show() must run on a thread that has one, normally the UI thread.
                    Handler handler = new Handler();
                    // RELATIVE_TO_SELF with an end Y of 1.0 moves the banner down by exactly its
                    // own height, for example 150 px for a 150 px tall banner.
                    TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation
                            .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
                    slide.setDuration(500);
                    slide.setInterpolator(new AccelerateInterpolator(1.0f));
                    slide.setAnimationListener(new BannerAnimationListener(bannerView));

                    // The 20000 ms delay keeps the banner still for 20 seconds before the slide
                    // starts.
                    handler.postDelayed(new DelayedAnimation(bannerView, slide), 20000L);
                }
            }
            break;

            case BannerOptions.Display.SLIDE_UP: {
                if (BannerOptions.Animations.isEnabled(activity)) {
                    Handler handler = new Handler();
                    // An end Y of -1.0 moves the banner up by its own height, the mirror of the
                    // slide-down case.
                    TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                    slide.setDuration(500);
                    slide.setInterpolator(new AccelerateInterpolator(1.0f));
                    slide.setAnimationListener(new BannerAnimationListener(bannerView));

                    handler.postDelayed(new DelayedAnimation(bannerView, slide), 20000L);
                }
            }
            break;
        }

        return true;
    }
}
