/*
 * Animation listener tied to one banner view: when the animation ends, the banner is set GONE so
 * it stops taking layout space; start and repeat do nothing.
 */
package com.mivorio.dev678166.app755375;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the banner when its slide ends.
 */
public class BannerAnimationListener implements Animation.AnimationListener {
    private final View banner;

    public BannerAnimationListener(View banner) {
        this.banner = banner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        banner.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
