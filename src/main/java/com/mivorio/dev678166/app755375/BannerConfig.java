package com.mivorio.dev678166.app755375;

public final class BannerConfig {
    /** Where a banner goes, and how it is displayed there. */
    public enum Placement {
        /** The bar under a screen's content: the banner slides down out of it. */
        CONTENT(BannerOptions.Display.SLIDE_DOWN);

        /**
         * One of the BannerOptions.Display constants, passed unchanged to the banner's show.
         */
        final int display;

        Placement(int display) {
            this.display = display;
        }
    }
}
