package com.mob4399.adunion;

import android.app.Activity;

import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;

/**
 * Stand-in for the AdUnion ad SDK's full-screen video ad: it loads when it is created, and a
 * close plays it to its end.
 */
public class AdUnionFullScreenVideo extends AdUnionAd {
    private final OnAuFullScreenVideoAdListener listener;

    public AdUnionFullScreenVideo(Activity activity, String posId, int type, OnAuFullScreenVideoAdListener listener) {
        super(activity, posId, "Full-screen video");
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
        listener.onAdVideoBarClick();
    }

    @Override
    void onClosed() {
        listener.onVideoAdComplete(true);
        listener.onVideoAdClosed();
    }
}
