/*
 * Drives InterAdActivity through AdTestHost against the admin API server on this machine. It
 * covers the window set-up and splash overlay, the config saved to gameData, and the splash ad's
 * start and its hour window. It also covers interstitials shown at once or after a load, rewarded
 * video completion and errors, and finishing on back. Server reports are cleared before a step and
 * then checked with waitFor, so only that step's events count.
 */
package com.vellalia.base.demo;

import static com.vellalia.base.AdTestHost.SERVER;
import static com.vellalia.base.AdTestHost.launch;
import static com.vellalia.base.AdTestHost.latestAd;
import static com.vellalia.base.AdTestHost.press;
import static com.vellalia.base.AdTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vellalia.base.AdTestHost;
import com.vellalia.base.MixedAdCallback;
import com.vellalia.base.MobAd;
import com.vellalia.base.SPUtil;
import com.vellalia.base.m4399.M4399MobAd;
import com.vellalia.base.m4399.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InterAdActivityTest {
    /**
     * JUnit makes a new instance per test, so this list starts empty each time; callbacks append
     * in the order they fire.
     */
    private final List<String> videoEvents = new ArrayList<String>();

    @Test
    public void startIsFullScreenWithSplashOverlayAndImmersiveBars() {
        InterAdActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof InterAdApplication);
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        int splash = activity.getResources().getIdentifier("splash", "id", activity.getPackageName());
        assertNotNull(activity.findViewById(splash));
        // Five seconds of simulated main-looper time let the splash overlay's delayed removal run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(activity.findViewById(splash));

        // The hidden-bar flags are checked after a focus gain, which is where the activity is
        // expected to set them.
        activity.onWindowFocusChanged(true);
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(hidden, activity.getWindow().getDecorView().getSystemUiVisibility() & hidden);
    }

    @Test
    public void startSavesTheAdminConfigAndPreloadsTheAds() throws Exception {
        InterAdActivity activity = launch();
        assertEquals("fullscreen-pos-1", new JSONObject(SPUtil.getStringSP(activity, "interstitias"))
                .getJSONObject("FULLSCREENVIDEO_AD_1").getString("posId"));
        // MobAd stores each admin config key as its own string, so a plain value reads back
        // unchanged.
        assertEquals("4399", SPUtil.getStringSP(activity, "splash_sdk"));
    }

    @Test
    public void splashAdStartsInItsPeriodAndClosesWhenSkippedOrFailed() {
        InterAdActivity activity = launch();
        // Reads the splash start that launch caused from the shadow's queue of started intents.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("splash-pos-1", intent.getStringExtra("SPLASH_POS_ID"));

        SplashActivity splash = AdTestHost.skipSplash(intent);
        assertTrue(splash.isFinishing());

        // An Intent without SPLASH_POS_ID makes the load fail, and that failure must still finish
        // the activity.
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.isFinishing());

        // The hour only as the end of another entry, as hour 1 stands in "9,21".
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // At hour 14 the value is "9,114": neither entry is 14, so no splash may start, even
        // though "14" appears inside "114".
        SPUtil.setStringSP(activity, "splash_period", "9,1" + hour);
        M4399MobAd.getInstance().showSplash();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void interstitialShowsAtOnceWhenReadyElseWhenLoaded() {
        InterAdActivity activity = launch();
        activity.showInterstitialAd("INTER_AD_1");
        // The preloaded ad is used at once, so its dialog is up before any looper run.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Full-screen video ad fullscreen-pos-1", latestAd());
        activity.showInterstitialAd("INTER_AD_1");
        // The first show used up the loaded ad, so the second puts up nothing until a load posted
        // to the main looper runs.
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, ShadowAlertDialog.getLatestAlertDialog());

        SERVER.reports.clear();
        // Click leaves the dialog open because AdUnionAd sets that listener after show, so Close
        // can be pressed next; a ready report is expected again afterwards.
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_NEGATIVE);
        waitFor("4399 FULLSCREENVIDEO_AD_1 show", "4399 FULLSCREENVIDEO_AD_1 click", "4399 FULLSCREENVIDEO_AD_1 ready");
    }

    @Test
    public void rewardedVideoCompletesOrReportsItsError() {
        launch();
        InterAdActivity.mixedAdCallback = new MixedAdCallback() {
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
                videoEvents.add("complete");
            }

            @Override
            public void videoError(String s) {
                videoEvents.add("error");
            }
        };
        InterAdActivity.showVideo();
        assertEquals("Rewarded video ad video-pos-1", latestAd());
        // Not ready while that one shows: the unknown ad id is loaded, and fails.
        MobAd.getInstance().showVideoAd("NO_SUCH_AD", InterAdActivity.mixedAdCallback);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the unknown ad's error arrives here; the shown video reports nothing until it is
        // closed.
        assertEquals("[error]", videoEvents.toString());

        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // As with the interstitial, this second video shows only after a looper run.
        InterAdActivity.showVideo();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        SERVER.reports.clear();
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_NEGATIVE);
        waitFor("4399 VIDEO_AD_1 click", "4399 VIDEO_AD_1 show", "4399 VIDEO_AD_1 ready");
        // The completion lands after Close, behind the earlier error, and fires once.
        assertEquals("[error, complete]", videoEvents.toString());
    }

    @Test
    public void backKeyFinishes() {
        InterAdActivity activity = launch();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
