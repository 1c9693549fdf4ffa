/*
 * Checks the partner-app offer screen, reached from its home tile. When the package is absent,
 * Install opens the partner's store page; when it is present, Open launches the partner and starts
 * a usage ticker thread. The screen's done counter records how far the ticker got. Tests set done
 * directly and then pause and resume the screen, which is when stages are paid into the income
 * rows. A teardown interrupts the ticker thread so it never outlives its test.
 */
package com.mivirex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class OfferActivityTest extends AppTest {

    /**
     * Package name of the partner app that the offer promotes.
     */
    static final String PARTNER = "com.allvehicleinformation.rtoexamandfuelprice";
    private ActivityController<OfferActivity> controller;

    private OfferActivity open(boolean installed) {
        // Installing a package with a launcher activity lets the screen find a launch intent,
        // which turns the button into Open and shows Review.
        if (installed) {
            ShadowPackageManager pm = shadowOf(app.getPackageManager());
            PackageInfo partner = new PackageInfo();
            partner.packageName = PARTNER;
            pm.installPackage(partner);
            ComponentName main = new ComponentName(PARTNER, PARTNER + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, launcher);
        }
        controller = fromHome(R.id.Hotlayout, OfferActivity.class);
        return controller.get();
    }

    private void returnToOffer() {
        // Pausing and resuming stands for the player coming back from the partner app; idle(0)
        // runs the tasks that the resume posted.
        controller.pause().resume();
        idle(0);
    }

    @After
    public void stopUsageTimer() {
        // The field is private, so it is read by reflection; a test that never opened the screen
        // leaves controller null.
        Thread timer = controller == null ? null : ReflectionHelpers.getField(controller.get(), "thread");
        if (timer != null) {
            timer.interrupt();
        }
    }

    @Test
    public void notInstalledOpensTheStorePage() {
        OfferActivity offer = open(false);
        Button install = offer.findViewById(R.id.InstallButton);
        assertEquals("Install", install.getText());
        assertEquals(View.GONE, offer.findViewById(R.id.ReviewButton).getVisibility());
        click(install);
        assertEquals("market://details?id=" + PARTNER, shadowOf(offer).getNextStartedActivity().getDataString());
    }

    @Test
    public void openLaunchesThePartnerAndPaysTheStagesReached() {
        OfferActivity offer = open(true);
        Button install = offer.findViewById(R.id.InstallButton);
        assertEquals("Open", install.getText());
        assertEquals(View.VISIBLE, offer.findViewById(R.id.ReviewButton).getVisibility());
        click(install);
        assertEquals("Time Start Now", ShadowToast.getTextOfLatestToast());
        assertEquals(PARTNER, shadowOf(offer).getNextStartedActivity().getComponent().getPackageName());
        // The tap sets done to 1 before any stage is reached.
        assertEquals(1, offer.done);

        // the usage timer reached its 3-minute stage, then on a later use its 5-minute stage
        offer.done = 4;
        // done 4 pays 100 and a second return with 4 pays nothing more; done 6 then adds another
        // 100 for a total of 200, and the day's collect count is stored as 1.
        returnToOffer();
        assertEquals("100", database.sum_income());
        offer.done = 4;
        returnToOffer();
        assertEquals("100", database.sum_income());
        offer.done = 6;
        returnToOffer();
        assertEquals("200", database.sum_income());
        assertEquals(1, app.getSharedPreferences("offer", 0).getInt("Dailycollect", 0));
    }

    @Test
    public void aSecondOpenStopsTheFirstTickerAndAnEarlyReturnReachesNoStage() throws InterruptedException {
        OfferActivity offer = open(true);
        click(offer.findViewById(R.id.InstallButton));
        Thread first = ReflectionHelpers.getField(offer, "thread");
        // A second Open tap replaces the ticker, and the first thread ends within two seconds; a
        // return right away leaves done at 0.
        click(offer.findViewById(R.id.InstallButton));
        first.join(2000);
        assertFalse(first.isAlive());
        returnToOffer();
        assertEquals(0, offer.done);
    }

    @Test
    public void leavingStopsTheTickerAndReopeningPaysThreeMinutesOnceADay() throws InterruptedException {
        OfferActivity offer = open(true);
        click(offer.findViewById(R.id.InstallButton));
        Thread timer = ReflectionHelpers.getField(offer, "thread");
        offer.done = 4;
        returnToOffer();
        assertEquals("100", database.sum_income());
        // Destroying the screen ends the ticker. Reopening on the same day and reaching done 4
        // again pays nothing, so the total stays at 100.
        controller.pause().stop().destroy();
        timer.join(2000);
        assertFalse(timer.isAlive());

        controller = fromHome(R.id.Hotlayout, OfferActivity.class);
        click(controller.get().findViewById(R.id.InstallButton));
        controller.get().done = 4;
        returnToOffer();
        assertEquals("100", database.sum_income());
    }

    @Test
    public void aFiveMinuteUseAloneOnADayPaysTwoHundred() {
        OfferActivity offer = open(true);
        click(offer.findViewById(R.id.InstallButton));
        // done 6 with no earlier stage that day pays 200 at once.
        offer.done = 6;
        returnToOffer();
        assertEquals("200", database.sum_income());
    }

    @Test
    public void reviewPaysOnceAfterItIsConfirmed() {
        OfferActivity offer = open(true);
        click(offer.findViewById(R.id.ReviewButton));
        // Review opens the partner's store page; returning afterwards shows the confirm dialog.
        assertTrue(shadowOf(offer).getNextStartedActivity().getDataString().endsWith("id=" + PARTNER));

        returnToOffer();
        CheckBox reviewed = dialog().findViewById(R.id.chechboxReview);
        assertTrue(dialog().isShowing());
        click(reviewed);
        // The confirm button appears only after the box is ticked.
        View confirm = dialog().findViewById(R.id.reReviewbutton);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        click(confirm);
        // Confirming pays nothing yet: with no income rows the sum is null.
        assertEquals(null, database.sum_income());

        returnToOffer();
        // The return after confirming pays 100 once, and later returns add nothing.
        assertEquals("100", database.sum_income());
        returnToOffer();
        assertEquals("100", database.sum_income());
    }
}
