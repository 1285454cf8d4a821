/*
 * Meant for ImageCache's worker threads: it opens the asset, decodes it, stores the drawable in
 * the cache, then posts to the main thread to set it on the view. The view's tag is the handshake:
 * the image is applied only if the tag still equals this task's path, and the tag is then cleared.
 * A read failure or an undecodable image ends the task with nothing cached or shown.
 */
package com.mivorio.dev678166.app755375;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset image for ImageCache and sets it on its view, unless the view has been given
 * another path to wait for in the meantime.
 */
public final class ThumbnailTask implements Runnable {
    private final ImageView view;
    private final String assetPath;

    public ThumbnailTask(ImageView view, String assetPath) {
        this.view = view;
        this.assetPath = assetPath;
    }

    @Override
    public void run() {
        Context context = view.getContext();
        Bitmap bitmap;
        try {
            InputStream in = context.getAssets().open(assetPath);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // decodeStream gives null for data it cannot decode; nothing is cached or set then.
        if (bitmap == null) {
            return;
        }
        final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        // Cached before the post, so a later load for this path is a hit even if the view has
        // moved on.
        ImageCache.getInstance(context).put(assetPath, drawable);
        // Views may only be changed on the main thread, hence the post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (assetPath.equals(view.getTag())) {
                    view.setImageDrawable(drawable);
                    view.setTag(null);
                }
            }
        });
    }
}
