package com.mob4399.adunion;

import android.app.Activity;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

/**
 * Stand-in for the AdUnion ad SDK's banner ad: loadAd() gives a plain view naming the posId. A
 * tap on it is the ad's click, and its Close button closes it.
 */
public class AdUnionBanner extends AdUnionAd {
    private final OnAuBannerAdListener listener;

    public AdUnionBanner(Activity activity, String posId, OnAuBannerAdListener listener) {
        super(activity, posId, "Banner");
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    @Override
    void onLoaded() {
        View view = adView("Close", new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                listener.onBannerClosed();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View banner) {
                listener.onBannerClicked();
            }
        });
        listener.onBannerLoaded(view);
    }

    @Override
    void onFailed(String reason) {
        listener.onBannerFailed(reason);
    }
}
