package com.mivorio.dev678166.app755375;

import android.content.Context;

public final class LayoutUtils {
    /** Whether grids widen their span so that columns come close to the preferred width. */
    public static boolean isColumnFittingEnabled(Context context) {
        // A boolean resource, so it can vary with screen-size qualifiers.
        return context.getResources().getBoolean(R.bool.column_fitting_enabled);
    }

    /** The preferred width of a whole grid, in px. */
    public static int getPreferredGridWidth(Context context) {
        // Rounded to whole pixels: 300dp at density 2.0 gives 600.
        return context.getResources().getDimensionPixelSize(R.dimen.preferred_grid_width);
    }
}
