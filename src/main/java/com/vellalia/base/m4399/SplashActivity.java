/*
 * Shows a splash ad for the posId in the SPLASH_POS_ID extra inside a bare FrameLayout. It
 * finishes itself when the SDK listener reports the ad dismissed or failed to load, which returns
 * control to the activity beneath.
 */
package com.vellalia.base.m4399;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

/**
 * Full-screen splash ad for the SPLASH_POS_ID that M4399MobAd.showSplash gives. It finishes when
 * the ad is dismissed or fails to load.
 */
public class SplashActivity extends Activity {
    private String TAG = "system.out";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        // With no extra this is null; InterAdActivityTest starts it with an empty Intent and
        // expects it to finish.
        String posId = getIntent().getStringExtra("SPLASH_POS_ID");
        Log.e(TAG, "splash posId.........." + posId);
        // Nothing keeps the AdUnionSplash, so only the listener ends the activity.
        new AdUnionSplash(this, container, posId, new OnAuSplashAdListener() {
            @Override
            public void onSplashDismissed() {
                Log.i(TAG, "splash onSplashDismissed........... ");
                finish();
            }

            @Override
            public void onSplashLoadFailed(String s) {
                Log.i(TAG, "splash onSplashLoadFailed........... " + s);
                finish();
            }
        });
    }
}
