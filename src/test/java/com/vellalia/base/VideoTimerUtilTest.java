/*
 * Tests VideoTimerUtil's schedule. With a period of 1, no dialog is up at 1.5 s but a rewarded
 * video appears within the next 2 s. No dialog appears after stopTimer, and a period of 0 leaves
 * the timer field null.
 */
package com.vellalia.base;

import static com.vellalia.base.AdTestHost.idle;
import static com.vellalia.base.AdTestHost.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vellalia.base.m4399.M4399VMobAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VideoTimerUtilTest {

    @Test
    public void timerShowsAVideoAfterTwoSecondsUntilStopped() {
        VideoTimerUtil timer = new VideoTimerUtil();
        timer.startTimer(launch(), "video-pos-1", 1, M4399VMobAd.getInstance());
        idle(1500);
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // Runs up to 40 polls of 50 ms, so the first show may come as late as 3.5 s after the
        // start.
        for (int i = 0; i < 40 && ShadowDialog.getShownDialogs().isEmpty(); i++) {
            idle(50);
        }
        assertTrue(AdTestHost.latestAd().startsWith("Rewarded video ad"));

        timer.stopTimer();
        idle(0);
        // Counted after stopTimer and one looper drain, so a show that was already posted is
        // included and only a later one fails the check.
        int shown = ShadowDialog.getShownDialogs().size();
        idle(1500);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noPeriodSchedulesNothing() {
        VideoTimerUtil timer = new VideoTimerUtil();
        timer.startTimer(launch(), "video-pos-1", 0, M4399VMobAd.getInstance());
        assertNull(timer.timer);
    }
}
