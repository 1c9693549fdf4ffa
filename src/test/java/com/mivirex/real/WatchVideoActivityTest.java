/*
 * Drives the video reward screen through its claim button. A first claim opens a dialog announcing
 * 50 coins; collecting it closes the dialog, shows a total of 50 and sets the video_screen
 * preference, and a second claim opens a countdown dialog instead without paying again. The second
 * test seeds that preference and an already expired end time, so launching finds the cooldown over
 * and a claim offers collecting again.
 */
package com.mivirex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;

public class WatchVideoActivityTest extends AppTest {

    @Test
    public void claimPaysFiftyThenTheHourCooldownShowsInstead() {
        WatchVideoActivity video = fromHome(R.id.Watchvideolayout, WatchVideoActivity.class).get();
        click(video.claim);
        Dialog collect = dialog();
        idle(30000);
        assertEquals("Congratulation You Win 50 Coin", text(collect.getWindow().getDecorView(), R.id.winTextView));
        click(collect.findViewById(R.id.CollectCoidBuutoon));
        adFails();
        assertFalse(collect.isShowing());
        assertEquals("50", text(video, R.id.total_spin));
        assertTrue(Utils.getPref(app, Utils.video_screen, false));

        // The second claim comes after the first claim has set video_screen, so the countdown
        // dialog opens instead of another collect dialog.
        click(video.claim);
        Dialog timer = dialog();
        assertTrue(timer.isShowing());
        idle(1000);
        // After one second of idle time the countdown reads just under an hour, so the prefix
        // 00:59:5 matches any remaining time from 00:59:50 to 00:59:59.
        assertTrue(text(timer.getWindow().getDecorView(), R.id.txt_timer).startsWith("00:59:5"));
        // The total stays at 50, so the countdown claim paid nothing.
        assertEquals("50", text(video, R.id.total_spin));

        video.onBackPressed();
        assertEquals(MainActivity.class, started(video));
        assertTrue(video.isFinishing());
    }

    @Test
    public void claimPaysAgainWhenTheCooldownHasPassed() {
        Utils.setPref(app, Utils.video_screen, true);
        // endTime1 lies one second in the past while timerRunning1 is still true, and the launch
        // is expected to reset video_screen to false.
        prefs("prefs2").putBoolean("timerRunning1", true).putLong("endTime1", System.currentTimeMillis() - 1000).commit();
        WatchVideoActivity video = launch(WatchVideoActivity.class).get();
        assertFalse(Utils.getPref(app, Utils.video_screen, false));
        assertFalse(dialog().isShowing());
        click(video.claim);
        assertNotNull(dialog().findViewById(R.id.CollectCoidBuutoon));
    }
}
