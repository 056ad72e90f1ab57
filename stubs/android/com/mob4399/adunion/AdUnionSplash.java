package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

/**
 * Stand-in for the AdUnion ad SDK's splash ad: it loads when it is created and fills the given
 * container with a plain view naming the posId, whose Skip button dismisses it.
 */
public class AdUnionSplash extends AdUnionAd {
    private final ViewGroup container;
    private final OnAuSplashAdListener listener;

    public AdUnionSplash(Activity activity, ViewGroup container, String posId, OnAuSplashAdListener listener) {
        super(activity, posId, "Splash");
        this.container = container;
        this.listener = listener;
        load();
    }

    @Override
    void onLoaded() {
        View view = adView("Skip", new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                container.removeAllViews();
                listener.onSplashDismissed();
            }
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    void onFailed(String reason) {
        listener.onSplashLoadFailed(reason);
    }
}
