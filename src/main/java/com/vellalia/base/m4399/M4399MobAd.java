/*
 * Serves interstitial, full-screen video and banner ads through the AdUnion SDK for the shared
 * MobAd layer, and can open a splash screen at set hours. init records the activity, orientation
 * and screen size, then starts the SDK. On success, preLoad opens the splash if it is due and
 * pre-loads the interstitial and full-screen video, using position ids read from stored JSON. A
 * show call either displays a ready ad or sets a pending flag that the load callback consumes.
 * Closing either ad starts a fresh load, and load, show and click events are reported through
 * MobAd.log.
 */
package com.vellalia.base.m4399;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vellalia.base.InterAdCallback;
import com.vellalia.base.InterMobAdInf;
import com.vellalia.base.MobAd;
import com.vellalia.base.ResourceUtil;
import com.vellalia.base.SPUtil;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionFullScreenVideo;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionParams;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuFullScreenVideoAdListener;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class M4399MobAd extends InterMobAdInf{
    public static String TAG = "system.out";
    /**
     * Read only in init, so setDebug must be called before init to change the app id.
     */
    public static boolean isDebug = false;
    public static String SDK = "4399";
    private static M4399MobAd instance;

    /**
     * Stays landscape unless init finds a portrait configuration; initBannerView picks the banner
     * placement from it.
     */
    private String orientation = "landscape";
    private Activity mActivity;
    private String mAppId = "";
    /**
     * Set by preLoad from stored JSON and again by each show call; a load always uses the current
     * value.
     */
    private String mInterAdPosId,mFullScreenVideoPosId;
    private String mInterAdId = "INTER_AD_1",mFullScreenVideoAdId = "FULLSCREENVIDEO_AD_1";
    private AdUnionInterstitial mAdUnionInterstitial;
    private AdUnionFullScreenVideo mAdUnionFullScreenVideo;
    /**
     * isLoadInterAd is true only after the current interstitial reports loaded. The two isShow
     * flags remember a show request made before its ad was ready.
     */
    private boolean isLoadInterAd,isShowInterAd,isShowFullScreenVideo;
    /**
     * Placeholders until init reads the real display size; they are used only for the landscape
     * banner size.
     */
    private int screenWidth = 1280;
    private int screenHeight = 1080;
    public static M4399MobAd getInstance(){
        if (instance == null) {
            synchronized (M4399MobAd.class) {
                instance = new M4399MobAd();
            }
        }
        return instance;
    }

    public void setDebug(boolean debug){
        isDebug = debug;
    }
    @Override
    public void init(Activity activity, String appId) {
        mActivity = activity;
        mAppId = appId;
        // In debug mode, the given app id is replaced by a fixed one before the SDK starts.
        if (isDebug){
            mAppId = "1";
        }

        // Orientation is read once, at init; a later rotation does not change it.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = "portrait";
        }
        System.out.println(orientation);
        System.out.println("huawei appId.........." + mAppId);

        DisplayMetrics displayMetrics = mActivity.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        initSDK();
    }

    private void initSDK(){
        AdUnionParams params = new AdUnionParams.Builder(mAppId).setDebug(false).build();
        // preLoad runs only from the success callback. On failure, only a log line is written and
        // nothing is pre-loaded.
        AdUnionSDK.init(mActivity, params, new OnAuInitListener() {
            @Override
            public void onSucceed() {
                Log.i(TAG, "initSDK onSucceed........... ");
                preLoad();
            }

            @Override
            public void onFailed( String s) {
                Log.i(TAG, "initSDK onFailed........... " + s);
            }
        });
    }

    private void preLoad(){
        // The splash check runs before any ad is loaded, once per successful SDK init.
        showSplash();

        String inter_str = SPUtil.getStringSP(mActivity,"interstitias");
        try {
            // The stored text must be a JSON object such as {"INTER_AD_1":{"posId":...}}. If it
            // fails to parse, the caught JSONException skips both pre-loads. If INTER_AD_1 exists
            // but has no posId, getString throws, and the full-screen pre-load is skipped as well.
            JSONObject inter_json = new JSONObject(inter_str);
            if (inter_json.has("INTER_AD_1")){
                mInterAdPosId = inter_json.getJSONObject("INTER_AD_1").getString("posId");
                Log.e(TAG,"init mInterAdPosId.........."+mInterAdPosId);
                loadInterAd();
            }
            if (inter_json.has("FULLSCREENVIDEO_AD_1")){
                mFullScreenVideoPosId = inter_json.getJSONObject("FULLSCREENVIDEO_AD_1").getString("posId");
                Log.e(TAG,"init mFullScreenVideoPosId.........."+mFullScreenVideoPosId);
                loadFullScreenVideo();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInterstitialAd(String posId, String adId, int supportType,InterAdCallback mInterAdCallback) {
        mInterAdId = adId;
        // The new posId is used only by the next load. An ad already loaded or loading keeps the
        // posId it was created with.
        mInterAdPosId = posId;
        Log.e(TAG,"showInterstitialAd posId.........."+posId);
        if (mAdUnionInterstitial!=null && isLoadInterAd){
            mAdUnionInterstitial.show(); // 渲染完成后进行展示
        }else{
            // Not loaded yet, so the request is remembered and the load callback shows it. A load
            // starts only when none is pending, so that no second ad replaces the loading one.
            isShowInterAd = true;
            if (mAdUnionInterstitial == null) {
                loadInterAd();
            }
        }

    }

    /**
     * Each call replaces mAdUnionInterstitial with a new ad built from the current mInterAdPosId.
     * It clears isLoadInterAd until that ad's loaded callback fires.
     */
    private void loadInterAd(){
        Log.e(TAG,"loadInterAd mInterAdPosId.........."+mInterAdPosId);
        isLoadInterAd = false;
        mAdUnionInterstitial = new AdUnionInterstitial(mActivity,mInterAdPosId, new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
                isLoadInterAd = true;
                Log.i(TAG, "interstitial onInterstitialLoaded........... ");

                // Logs under mInterAdId as it is when the callback fires, that is, the ad id of
                // the latest show call.
                MobAd.log(SDK,mInterAdId, MobAd.AD_LOG_STATUS_READY);

                // Consumes a show request that arrived while the ad was loading.
                if (isShowInterAd){
                    isShowInterAd = false;
                    mAdUnionInterstitial.show(); // 渲染完成后进行展示
                }

            }

            @Override
            public void onInterstitialLoadFailed(String s) {
                // On failure isLoadInterAd stays false and a pending show request stays set. The
                // ad is dropped, so that the next show call loads again.
                Log.i(TAG, "interstitial onInterstitialLoadFailed........... " + s);
                mAdUnionInterstitial = null;
            }

            @Override
            public void onInterstitialClicked() {
                Log.i(TAG, "interstitial onInterstitialClicked........... ");
                MobAd.log(SDK,mInterAdId, MobAd.AD_LOG_STATUS_CLICK);
            }
            @Override
            public void onInterstitialClosed() {
                Log.i(TAG, "interstitial onInterstitialClosed........... ");
                // An interstitial is counted as shown when it closes. The reload that follows lets
                // the next show call display at once.
                MobAd.log(SDK,mInterAdId, MobAd.AD_LOG_STATUS_SHOW);

                loadInterAd();

            }
        });
    }

    @Override
    public boolean canShow() {
        return true;
    }
    @Override
    public void showFullScreenVideoAd(String posId, String adId, InterAdCallback mInterAdCallback) {
        mFullScreenVideoPosId = posId;
        mFullScreenVideoAdId = adId;

        if (mAdUnionFullScreenVideo!=null && mAdUnionFullScreenVideo.isReady()){
            mAdUnionFullScreenVideo.show();// 渲染完成后进行展示
        }else{
            isShowFullScreenVideo  = true;
            loadFullScreenVideo();
        }

    }

    private void loadFullScreenVideo(){
        Log.e(TAG,"loadFullScreenVideo mFullScreenVideoPosId.........."+mFullScreenVideoPosId);
        mAdUnionFullScreenVideo = new AdUnionFullScreenVideo(mActivity, mFullScreenVideoPosId, 1, new OnAuFullScreenVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
                Log.i(TAG, "fullScreenVideo onVideoAdLoaded........... ");
                MobAd.log(SDK,mFullScreenVideoAdId, MobAd.AD_LOG_STATUS_READY);

                // An older load that finishes first leaves the request to the ad in the field.
                if (isShowFullScreenVideo && mAdUnionFullScreenVideo.isReady()){
                    isShowFullScreenVideo = false;
                    mAdUnionFullScreenVideo.show();
                }
            }

            @Override
            public void onVideoAdShow() {
                Log.i(TAG, "fullScreenVideo onVideoAdShow........... ");
                // Full-screen video is counted as shown when the SDK reports the show, not on
                // close.
                MobAd.log(SDK,mFullScreenVideoAdId, MobAd.AD_LOG_STATUS_SHOW);
            }

            @Override
            public void onVideoAdFailed(String s) {
                // isShowFullScreenVideo stays set, so the next load of the current ad that
                // succeeds shows it.
                Log.i(TAG, "fullScreenVideo onVideoAdFailed........... " + s);
            }

            @Override
            public void onAdVideoBarClick() {

                Log.i(TAG, "fullScreenVideo onAdVideoBarClick........... ");
                MobAd.log(SDK,mFullScreenVideoAdId, MobAd.AD_LOG_STATUS_CLICK);

            }

            @Override
            public void onVideoAdClosed() {
                Log.i(TAG, "fullScreenVideo onVideoAdClosed........... ");

                // Reloads with the current mFullScreenVideoPosId, so the next show call can be
                // served at once.
                loadFullScreenVideo();
            }

            @Override
            public void onVideoAdComplete(boolean b) {
                Log.i(TAG, "fullScreenVideo onVideoAdComplete........... "+b);
            }
        });
    }

    /**
     * Container for the current banner; each showBannerAd replaces it with a newly inflated one.
     */
    private ViewGroup banner_view;
    @Override
    public void showBannerAd(String posId, String adId, int supportType) {

        Log.e(TAG,"showBannerAd posId.........."+posId);
        // 避免重复添加
        closeBanner();

        initBannerView();
        // adId is captured by the listener, so each banner logs under the id it was requested
        // with.
        AdUnionBanner bannerAdView = new AdUnionBanner(mActivity, posId, new OnAuBannerAdListener() {
            @Override
            public void onBannerLoaded(View bannerView) {
                Log.i(TAG, "banner onBannerLoaded........... "+bannerView);
                MobAd.log(SDK,adId, MobAd.AD_LOG_STATUS_READY);
                // The loaded banner view is placed inside the container that initBannerView
                // already attached to the activity.
                banner_view.addView(bannerView);
            }

            @Override
            public void onBannerFailed(String s) {
                Log.i(TAG, "banner onBannerFailed........... " + s);
            }

            @Override
            public void onBannerClicked() {
                Log.i(TAG, "banner onBannerClicked........... ");

                MobAd.log(SDK,adId, MobAd.AD_LOG_STATUS_CLICK);
            }

            @Override
            public void onBannerClosed() {
                Log.i(TAG, "banner onBannerClosed........... ");
                // Closing the banner removes its whole container from the screen.
                closeBanner();
            }
        });

        bannerAdView.loadAd();
    }

    private void initBannerView(){
        int banner_layout_id = ResourceUtil.getLayoutId(mActivity,"m4399_leyo_banner_layout");
        ResourceUtil.getId(mActivity,"banner_view");
        banner_view = (ViewGroup) mActivity.getLayoutInflater().inflate(banner_layout_id, null);

        FrameLayout.LayoutParams layoutParams;
        if ("portrait".equals(orientation)){
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        }else{
            // 默认 横屏
            layoutParams = new FrameLayout.LayoutParams(screenWidth/2, screenHeight/6);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER;
        }
        // addContentView lays the container over the activity's existing content instead of
        // replacing it.
        mActivity.addContentView(banner_view, layoutParams);
    }
    @Override
    public void closeBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (banner_view != null){
                    ViewGroup parent = (ViewGroup) banner_view.getParent();
                    if (parent != null) {
                        parent.removeView(banner_view);
                    }
                }

            }
        });
    }
    /**
     * Opens SplashActivity only when all three stored values agree. splash_id must be non-empty,
     * splash_sdk must equal SDK, and the current hour must appear in the comma-separated
     * splash_period.
     */
    public  void showSplash() {
        if (mActivity != null) {
            SharedPreferences gameData = mActivity.getSharedPreferences("gameData", Context.MODE_PRIVATE);
            String posId = gameData.getString("splash_id", "");

            if (!"".equals(posId)){
                String sdk = gameData.getString("splash_sdk","");
                if (SDK.equals(sdk)){
                    String period = gameData.getString("splash_period", "");
                    if (!"".equals(period)){
                        // The hour runs from 0 to 23 in the device's default time zone. At 20:15
                        // with period 8,20, the string ,20, is found in ,8,20,, so the splash
                        // opens.
                        String now_hour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                        // Commas are put around both strings, so that only a whole entry matches.
                        // With period "9,21", hours 2 and 1 do not match, while hour 21 does.
                        now_hour = "," + now_hour + ",";
                        period = "," + period + ",";

                        if (period.contains(now_hour)){
                            System.out.println("SHow   Splash...............");
                            Intent intent = new Intent(mActivity, SplashActivity.class);
                            // The stored position id goes to SplashActivity under the extra
                            // SPLASH_POS_ID.
                            intent.putExtra("SPLASH_POS_ID",posId);
                            mActivity.startActivity(intent);
                        }
                    }
                }
            }

        }

    }

    @Override
    public void onExit() {

    }

    @Override
    public String getSDK() {
        return SDK;
    }
}
