package com.mivorio.dev678166.app755375;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Build switches for the wallpaper feature and the store, and opening store links. This is the
 * Play build: wallpaper on, no Amazon or alternate store.
 */
public final class WallpaperSupport {
    /**
     * Fixed for this build; changing one means changing these constants.
     */
    private static final boolean WALLPAPER_DISABLED = false;
    private static final boolean AMAZON_BUILD = false;
    private static final boolean ALTERNATE_MARKET = false;

    public static boolean isWallpaperDisabled() {
        return WALLPAPER_DISABLED;
    }

    public static boolean isAmazonBuild() {
        return AMAZON_BUILD;
    }

    public static boolean useAlternateMarket() {
        return ALTERNATE_MARKET;
    }

    /**
     * Turns a "details?id=PKG" suffix into Amazon's "android?p=PKG"; any other suffix gives "".
     */
    public static String toAmazonQuery(String suffix) {
        // Case-sensitive prefix test: "details?id=a.b" gives "android?p=a.b"; a null suffix
        // throws.
        return suffix.startsWith("details?id=") ? "android?p=" + suffix.substring("details?id=".length()) : "";
    }

    /**
     * The alternate store's base link plus the suffix, or "" when this build has no base link.
     */
    public static String getAlternateMarketUrl(Context context, String suffix) {
        String base = context.getString(R.string.alternate_market_url);
        // An empty resource means this build has no alternate store, and callers get "" to test.
        return base.length() == 0 ? "" : base + suffix;
    }

    /**
     * Views the store URI, else the web URL, else tells the user that neither could be opened.
     */
    public static void openMarketLink(Context context, String marketUri, String webUrl) {
        try {
            // Tries the store app first; with no app for the store URI, it falls back to the web
            // URL.
            viewLink(context, marketUri);
        } catch (ActivityNotFoundException e) {
            try {
                viewLink(context, webUrl);
            } catch (ActivityNotFoundException e2) {
                // Reached only when neither link resolves to an app.
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static void viewLink(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The context may be the application's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
