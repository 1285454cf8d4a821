package com.mivorio.dev678166.app755375;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one cache of decoded asset images, keyed by asset path and sized to an eighth of the
 * heap. Misses are decoded off the main thread by the caller's ThumbnailTask.
 */
public final class ImageCache {
    private static ImageCache instance;

    /**
     * A path requested again before its first decode is cached gets a second task, because load
     * does not track tasks already queued.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final LruCache<String, BitmapDrawable> drawables =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    // Bytes per row times rows: a 400x300 ARGB_8888 bitmap counts 1600 * 300 =
                    // 480000.
                    return value.getBitmap().getRowBytes() * value.getBitmap().getHeight();
                }
            };

    /**
     * Synchronized so the pool threads and the main thread cannot each build a cache; the context
     * is not used.
     */
    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Returns the cached drawable for the path, or null after handing the task to a background
     * thread.
     */
    public BitmapDrawable load(String assetPath, ThumbnailTask task) {
        BitmapDrawable drawable = drawables.get(assetPath);
        if (drawable == null) {
            // The caller gets null, and the task later sets the image if its view still waits for
            // this path.
            executor.execute(task);
        }
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        drawables.put(assetPath, drawable);
    }
}
