/*
 * Reads a color attribute from the context's current theme.
 */
package com.mivorio.dev678166.app755375;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeResolver {
    /**
     * Returns the theme's colorPrimary.
     */
    public static int getColor(Context context) {
        TypedValue value = new TypedValue();
        // true follows references, so data holds the final color; if the attribute does not
        // resolve, data keeps the new TypedValue's 0.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
