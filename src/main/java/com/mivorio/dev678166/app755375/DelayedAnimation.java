/*
 * Runnable that starts one animation on one view, so the start can be posted or scheduled rather
 * than done at once.
 */
package com.mivorio.dev678166.app755375;

import android.view.View;
import android.view.animation.Animation;

/**
 * Starts the animation on the view when run.
 */
public class DelayedAnimation implements Runnable {
    private final View view;
    private final Animation animation;

    public DelayedAnimation(View view, Animation animation) {
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
