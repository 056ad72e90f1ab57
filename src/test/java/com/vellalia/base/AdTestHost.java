package com.vellalia.base;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import admin.AdminApiServer;
import com.vellalia.base.demo.InterAdActivity;
import com.vellalia.base.m4399.SplashActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Launches the app as Android does, against the admin API stand-in on this machine.
 */
public class AdTestHost {
    public static final AdminApiServer SERVER = startServer();

    private static AdminApiServer startServer() {
        try {
            AdminApiServer server = new AdminApiServer(new File("stubs/admin"), 0);
            System.setProperty("mobad.url", server.url());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Launches InterAdActivity and waits until its ads are preloaded.
     */
    public static InterAdActivity launch() {
        SERVER.reports.clear();
        InterAdActivity activity = Robolectric.buildActivity(InterAdActivity.class).setup().get();
        waitFor("4399 INTER_AD_1 ready", "4399 FULLSCREENVIDEO_AD_1 ready", "4399 VIDEO_AD_1 ready");
        return activity;
    }

    /**
     * Runs the main looper until the admin API stand-in has received these reports.
     */
    public static void waitFor(String... reports) {
        List<String> wanted = Arrays.asList(reports);
        for (int i = 0; i < 200 && !SERVER.reports.containsAll(wanted); i++) {
            idle(25);
        }
        assertTrue(SERVER.reports + " lacks " + wanted, SERVER.reports.containsAll(wanted));
    }

    /**
     * Waits on the clock, then runs what other threads posted to the main looper.
     */
    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the SplashActivity that the set-up asked for, as Android would, and skips its ad.
     */
    public static SplashActivity skipSplash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle(0);
        ViewGroup container = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        return splash;
    }

    public static String latestAd() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    public static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }
}
