/*
 * Drives the simple spin screen: five daily spins that each turn the wheel and pay the sector
 * under the pointer, then five extra spins offered one at a time, then a six-hour cooldown.
 * Seeding the screen's static RANDOM fixes where the wheel stops, and pausing the choreographer
 * holds it mid-turn. The spin count and last-used date live in the PREF_NAME preferences; the
 * cooldown lives in its own timer file plus the simple_spin flag.
 */
package com.mivirex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

public class SpinActivityTest extends AppTest {

    @Test
    public void spinTurnsTheWheelAndPaysTheSectorUnderThePointer() {
        ((Random) ReflectionHelpers.getStaticField(SpinActivity.class, "RANDOM")).setSeed(2);
        SpinActivity spin = fromHome(R.id.SpinLinearLayoutt, SpinActivity.class).get();
        assertEquals("5", text(spin, R.id.spin_left));

        click(spin.spinBtn);
        assertEquals("4", text(spin, R.id.spin_left));
        // The tap uses a spin at once, before the turn ends, and starts a rotation animation on
        // the wheel.
        assertTrue(spin.wheel.getAnimation() != null);
        idle(3600);
        Dialog collect = dialog();
        assertTrue(collect.isShowing());
        idle(10000);
        assertEquals("Congratulation You Win 28 Coin", text(collect.getWindow().getDecorView(), R.id.winTextView));

        click(collect.findViewById(R.id.CollectCoidBuutoon));
        adFails();
        assertFalse(collect.isShowing());
        assertEquals("28", text(spin, R.id.total_spin));
    }

    @Test
    public void aStopJustShortOfZeroPaysTheLastSectorAndTapsWhileTurningUseNoSpin() {
        ((Random) ReflectionHelpers.getStaticField(SpinActivity.class, "RANDOM")).setSeed(17);
        SpinActivity spin = launch(SpinActivity.class).get();
        ShadowChoreographer.setPaused(true);
        click(spin.spinBtn);
        click(spin.spinBtn);
        assertEquals("4", text(spin, R.id.spin_left));
        ShadowChoreographer.setPaused(false);
        idle(3600);
        Dialog collect = dialog();
        assertTrue(collect.isShowing());
        idle(10000);
        assertEquals("Congratulation You Win 0 Coin", text(collect.getWindow().getDecorView(), R.id.winTextView));
    }

    @Test
    public void noSpinsLeftInAFreshProcessOffersMoreSpins() {
        // The static count says 1 but the stored count for today is 0; the more-spins image
        // showing means the stored value wins on a fresh start.
        SpinActivity.left = 1;
        prefs(Constant.PREF_NAME).putString(PrefData.SpinDate, today()).putInt(PrefData.Spinleft, 0).commit();
        assertEquals(View.VISIBLE, launch(SpinActivity.class).get().findViewById(R.id.spinMoreImg).getVisibility());
    }

    @Test
    public void extraSpinsThenASixHourCooldownThatLeavesThroughTheAd() {
        prefs(Constant.PREF_NAME).putString(PrefData.SpinDate, today()).putInt(PrefData.Spinleft, 1).commit();
        ActivityController<SpinActivity> controller = fromHome(R.id.SpinLinearLayoutt, SpinActivity.class);
        SpinActivity spin = controller.get();
        View more = spin.findViewById(R.id.spinMoreImg);
        click(spin.spinBtn);
        idle(3600);
        // Each pass taps more, waits 30 seconds for the ad flow, receives one spin and uses it;
        // after the fifth pass the cooldown flag is set.
        for (int extra = 1; extra <= 5; extra++) {
            assertEquals(View.VISIBLE, more.getVisibility());
            click(more);
            idle(30000);
            assertEquals("1", text(spin, R.id.spin_left));
            if (extra == 1) {
                // A fresh launch after the first extra also reads 1, so the granted spin is
                // stored, not only shown.
                assertEquals("1", text(launch(SpinActivity.class).get(), R.id.spin_left));
            }
            click(spin.spinBtn);
            idle(3600);
        }
        assertTrue(Utils.getPref(app, Utils.simple_spin, false));

        click(spin.spinBtn);
        Dialog timer = dialog();
        idle(1000);
        assertTrue(text(timer.getWindow().getDecorView(), R.id.txt_timer).startsWith("05:59:5"));
        controller.pause().stop();
        // The new screen shows a timer dialog of its own, separate from the first one.
        launch(SpinActivity.class);
        assertTrue(dialog().isShowing());
        assertTrue(dialog() != timer);

        // Exit on the old timer goes through a failed ad and then closes the first screen.
        click(timer.findViewById(R.id.exit));
        adFails();
        assertTrue(spin.isFinishing());
    }

    @Test
    public void fiveSpinsReturnOnANewDayAndWhenTheCooldownHasPassed() {
        // A stored date from a past day resets the count to five even though zero were left.
        prefs(Constant.PREF_NAME).putString(PrefData.SpinDate, "01-01-2000").putInt(PrefData.Spinleft, 0).commit();
        assertEquals("5", text(launch(SpinActivity.class).get(), R.id.spin_left));

        prefs(Constant.PREF_NAME).putString(PrefData.SpinDate, today()).putInt(PrefData.Spinleft, 0).commit();
        Utils.setPref(app, Utils.simple_spin, true);
        // A running timer whose end time has passed counts as expired, so the count returns to
        // five and the flag clears.
        prefs("simplespintimer").putBoolean("timerRunning1", true).putLong("millisLeft1", 1000)
                .putLong("endTime1", System.currentTimeMillis() - 1000).commit();
        assertEquals("5", text(launch(SpinActivity.class).get(), R.id.spin_left));
        assertFalse(Utils.getPref(app, Utils.simple_spin, false));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void offlineShowsTheRetryDialog() {
        Utils.setPref(app, Utils.simple_spin, true);
        assertRetryDialog(SpinActivity.class);
    }
}
