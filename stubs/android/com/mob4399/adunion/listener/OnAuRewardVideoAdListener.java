package com.mob4399.adunion.listener;

/**
 * Stand-in for the AdUnion ad SDK: the results of a rewarded video ad.
 */
public interface OnAuRewardVideoAdListener {
    void onVideoAdLoaded();

    void onVideoAdShow();

    void onVideoAdFailed(String reason);

    void onVideoAdClicked();

    void onVideoAdClosed();

    void onVideoAdComplete();
}
