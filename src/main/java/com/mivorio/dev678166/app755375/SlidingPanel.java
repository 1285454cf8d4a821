/*
 * Bottom-anchored panel that slides in and out of view under a RelativeLayout. setShown() ignores
 * calls that repeat the current state. When showing, it pins the panel to the parent's bottom,
 * makes it visible and may slide it up from one panel height below. When hiding an on-screen panel
 * with animation, it fades and slides the panel down together, and a listener sets it GONE once
 * the animation ends. Both animations run for a duration read from the XML attributes.
 */
package com.mivorio.dev678166.app755375;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    private int duration = 300;

    private boolean shown = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes come from the StyleAttrs.Styleables.SlidingPanel set and are read with the
        // R.styleable indexes, so both must describe the same attribute order.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.Styleables.SlidingPanel, 0, 0);

        // Duration in milliseconds, with 300 as the default.
        duration = a.getInt(R.styleable.SlidingPanel_android_duration, 300);

        a.recycle();

        // The fade is loaded once and reused for every animated hide.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setShown(boolean show, boolean animate) {
        // Returning early keeps repeated calls from restarting an animation that is already
        // running.
        if (show == shown) {
            return;
        }

        // getLocalVisibleRect reports whether any part of the panel is on screen; a panel that is
        // not on screen is hidden at once, with no animation.
        boolean currentlyVisible = getLocalVisibleRect(new Rect());

        Animation slideAnimation = null;

        // Passing true makes the set share one interpolator, so the accelerate interpolator set
        // below drives both the fade and the slide.
        AnimationSet animationSet = new AnimationSet(true);

        shown = show;

        if (shown) {
            // These params are RelativeLayout params, so the bottom alignment only has effect when
            // the parent is a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams
                    .MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            setLayoutParams(params);

            setVisibility(View.VISIBLE);
            if (animate) {
                // The slide starts getHeight() pixels below the resting spot, e.g. 120 px for a
                // 120 px panel; a panel not yet laid out has height 0 and does not visibly move.
                slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, getHeight(), Animation.ABSOLUTE, 0.0f);
            }
        } else {
            // Slide down
            if (animate && currentlyVisible) {
                slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getHeight());
                // GONE is set only when the slide finishes, so the panel stays drawn while it
                // moves out.
                slideAnimation.setAnimationListener(hideListener);
                animationSet.addAnimation(fadeAnimation);
            } else {
                setVisibility(View.GONE);
            }
        }

        if (animate && slideAnimation != null) {
            animationSet.addAnimation(slideAnimation);
            // The set's duration overrides those of its children, so the fade and the slide both
            // last the configured time.
            animationSet.setDuration(duration);
            animationSet.setInterpolator(new AccelerateInterpolator(1.0f));

            startAnimation(animationSet);
        }
    }

    /**
     * Switches the panel to GONE after an animated hide ends.
     */
    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }
    };

    //region State Saving
    static class SavedState extends BaseSavedState {
        int value;

        /**
         * Reads the int after the superclass state, in the same order writeToParcel writes it.
         */
        private SavedState(Parcel in) {
            super(in);
            this.value = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.value);
        }

        //required field that makes Parcelables from a Parcel
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    // Rebuilds a saved state from a parcel written by writeToParcel.
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    //endregion
}
