/*
 * Demo screen that starts the ad layer inside a full-screen player activity. onCreate sets the
 * window flags and covers the screen with a splash layout for five seconds. It then initialises
 * the shared MobAd with a server address, channel and version, and registers the interstitial and
 * video providers from the m4399 package. Ads are requested through showInterstitialAd and the
 * static showVideo, which pass fixed ad ids and callbacks that ignore every event. The back key
 * tells MobAd to exit and finishes the activity.
 */
package com.vellalia.base.demo;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vellalia.base.InterAdCallback;
import com.vellalia.base.MixedAdCallback;
import com.vellalia.base.MobAd;
import com.vellalia.base.m4399.M4399MobAd;
import com.vellalia.base.m4399.M4399VMobAd;
import com.unity3d.player.UnityPlayerActivity;

public class InterAdActivity extends UnityPlayerActivity {
    /**
     * Static fields so that the static showVideo can reach MobAd. showVideo therefore needs
     * onCreate to have run first, or ad is still null.
     */
    static InterAdActivity activity;
    static MobAd ad;
    Button inter_ad_1,inter_ad_2,float_ad,close_float,feed_ad_1,feed_ad_2,close_feed,banner_ad,stimulate,hide_stimulate;

    public InterAdActivity() {
        super(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 隐藏状态栏，实现全屏显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 允许内容延伸到刘海区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // The window flags above are set before this call, because requestWindowFeature must run
        // before any content is added.
        super.onCreate(savedInstanceState);

        activity = InterAdActivity.this;

        // 获取布局ID
        getResources().getIdentifier("activity_inter", "layout", getPackageName());

        // 显示默认布局
        showDefaultSplash();

        ad = MobAd.getInstance();

        // 初始化
        ad.init(activity, "http://203.0.113.8:8081/Admin/Api", "4399", "2.6");

        // 获取设置SDK
        ad.setMobAdSdk(M4399MobAd.getInstance(),M4399VMobAd.getInstance());

        // getIdentifier looks resources up by name and returns 0 when none exists, so these names
        // must match the resources packaged with the app.
        int inter_ad_1_id = getResources().getIdentifier("inter_ad_1", "id", getPackageName());
        int inter_ad_2_id = getResources().getIdentifier("inter_ad_2", "id", getPackageName());
        int banner_ad_id = getResources().getIdentifier("banner_ad", "id", getPackageName());
        inter_ad_1 = findViewById(inter_ad_1_id);
        inter_ad_2 = findViewById(inter_ad_2_id);
        banner_ad = findViewById(banner_ad_id);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Hides the status and navigation bars each time the window gains focus. With
            // IMMERSIVE_STICKY, a swipe shows the bars only for a moment, without clearing these
            // flags.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; for any other key, false is returned so the key is
        // not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ad.onExit();
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }


    public void showInterstitialAd(String adId){
        // adId is only printed; the full-screen video slot FULLSCREENVIDEO_AD_1 is requested
        // whatever is passed.
        System.out.print("InterAdActivity|showInterstitialAd|adId: "+adId);

        ad.showFullScreenVideoAd("FULLSCREENVIDEO_AD_1",mInterAdCallback);

    }
    /**
     * Static so that the static showVideo can pass it.
     */
    static MixedAdCallback mixedAdCallback = new MixedAdCallback() {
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
        public void videoError(String s) {

        }
    };


    private InterAdCallback mInterAdCallback = new InterAdCallback() {
        @Override
        public void onSkip() {

        }
        @Override
        public void onClose() {

        }
        @Override
        public void onClick() {

        }
    };
    /**
     * Lays the splash layout over the whole content with MATCH_PARENT, then removes the view with
     * id splash after 5000 ms.
     */
    private void showDefaultSplash() {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = 0;
        params.gravity = Gravity.CENTER;

        LayoutInflater inflater = getLayoutInflater();
        int default_splash_layout_id = getResources().getIdentifier("splash", "layout", getPackageName());
        View view = inflater.inflate(default_splash_layout_id, null);
        addContentView(view, params);


        // The Handler is created on the UI thread during onCreate, so the removal also runs on the
        // UI thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                int splash_id = getResources().getIdentifier("splash", "id", getPackageName());
                LinearLayout splash = findViewById(splash_id);
                // The view may be absent if the layout has no view with that id, so the removal is
                // skipped in that case.
                if(splash != null){
                    ViewGroup parent = (ViewGroup)splash.getParent();
                    parent.removeView(splash);
                }

            }
        }, 5000);
    }

    public static void showVideo(){
        ad.showVideoAd("VIDEO_AD_1",mixedAdCallback);
    }
}
