/*
 * Abstract contract that MobAd drives for interstitial, full-screen video and banner ads: MobAd
 * calls init on the main thread once its config fetch ends, then forwards showFullScreenVideoAd
 * and onExit to it.
 */
package com.vellalia.base;

import android.app.Activity;

/**
 * An SDK implementation of interstitial, full-screen video and banner ads.
 */
public abstract class InterMobAdInf {
    /**
     * MobAd passes the appId saved in gameData, which is "" if none was ever saved.
     */
    public abstract void init(Activity activity, String appId);

    public abstract void showInterstitialAd(String posId, String adId, int supportType, InterAdCallback mInterAdCallback);

    public abstract boolean canShow();

    public abstract void showFullScreenVideoAd(String posId, String adId, InterAdCallback mInterAdCallback);

    public abstract void showBannerAd(String posId, String adId, int supportType);

    public abstract void closeBanner();

    public abstract void onExit();

    public abstract String getSDK();
}
