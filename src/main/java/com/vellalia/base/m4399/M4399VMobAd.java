/*
 * Serves rewarded video through the AdUnion SDK for the shared MobAd layer. init stores the
 * activity and position id and starts a load. showVideoAd records the ad id, position id and
 * callback, then shows a ready ad or sets a pending flag that the loaded callback consumes.
 * Closing a video starts a new load. Failure and completion go to the caller's callback, while
 * load, show and click events go to MobAd.log.
 */
package com.vellalia.base.m4399;

import android.app.Activity;
import android.util.Log;

import com.vellalia.base.MixedAdCallback;
import com.vellalia.base.MobAd;
import com.vellalia.base.VideoMobAdInf;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class M4399VMobAd  implements VideoMobAdInf {
    private static M4399VMobAd instance;
    private Activity mActivity;
    private String mPosId;
    /**
     * Static and overwritten by each showVideoAd, so events from any ad are reported under the
     * latest ad id to the latest callback.
     */
    private static String mAdId = "VIDEO_AD_1";
    private static MixedAdCallback mAdCallback;
    public String SDK = "4399";
    private   AdUnionRewardVideo mVideoAd;
    private boolean isShowVideo;
    private String TAG = "system.out";

    public static M4399VMobAd getInstance(){
        if (instance == null) {
            synchronized (M4399VMobAd.class) {
                instance = new M4399VMobAd();
            }
        }
        return instance;
    }

    @Override
    public void init(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
        loadVideo();
    }

    private void loadVideo(){
        // Each load replaces mVideoAd. A pending isShowVideo waits for the ad that mVideoAd holds to
        // be ready, so an older load that finishes first leaves it.
        mVideoAd = new AdUnionRewardVideo(mActivity, mPosId, new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.i(TAG, "video onVideoAdLoaded........... ");
                MobAd.log(SDK,mAdId, MobAd.AD_LOG_STATUS_READY);
                if (isShowVideo && mVideoAd.isReady()){
                    isShowVideo = false;
                    mVideoAd.show(); // 渲染完成后进行展示
                }
            }

            @Override
            public void onVideoAdShow() {
                Log.i(TAG, "video onVideoAdShow........... ");
                MobAd.log(SDK,mAdId, MobAd.AD_LOG_STATUS_SHOW);
            }

            @Override
            public void onVideoAdFailed(String s) {
                Log.i(TAG, "video onVideoAdFailed........... " + s);
                // The callback is null until the first showVideoAd, so a failure of the load
                // started by init reaches only the log.
                if (mAdCallback != null) {
                    mAdCallback.videoError(s);
                }
            }

            @Override
            public void onVideoAdClicked() {
                Log.i(TAG, "video onVideoAdClicked........... ");
                MobAd.log(SDK,mAdId, MobAd.AD_LOG_STATUS_CLICK);
            }

            @Override
            public void onVideoAdClosed() {
                Log.i(TAG, "video onVideoAdClosed........... ");
                // Reloads with mPosId, which is the position id from the latest showVideoAd, or
                // from init if no show has happened yet.
                loadVideo();
            }

            @Override
            public void onVideoAdComplete() {
                Log.i(TAG, "video onVideoAdComplete........... ");
                if (mAdCallback != null) {
                    mAdCallback.videoComplete();
                }
            }
        });
    }

    @Override
    public void showVideoAd(String posId, String adId, MixedAdCallback mixedAdCallback) {
        mAdId = adId;
        // The new position id takes effect only at the next load; an ad that is already ready is
        // shown with its own.
        mPosId = posId;
        mAdCallback = mixedAdCallback;

        if (mVideoAd!=null && mVideoAd.isReady()){
            mVideoAd.show(); // 渲染完成后进行展示
        }else{
            // The request waits for the replacement ad, and its loaded callback shows it once
            // ready.
            isShowVideo = true;
            loadVideo();
        }

    }

    @Override
    public String getSDK() {
        return SDK;
    }

    @Override
    public boolean canPlay() {
        return true;
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
    }
}
