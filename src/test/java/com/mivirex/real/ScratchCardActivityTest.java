/*
 * Drives the scratch-card screen. An amount from its earing list is hidden under the scratch
 * layer; scratching uses one of ten daily cards and offers collection, and collecting pays the
 * amount and restarts the screen. With no cards left, a scratch sets the cooldown flag and shows
 * both the limit alert and a six-hour timer dialog. The helper scratches by sending synthetic
 * touch events straight to the card.
 */
package com.mivirex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cooltechworks.views.ScratchTextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ScratchCardActivityTest extends AppTest {

    /** A finger zig-zags over the whole card. */
    private static void scratch(ScratchTextView card) {
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int row = 0; row <= 10; row++) {
            float y = card.getHeight() * row / 10f;
            card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, row % 2 == 0 ? card.getWidth() : 0, y, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, card.getHeight(), 0));
        idle(0);
    }

    @Test
    public void scratchingRevealsTheAmountAndCollectingPaysIt() {
        ScratchCardActivity scratch = fromHome(R.id.ScratchLinearLayoutt, ScratchCardActivity.class).get();
        ScratchTextView card = scratch.findViewById(R.id.scratchcard);
        String amount = card.getText().toString();
        // The hidden text is one of the screen's earing values.
        assertTrue(Arrays.asList(scratch.earing).contains(amount));
        assertEquals("10", text(scratch, R.id.scratch_left));

        scratch(card);
        assertEquals("9", text(scratch, R.id.scratch_left));
        // After a scratch, one card is used and the retry view is shown.
        assertEquals(View.VISIBLE, scratch.findViewById(R.id.retry).getVisibility());
        Dialog collect = dialog();
        idle(10000);
        click(collect.findViewById(R.id.CollectCoidBuutoon));
        adFails();
        assertEquals(amount, text(scratch, R.id.total_spin));
        // Collecting restarts the screen, so the old one finishes.
        assertEquals(ScratchCardActivity.class, started(scratch));
        assertTrue(scratch.isFinishing());
    }

    @Test
    public void noScratchesLeftShowsTheLimitAlertAndTheCooldownUntilItHasPassed() {
        prefs(Constant.Scratch_Card).putString("date", today()).putInt("left", 0).commit();
        ActivityController<ScratchCardActivity> controller = launch(ScratchCardActivity.class);
        ScratchCardActivity scratch = controller.get();
        scratch(scratch.findViewById(R.id.scratchcard));
        assertTrue(Utils.getPref(app, Utils.scratch_card, false));
        // Two dialogs are open here, so the timer is picked by its view rather than through
        // dialog().
        List<Dialog> timers = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.txt_timer) != null).collect(Collectors.toList());
        assertEquals(1, timers.size());
        Dialog timer = timers.get(0);
        idle(1000);
        assertTrue(text(timer.getWindow().getDecorView(), R.id.txt_timer).startsWith("05:59:5"));
        AlertDialog alert = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().get();
        assertEquals("Today Your Scratch Limit Is Over , Better Luck Tomorrow.", text(alert.getWindow().getDecorView(), android.R.id.message));
        click(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(scratch.isFinishing());
        controller.pause().stop();
        // Once the screen is stopped, the countdown does not move over three seconds of looper
        // time.
        long stoppedAt = scratch.mTimeLeftInMillis;
        idle(3000);
        assertEquals(stoppedAt, scratch.mTimeLeftInMillis);

        // A timer whose end time has passed makes the next launch restore all ten cards and clear
        // the flag.
        prefs("scratchtimer").putBoolean("timerRunning1", true).putLong("endTime1", System.currentTimeMillis() - 1000).commit();
        assertEquals("10", text(launch(ScratchCardActivity.class).get(), R.id.scratch_left));
        assertFalse(Utils.getPref(app, Utils.scratch_card, false));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void offlineShowsTheRetryDialog() {
        assertRetryDialog(ScratchCardActivity.class);
    }
}
