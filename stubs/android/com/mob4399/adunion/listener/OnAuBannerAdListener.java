package com.mob4399.adunion.listener;

import android.view.View;

/**
 * Stand-in for the AdUnion ad SDK: the results of a banner ad.
 */
public interface OnAuBannerAdListener {
    void onBannerLoaded(View bannerView);

    void onBannerFailed(String reason);

    void onBannerClicked();

    void onBannerClosed();
}
