package com.mivorio.dev678166.app755375;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Asks the package manager which wallpaper screens the device has.
 */
public final class WallpaperHelper {
    /** Whether an app takes a "Set as" (ATTACH_DATA) request for an image. */
    public static boolean hasAttachDataSupport() {
        // Images only; an empty result means startActivity would throw ActivityNotFoundException.
        return isHandled(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /** Whether the device has a wallpaper settings screen. */
    public static boolean canOpenWallpaperSettings() {
        return isHandled(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /**
     * Throws ActivityNotFoundException when canOpenWallpaperSettings is false, so check that
     * first.
     */
    public static void openWallpaperSettings(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /** Whether an app takes the intent as startActivity would hand it on. */
    private static boolean isHandled(Intent intent) {
        // Uses the application's package manager, so it needs MivorioApplication.onCreate to have
        // run, but no activity.
        return !MivorioApplication.getInstance().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
