package com.mob4399.adunion.listener;

/**
 * Stand-in for the AdUnion ad SDK: the results of a splash ad.
 */
public interface OnAuSplashAdListener {
    void onSplashDismissed();

    void onSplashLoadFailed(String reason);
}
