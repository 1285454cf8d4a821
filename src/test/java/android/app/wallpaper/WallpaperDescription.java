// Host workaround: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which the
// SDK 35 runtime lacks; without it any use of WallpaperManager fails with NoClassDefFoundError.
package android.app.wallpaper;

/**
 * Empty: the shadow only needs the class to exist.
 */
public final class WallpaperDescription {
}
