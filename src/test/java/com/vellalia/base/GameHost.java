/*
 * Plays the game's side of one session for a person to watch. It launches InterAdActivity against
 * the admin API server on this machine, skips the splash the set-up asked for, then shows and
 * closes an interstitial and a rewarded video. Finally it presses back and prints every report the
 * server received. Nothing is asserted beyond the waits inside AdTestHost.
 */
package com.vellalia.base;

import static com.vellalia.base.AdTestHost.SERVER;
import static com.vellalia.base.AdTestHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.vellalia.base.demo.InterAdActivity;
import com.vellalia.base.m4399.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: Robolectric hosts the app as Android would, and this does the Unity game's
 * part. No test: `mvn test` leaves it out, and it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @Test
    public void run() {
        // Routes android.util.Log output to stdout, so SDK and MobAd logs interleave with the
        // game's lines.
        ShadowLog.stream = System.out;
        System.out.println("admin API stand-in at " + SERVER.url());
        InterAdActivity activity = AdTestHost.launch();

        // Takes the splash intent that launch started; skipSplash builds SplashActivity from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println("game: the set-up asked for " + intent);
        System.out.println("game: skips the splash ad");
        SplashActivity splash = AdTestHost.skipSplash(intent);
        System.out.println("game: splash finishing " + splash.isFinishing());

        System.out.println("game: showInterstitialAd(\"INTER_AD_1\")");
        activity.showInterstitialAd("INTER_AD_1");
        System.out.println("game: shown \"" + AdTestHost.latestAd() + "\", closes it");
        AdTestHost.press(AlertDialog.BUTTON_NEGATIVE);
        // Sleeps 500 ms and then drains the main looper, so work posted after the close runs
        // before the next ad is asked for.
        idle(500);

        System.out.println("game: InterAdActivity.showVideo()");
        InterAdActivity.showVideo();
        System.out.println("game: shown \"" + AdTestHost.latestAd() + "\", closes it");
        AdTestHost.press(AlertDialog.BUTTON_NEGATIVE);
        idle(500);

        System.out.println("game: presses back");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("game: activity finishing " + activity.isFinishing());
        System.out.println("admin API reports received: " + SERVER.reports);
    }
}
