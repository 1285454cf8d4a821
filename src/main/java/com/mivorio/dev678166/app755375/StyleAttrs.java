/*
 * Holds the generated styleable attribute arrays for SlidingPanel and TintableImageView in one
 * place.
 */
package com.mivorio.dev678166.app755375;

public final class StyleAttrs {
    public static final class Styleables {
        public static final int[] SlidingPanel = R.styleable.SlidingPanel;
        public static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
