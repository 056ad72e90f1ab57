/*
 * Drives M4399MobAd and M4399VMobAd directly on a launched activity, with AdUnionAd's behaviour
 * underneath. An ad asked for before any load is shown once that load ends. Banners are sized by
 * orientation, and a second show replaces the first. A banner is removed by closeBanner or by its
 * Close button. Debug mode changes the appId sent to the SDK.
 */
package com.vellalia.base.m4399;

import static com.vellalia.base.AdTestHost.SERVER;
import static com.vellalia.base.AdTestHost.launch;
import static com.vellalia.base.AdTestHost.latestAd;
import static com.vellalia.base.AdTestHost.press;
import static com.vellalia.base.AdTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vellalia.base.ResourceUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class M4399MobAdTest {

    @Test
    public void interstitialAskedBeforeItsLoadIsShownByTheLoad() {
        Activity activity = launch();
        M4399MobAd ad = new M4399MobAd();
        // An empty app id fails the SDK's init, so nothing is preloaded.
        ad.init(activity, "");
        // Both requests come before any load has run, so no dialog is up yet.
        ad.showInterstitialAd("inter-pos-2", "INTER_AD_1", 0, null);
        ad.showInterstitialAd("inter-pos-2", "INTER_AD_1", 0, null);
        assertNull(latestAd());
        // Cleared here, so the ready report awaited below comes from this load and not from
        // launch's preloads.
        SERVER.reports.clear();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Interstitial ad inter-pos-2", latestAd());
        waitFor("4399 INTER_AD_1 ready");

        SERVER.reports.clear();
        // Click keeps the dialog open, so Close follows; a fresh ready report shows the ad loads
        // again after closing.
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_NEGATIVE);
        waitFor("4399 INTER_AD_1 click", "4399 INTER_AD_1 show", "4399 INTER_AD_1 ready");
    }

    @Test
    public void videosAskedWhileALoadIsPendingAreShownByALaterLoad() {
        Activity activity = launch();
        M4399VMobAd video = new M4399VMobAd();
        // Initialised with video-pos-1 but asked for video-pos-2; the dialog must name
        // video-pos-2.
        video.init(activity, "video-pos-1");
        video.showVideoAd("video-pos-2", "VIDEO_AD_1", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rewarded video ad video-pos-2", latestAd());

        M4399MobAd ad = new M4399MobAd();
        ad.init(activity, "");
        // With an empty app id nothing is preloaded, so both requests wait on a load.
        ad.showFullScreenVideoAd("fullscreen-pos-2", "FULLSCREENVIDEO_AD_1", null);
        ad.showFullScreenVideoAd("fullscreen-pos-2", "FULLSCREENVIDEO_AD_1", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Full-screen video ad fullscreen-pos-2", latestAd());
    }

    @Test
    @Config(qualifiers = "w1280dp-h1080dp-land")
    public void landscapeBannerTakesHalfTheWidthAndASixthOfTheHeightAtTheTop() {
        Activity activity = launch();
        M4399MobAd ad = new M4399MobAd();
        ad.init(activity, "demo-app-4399");
        ad.showBannerAd("banner-pos-1", "BANNER_AD_1", 0);
        ViewGroup banner = banner(activity);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The qualifiers give 1280×1080 dp at the default mdpi density, where dp equal px: 1280 /
        // 2 = 640 wide and 1080 / 6 = 180 high.
        assertEquals(640, params.width);
        assertEquals(180, params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER, params.gravity);

        SERVER.reports.clear();
        // Running the posted load fills the banner; a tap on the inner ad view is then reported as
        // the ad's click.
        shadowOf(Looper.getMainLooper()).idle();
        banner.getChildAt(0).performClick();
        waitFor("4399 BANNER_AD_1 ready", "4399 BANNER_AD_1 click");
        // Closing removes the banner container, so a lookup by its id finds nothing.
        ad.closeBanner();
        assertNull(banner(activity));
    }

    @Test
    public void portraitBannerWrapsAtTheBottomAndASecondShowReplacesTheFirst() {
        Activity activity = launch();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Counted before any banner, so after two shows exactly one added view proves that the
        // second replaced the first.
        int views = content.getChildCount();
        M4399MobAd ad = new M4399MobAd();
        ad.init(activity, "demo-app-4399");
        ad.showBannerAd("banner-pos-1", "BANNER_AD_1", 0);
        ad.showBannerAd("banner-pos-2", "BANNER_AD_1", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(views + 1, content.getChildCount());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner(activity).getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);

        // The banner's own Close button.
        ((ViewGroup) banner(activity).getChildAt(0)).getChildAt(1).performClick();
        // The Close button reports the banner closed, and that also removes the container.
        assertNull(banner(activity));
    }

    @Test
    public void debugGivesTheSdkAppIdOne() {
        Activity activity = launch();
        M4399MobAd ad = new M4399MobAd();
        ad.setDebug(true);
        try {
            ad.init(activity, "demo-app-4399");
        } finally {
            ad.setDebug(false);
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdUnionSDK");
        // Reads the last SDK log line, since launch logs inits earlier; with debug on, the appId
        // sent is 1 and not demo-app-4399.
        assertEquals("init appId 1 debug false", logs.get(logs.size() - 1).msg);
    }

    private static ViewGroup banner(Activity activity) {
        // Finds the banner container by resource name; null when no banner is attached.
        return (ViewGroup) activity.findViewById(ResourceUtil.getId(activity, "banner_view"));
    }
}
