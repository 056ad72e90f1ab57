package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

/**
 * Stand-in for the AdUnion ad SDK's rewarded video ad: it loads when it is created, and a close
 * plays it to its end.
 */
public class AdUnionRewardVideo extends AdUnionAd {
    private final OnAuRewardVideoAdListener listener;

    public AdUnionRewardVideo(Activity activity, String posId, OnAuRewardVideoAdListener listener) {
        super(activity, posId, "Rewarded video");
        this.listener = listener;
        load();
    }

    @Override
    void onLoaded() {
        listener.onVideoAdLoaded();
    }

    @Override
    void onFailed(String reason) {
        listener.onVideoAdFailed(reason);
    }

    @Override
    void onShown() {
        listener.onVideoAdShow();
    }

    @Override
    void onClicked() {
        listener.onVideoAdClicked();
    }

    @Override
    void onClosed() {
        listener.onVideoAdComplete();
        listener.onVideoAdClosed();
    }
}
