/*
 * Stand-in for the ad network's banner, which is not rebuilt here: it always has a banner to show,
 * a plain bar with the word "Advertisement" on it.
 */
package com.mivorio.dev678166.app755375;

import android.app.Activity;
import android.view.View;

public class NetworkAdBanner extends AdBanner {
    @Override
    protected boolean canShow() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ad_banner;
    }

    @Override
    protected boolean prepareView(Activity activity, View bannerView) {
        return true;
    }
}
