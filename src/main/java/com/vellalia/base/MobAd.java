package com.vellalia.base;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad layer that the game talks to: it fetches the ad config from the admin API, hands the
 * requests to the SDK implementations and reports ad events back, with one shared instance.
 */
public class MobAd {
    public static String TAG = "MobAd";
    public static final String AD_LOG_STATUS_READY = "ready";
    public static final String AD_LOG_STATUS_SHOW = "show";
    public static final String AD_LOG_STATUS_CLICK = "click";
    private static MobAd instance;
    /**
     * The admin API's address. The system property mobad.url replaces the one given to init.
     */
    private static String mUrl;

    private Activity mActivity;
    private InterMobAdInf mInterMobAd;
    private VideoMobAdInf mVideoMobAd;

    public static MobAd getInstance(){
        if (instance == null) {
            synchronized (MobAd.class) {
                instance = new MobAd();
            }
        }
        return instance;
    }

    public void init(final Activity activity, String url, final String sdk, final String version) {
        mActivity = activity;
        mUrl = System.getProperty("mobad.url", url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject config = new JSONObject(get(mUrl + "?sdk=" + encode(sdk) + "&version=" + encode(version)));
                    Iterator<String> keys = config.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        SPUtil.setStringSP(activity, key, config.getString(key));
                    }
                    Log.i(TAG, "init config.........." + config);
                } catch (IOException | JSONException e) {
                    Log.e(TAG, "init config failed, the saved one is used.........." + e);
                }
                // The implementations are set up on the main thread, from the config in gameData.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mInterMobAd.init(mActivity, SPUtil.getStringSP(mActivity, "appId"));
                        mVideoMobAd.init(mActivity, getPosId("videos", "VIDEO_AD_1"));
                    }
                });
            }
        }).start();
    }

    public void setMobAdSdk(InterMobAdInf interMobAd, VideoMobAdInf videoMobAd) {
        mInterMobAd = interMobAd;
        mVideoMobAd = videoMobAd;
    }

    public void showFullScreenVideoAd(String adId, InterAdCallback mInterAdCallback) {
        mInterMobAd.showFullScreenVideoAd(getPosId("interstitias", adId), adId, mInterAdCallback);
    }

    public void showVideoAd(String adId, MixedAdCallback mixedAdCallback) {
        mVideoMobAd.showVideoAd(getPosId("videos", adId), adId, mixedAdCallback);
    }

    public void onExit() {
        mInterMobAd.onExit();
        mVideoMobAd.onExit();
    }

    /**
     * The posId of an ad id in a config group such as {"VIDEO_AD_1":{"posId":"..."}}, "" when
     * there is none.
     */
    private String getPosId(String group, String adId) {
        try {
            return new JSONObject(SPUtil.getStringSP(mActivity, group)).getJSONObject(adId).getString("posId");
        } catch (JSONException e) {
            Log.e(TAG, "no posId for " + adId);
            return "";
        }
    }

    /**
     * Reports an ad event to the admin API on a background thread.
     */
    public static void log(final String sdk, final String adId, final String status) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    get(mUrl + "/log?sdk=" + encode(sdk) + "&adId=" + encode(adId) + "&status=" + encode(status));
                } catch (IOException e) {
                    Log.e(TAG, "log failed.........." + e);
                }
            }
        }).start();
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static String get(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            connection.disconnect();
        }
    }
}
