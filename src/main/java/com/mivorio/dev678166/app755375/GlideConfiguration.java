package com.mivorio.dev678166.app755375;

import com.bumptech.glide.d.a;
import com.bumptech.glide.GlideBuilder;

/**
 * Makes Glide decode images as 32-bit ARGB.
 */
public class GlideConfiguration implements a {
    @Override
    public final void a(GlideBuilder builder) {
        // Uses ARGB_8888 in place of Glide's smaller default format, for quality over memory.
        builder.g = com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }
}
