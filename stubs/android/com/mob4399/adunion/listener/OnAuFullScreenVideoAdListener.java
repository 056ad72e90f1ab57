package com.mob4399.adunion.listener;

/**
 * Stand-in for the AdUnion ad SDK: the results of a full-screen video ad.
 */
public interface OnAuFullScreenVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String reason);

    void onAdVideoBarClick();

    void onVideoAdClosed();

    void onVideoAdComplete(boolean complete);
}
