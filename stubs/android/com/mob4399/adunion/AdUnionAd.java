package com.mob4399.adunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the AdUnion ad SDK: what its ad kinds share. No real ad is fetched. An ad loads
 * later on the main thread: an empty posId fails, any other is loaded. show() puts up a plain
 * dialog naming the ad's kind and posId, with a Click and a Close button, or fails when the ad is
 * not loaded.
 */
abstract class AdUnionAd {
    final Activity activity;
    final String posId;
    private final String kind;
    private boolean ready;

    AdUnionAd(Activity activity, String posId, String kind) {
        this.activity = activity;
        this.posId = posId;
        this.kind = kind;
    }

    void load() {
        post(new Runnable() {
            @Override
            public void run() {
                if (posId == null || posId.isEmpty()) {
                    onFailed(kind + " ad: no ad for an empty posId");
                } else {
                    ready = true;
                    onLoaded();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            onFailed(kind + " ad: not loaded");
            return;
        }
        ready = false;
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(kind + " ad " + posId)
                .setPositiveButton("Click", null)
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        onClosed();
                    }
                })
                .setCancelable(false).show();
        // Set after show, so that a click leaves the ad open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClicked();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                onShown();
            }
        });
    }

    /**
     * A plain view naming the ad's kind and posId, with one button.
     */
    LinearLayout adView(String buttonText, View.OnClickListener onButton) {
        LinearLayout view = new LinearLayout(activity);
        TextView text = new TextView(activity);
        text.setText(kind + " ad " + posId);
        Button button = new Button(activity);
        button.setText(buttonText);
        button.setOnClickListener(onButton);
        view.addView(text);
        view.addView(button);
        return view;
    }

    abstract void onLoaded();

    abstract void onFailed(String reason);

    void onShown() {
    }

    void onClicked() {
    }

    void onClosed() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
