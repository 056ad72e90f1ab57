package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

/**
 * Stand-in for the AdUnion ad SDK's interstitial ad: it loads when it is created.
 */
public class AdUnionInterstitial extends AdUnionAd {
    private final OnAuInterstitialAdListener listener;

    public AdUnionInterstitial(Activity activity, String posId, OnAuInterstitialAdListener listener) {
        super(activity, posId, "Interstitial");
        this.listener = listener;
        load();
    }

    @Override
    void onLoaded() {
        listener.onInterstitialLoaded();
    }

    @Override
    void onFailed(String reason) {
        listener.onInterstitialLoadFailed(reason);
    }

    @Override
    void onClicked() {
        listener.onInterstitialClicked();
    }

    @Override
    void onClosed() {
        listener.onInterstitialClosed();
    }
}
