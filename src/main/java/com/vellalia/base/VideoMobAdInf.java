/*
 * Contract for a rewarded video SDK: MobAd inits it with the VIDEO_AD_1 posId, then forwards
 * showVideoAd and onExit.
 */
package com.vellalia.base;

import android.app.Activity;

/**
 * An SDK implementation of rewarded video ads.
 */
public interface VideoMobAdInf {
    void init(Activity activity, String posId);

    void showVideoAd(String posId, String adId, MixedAdCallback mixedAdCallback);

    String getSDK();

    boolean canPlay();

    void onExit();

    void onPause();

    void onResume();
}
