package com.mivorio.dev678166.app755375;

import android.content.Context;
import android.widget.Toast;

/**
 * Opens the configured store link, using an Amazon or alternative store link
 * where the build calls for one.
 */
public class Market234483 {
    public void runIntent(Context context) {
        String marketLinkSuffix = context.getApplicationContext().getResources().getString(R.string.Market234483_sublink);
        if (WallpaperSupport.isAmazonBuild()) {
            String amazonPackageName = WallpaperSupport.toAmazonQuery(marketLinkSuffix);
            if (amazonPackageName.length() > 0)
                WallpaperSupport.openMarketLink(context,"amzn://apps/" + amazonPackageName,
                        "http://www.amazon.com/gp/mas/dl/" + amazonPackageName);
            else
                Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
        } else if (WallpaperSupport.useAlternateMarket()) {
            String htcUrl = WallpaperSupport.getAlternateMarketUrl(context, marketLinkSuffix);
            if (htcUrl != null && !htcUrl.equals(""))
                WallpaperSupport.openMarketLink(context, htcUrl, htcUrl);
        } else {
            String webQuery;
            // Suffixes for app details or developer pages go under /store/apps/; any other suffix
            // goes under /store/.
            if (marketLinkSuffix.startsWith("details?") || marketLinkSuffix.startsWith("developer?"))
                webQuery = "http://play.google.com/store/apps/" + marketLinkSuffix;
            else if (marketLinkSuffix.startsWith("dev?"))
                webQuery = "https://play.google.com/store/apps/" + marketLinkSuffix;
            else
                webQuery = "http://play.google.com/store/" + marketLinkSuffix;
            WallpaperSupport.openMarketLink(context, "market://" + marketLinkSuffix, webQuery);
        }
    }
}
