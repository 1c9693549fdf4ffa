/*
 * Drives the lucky-spin screen, where the player picks one value, spins, and is paid only when the
 * stop matches the pick; a six-hour cooldown follows once the daily spins run out. Reseeding the
 * screen's static RANDOM makes the stops repeatable, and pausing Robolectric's choreographer holds
 * the wheel mid-turn. Spin counts are read from on-screen text and payments from the database's
 * income rows.
 */
package com.mivirex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;

import com.nex3z.togglebuttongroup.button.CircularToggle;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Random;

public class LuckySpinActivityTest extends AppTest {

    /** Picks a value, spins and collects; returns the collect dialog's texts. */
    private static String[] spin(LuckySpinActivity lucky, int choice) {
        CircularToggle pick = lucky.findViewById(choice);
        click(pick);
        click(lucky.findViewById(R.id.spin_now));
        // 3.6 seconds of looper time lets the turn end and the collect dialog appear; its texts
        // are read before collecting.
        idle(3600);
        Dialog collect = dialog();
        String[] shown = {text(collect.getWindow().getDecorView(), R.id.winTextView), text(collect.getWindow().getDecorView(), R.id.CollectCoidBuutoon)};
        assertFalse(pick.isChecked());
        idle(10000);
        // Collecting starts an ad, which fails half a second later, and then the dialog closes.
        click(collect.findViewById(R.id.CollectCoidBuutoon));
        adFails();
        assertFalse(collect.isShowing());
        return shown;
    }

    @Test
    public void aMatchPaysThePickAndAMissPaysNothing() {
        ((Random) ReflectionHelpers.getStaticField(LuckySpinActivity.class, "RANDOM")).setSeed(3);
        LuckySpinActivity lucky = fromHome(R.id.LuckySpinLayout, LuckySpinActivity.class).get();
        assertEquals("15", text(lucky, R.id.spin_left));

        assertEquals("Congratulation You Win 50 Coin", spin(lucky, R.id.choice_1)[0]);
        assertEquals("14", text(lucky, R.id.spin_left));
        assertEquals("50", text(lucky, R.id.total_spin));

        String[] miss = spin(lucky, R.id.choice_1);
        // A miss still writes an income row with amount 0, so two spins leave two rows and the
        // coin total stays at 50.
        assertEquals(" Sorry You Don't Get Coin not match", miss[0]);
        assertEquals("Next Try", miss[1]);
        assertEquals("13", text(lucky, R.id.spin_left));
        assertEquals("50", text(lucky, R.id.total_spin));
        Cursor rows = database.RetrivIncomeData();
        assertEquals(2, rows.getCount());
        rows.moveToLast();
        // Column 1 holds the source name and column 2 holds the amount.
        assertEquals("Lucky Spin", rows.getString(1));
        assertEquals(0, rows.getInt(2));
        rows.close();
    }

    @Test
    public void aStopJustShortOfZeroIsAMissAndTapsWhileTurningUseNoSpin() {
        ((Random) ReflectionHelpers.getStaticField(LuckySpinActivity.class, "RANDOM")).setSeed(17);
        LuckySpinActivity lucky = launch(LuckySpinActivity.class).get();
        // With frame callbacks paused the wheel cannot finish, so the second tap lands while it
        // turns and the count drops only once, from 15 to 14.
        ShadowChoreographer.setPaused(true);
        CircularToggle pick = lucky.findViewById(R.id.choice_1);
        click(pick);
        click(lucky.findViewById(R.id.spin_now));
        click(lucky.findViewById(R.id.spin_now));
        assertEquals("14", text(lucky, R.id.spin_left));
        // With seed 17 the stop lands just short of zero degrees, which counts as a miss.
        ShadowChoreographer.setPaused(false);
        idle(3600);
        assertTrue(dialog().isShowing());
        assertEquals(" Sorry You Don't Get Coin not match", text(dialog().getWindow().getDecorView(), R.id.winTextView));
        assertFalse(pick.isChecked());
    }

    @Test
    public void noPickUsesNoSpin() {
        LuckySpinActivity lucky = launch(LuckySpinActivity.class).get();
        click(lucky.findViewById(R.id.spin_now));
        assertEquals("Please Select Value", snackbar(lucky));
        assertEquals("15", text(lucky, R.id.spin_left));
    }

    @Test
    public void noSpinsLeftStartsTheCooldownUntilItHasPassed() {
        // Today's date with zero spins left means the daily spins are used up before the screen
        // starts.
        prefs(Constant.Lucky_Spin).putString("date", today()).putInt("left", 0).commit();
        LuckySpinActivity lucky = launch(LuckySpinActivity.class).get();
        click(lucky.findViewById(R.id.spin_now));
        assertTrue(Utils.getPref(app, Utils.lucky_spin, false));
        Dialog timer = dialog();
        assertTrue(timer.isShowing());
        idle(1000);
        // The cooldown counts down from six hours, so one second in it reads 05:59:5 followed by
        // one more digit.
        assertTrue(text(timer.getWindow().getDecorView(), R.id.txt_timer).startsWith("05:59:5"));

        // A running timer whose end time passed a second ago makes the next launch treat the
        // cooldown as over: the spins reset to 15 and the flag clears.
        prefs("luckyspintimer").putBoolean("timerRunning1", true).putLong("endTime1", System.currentTimeMillis() - 1000).commit();
        assertEquals("15", text(launch(LuckySpinActivity.class).get(), R.id.spin_left));
        assertFalse(Utils.getPref(app, Utils.lucky_spin, false));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void offlineShowsTheRetryDialog() {
        assertRetryDialog(LuckySpinActivity.class);
    }
}
