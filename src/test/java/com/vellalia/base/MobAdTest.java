/*
 * Checks MobAd's network paths. Log reports must reach the admin API with each value URL-encoded.
 * An unreachable admin API must leave init to use the appId already saved in gameData.
 */
package com.vellalia.base;

import static com.vellalia.base.AdTestHost.SERVER;
import static com.vellalia.base.AdTestHost.idle;
import static com.vellalia.base.AdTestHost.waitFor;
import static org.junit.Assert.assertTrue;

import com.vellalia.base.demo.InterAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MobAdTest {

    @Test
    public void logSendsTheEncodedReport() {
        AdTestHost.launch();
        // Left unencoded, the & would split the query and end adId early.
        MobAd.log("4399", "AD 1&2", MobAd.AD_LOG_STATUS_CLICK);
        waitFor("4399 AD 1&2 click");
    }

    @Test
    public void unreachableAdminUsesTheSavedConfig() {
        // Nothing answers on port 1, so the config fetch throws IOException and MobAd falls back
        // to what gameData holds.
        System.setProperty("mobad.url", "http://127.0.0.1:1/Admin/Api");
        try {
            SPUtil.setStringSP(RuntimeEnvironment.getApplication(), "appId", "saved-app");
            Robolectric.buildActivity(InterAdActivity.class).setup();
            boolean initialised = false;
            for (int i = 0; i < 100 && !initialised; i++) {
                idle(25);
                initialised = ShadowLog.getLogsForTag("AdUnionSDK").size() > 0;
            }
            assertTrue(ShadowLog.getLogsForTag("AdUnionSDK").get(0).msg.startsWith("init appId saved-app"));
        } finally {
            // Restores the server URL, which AdTestHost sets only once, for the later tests in
            // this JVM.
            System.setProperty("mobad.url", SERVER.url());
        }
    }
}
