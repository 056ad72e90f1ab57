/*
 * Shows a rewarded video again and again on a fixed schedule. startTimer stores the activity,
 * position id and video provider, then schedules a TimerTask that first fires after two seconds
 * and then once per period. Each tick sends message 0 to a Handler. The Handler calls showVideoAd
 * on the stored provider with the stored position id, ad id VIDEO_AD_1 and a callback that ignores
 * every event. Ticks run on the Timer's own thread, so the Handler moves the show call onto the
 * thread that created it.
 */
package com.vellalia.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class VideoTimerUtil {
    Timer timer;
    /**
     * First tick fires 2000 ms after scheduling.
     */
    long delayTime = 1000*2;
    /**
     * Default of 180000 ms; startTimer always overwrites it.
     */
    long periodTime = 1000*60*3;
    Activity mActivity;
    private String mPosId = "";
    private VideoMobAdInf mVideoInf;
    private static String TAG = "toponAd";

    private static VideoTimerUtil instance;

    public static VideoTimerUtil getInstance(){
        if (instance == null) {
            synchronized (VideoTimerUtil.class) {
                instance = new VideoTimerUtil();
            }
        }
        return instance;
    }

    public void startTimer(Activity activity, String posId, int time, VideoMobAdInf videoInf) {
        this.mActivity = activity;
        this.mVideoInf = videoInf;
        this.mPosId = posId;
        // time is in seconds, so time 180 gives 180000 ms, the same as the default. A time of zero
        // or below skips scheduling and leaves any earlier timer running.
        this.periodTime = time * 1000;

        if (this.periodTime > 0){
            // A timer from an earlier call is cancelled first, so that only one schedule runs.
            stopTimer();
            timer=new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    // Only a signal crosses threads here; the stored fields are read later, when
                    // the Handler runs.
                    mHandler.sendEmptyMessage(0);
                }
            },delayTime,periodTime);
        }
    }

    public void stopTimer(){
        if (timer != null) {
            timer.cancel();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mVideoInf.showVideoAd(mPosId, "VIDEO_AD_1", new MixedAdCallback() {
                    @Override
                    public void videoLoad() {

                    }
                    @Override
                    public void videoStart() {

                    }

                    @Override
                    public void videoClick() {

                    }

                    @Override
                    public void videoComplete() {

                    }

                    @Override
                    public void videoError(String sdkId) {

                    }
                });
            }
        }
    };
}
