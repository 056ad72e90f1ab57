package com.mob4399.adunion;

import android.content.Context;
import android.util.Log;

import com.mob4399.adunion.listener.OnAuInitListener;

/**
 * Stand-in for the AdUnion ad SDK's initialisation: it fails for an empty app id and succeeds
 * for any other, later on the main thread.
 */
public class AdUnionSDK {
    private static String TAG = "AdUnionSDK";

    public static void init(Context context, final AdUnionParams params, final OnAuInitListener listener) {
        Log.i(TAG, "init appId " + params.appId + " debug " + params.debug);
        AdUnionAd.post(new Runnable() {
            @Override
            public void run() {
                if (params.appId == null || params.appId.isEmpty()) {
                    listener.onFailed("empty app id");
                } else {
                    listener.onSucceed();
                }
            }
        });
    }
}
