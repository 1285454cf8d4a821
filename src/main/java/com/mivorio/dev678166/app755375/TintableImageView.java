/*
 * ImageView that tints its drawable with a color filter taken from a color state list. The list
 * comes from the tint attribute, either as a resource reference resolved through
 * AppCompatResources or as an inline color. It can later be replaced with setTint(). Whenever the
 * drawable state changes and the list is stateful, the color matching the new state is applied
 * again with the current PorterDuff mode.
 */
package com.mivorio.dev678166.app755375;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN is the default mode: it keeps the image's alpha and replaces its color with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
    }

    private void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // A missing color resource leaves the view untinted instead of failing construction.
        try {
            if (context != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, StyleAttrs.Styleables
                        .TintableImageView, defStyleAttr, 0);

                // A resource id of 0 means the attribute is absent or an inline color, so the
                // fallback reads it as a color list directly.
                int colorListRef = a.getResourceId(R.styleable.TintableImageView_tint, 0);

                if (colorListRef != 0) {
                    tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(context, colorListRef);
                } else {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tint);
                }

                a.recycle();

                // The tint is applied at once for the view's initial drawable state.
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
        }
    }

    /**
     * A null list removes the color filter entirely; otherwise the color for the current state is
     * applied with the given mode.
     */
    public final void setTint(ColorStateList color, PorterDuff.Mode mode) {
        tintList = color;
        tintMode = mode;
        if (tintList != null) {
            // 0 is the fallback color when the list has no entry for the current state.
            super.setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
            invalidate();
        } else {
            super.clearColorFilter();
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful lists need re-evaluation, since a non-stateful list yields the same color
        // in every state.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

    private void applyTint() {
        if (tintList != null) {
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }
}
