package com.mob4399.adunion.listener;

/**
 * Stand-in for the AdUnion ad SDK: the results of an interstitial ad.
 */
public interface OnAuInterstitialAdListener {
    void onInterstitialLoaded();

    void onInterstitialLoadFailed(String reason);

    void onInterstitialClicked();

    void onInterstitialClosed();
}
