/*
 * A GlideModule whose applyOptions sets the preferred decode format and whose registerComponents
 * adds nothing, which leaves Glide's default loaders in place.
 */
package com.mivorio.dev678166.app755375;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.GlideBuilder;

/**
 * Makes Glide decode images as 32-bit ARGB.
 */
public class GlideConfiguration implements GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
