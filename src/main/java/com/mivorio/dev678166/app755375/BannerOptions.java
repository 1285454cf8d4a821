/*
 * Int codes for the banner display modes, plus a resource flag that decides whether banner
 * animations run at all.
 */
package com.mivorio.dev678166.app755375;

import android.app.Activity;

public final class BannerOptions {
    /** How AdBanner.show displays a banner. */
    public static final class Display {
        /** Added with no animation. */
        public static final int PLAIN = 0;
        /**
         * The two sliding modes; BannerConfig.Placement.CONTENT uses SLIDE_DOWN.
         */
        public static final int SLIDE_DOWN = 1;
        public static final int SLIDE_UP = 2;
    }

    public static final class Animations {
        public static boolean isEnabled(Activity activity) {
            return activity.getResources().getBoolean(R.bool.banner_animations_enabled);
        }
    }
}
