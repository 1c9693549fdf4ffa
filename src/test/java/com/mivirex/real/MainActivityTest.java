/*
 * Checks the home screen: its coin total summed from the database, the once-a-day bonus, the tiles
 * that open each screen after a failed interstitial, the rate and share intents, the offline retry
 * dialog and the shayari list. The total is read as text and refreshed on resume, so tests insert
 * rows and then pause and resume or relaunch. To reach the next day, the bonus date is moved back
 * in its preferences.
 */
package com.mivirex.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsZeroCoinsOnAnEmptyDatabase() {
        MainActivity home = launch(MainActivity.class).get();
        // An empty database shows the total as two zeros, not as a single 0.
        assertEquals("00", text(home, R.id.total_spin));
    }

    @Test
    public void anUpgradedDatabaseKeepsTakingRows() {
        database.insert_trns("Spin", 30);
        // The row of 30 is gone after the upgrade, so the total of 12 comes only from the row
        // inserted after it.
        database.onUpgrade(database.getWritableDatabase(), 1, 2);
        database.insert_trns("Spin", 12);
        assertEquals("12", text(launch(MainActivity.class).get(), R.id.total_spin));
    }

    @Test
    public void coinTotalIsTheSumOfRowsAndRefreshesOnResume() {
        ActivityController<MainActivity> controller = launch(MainActivity.class);
        database.insert_trns("Spin", 30);
        database.insert_trns("Scratch", 12);
        // Resuming recounts the total: 30 + 12 = 42.
        controller.pause().resume();
        assertEquals("42", text(controller.get(), R.id.total_spin));
    }

    @Test
    public void dailyBonusPaysOncePerDay() {
        MainActivity home = launch(MainActivity.class).get();
        View bonus = home.findViewById(R.id.bonusLinearLayout);
        assertEquals(View.VISIBLE, bonus.getVisibility());

        launch(SpinActivity.class).pause().stop();
        click(bonus);
        // The bonus adds 50 to the total, shows a snackbar and hides its tile.
        assertEquals("50", text(home, R.id.total_spin));
        assertEquals("Congrats You Collected 50 Coin", snackbar(home));
        assertEquals(View.INVISIBLE, bonus.getVisibility());

        MainActivity sameDay = launch(MainActivity.class).get();
        assertEquals(View.INVISIBLE, sameDay.findViewById(R.id.bonusLinearLayout).getVisibility());

        // Moving the stored bonus date to a past day makes the next launch show the tile again.
        prefs(Constant.Daily_Bonus).putString("date", "01-01-2000").commit();
        MainActivity nextDay = launch(MainActivity.class).get();
        assertEquals(View.VISIBLE, nextDay.findViewById(R.id.bonusLinearLayout).getVisibility());
    }

    @Test
    public void everyTileOpensItsScreenWhenTheAdFails() {
        MainActivity home = launch(MainActivity.class).get();
        // tiles and screens pair by index, so tiles[i] must open screens[i].
        int[] tiles = {R.id.SpinLinearLayoutt, R.id.Watchvideolayout, R.id.ScratchLinearLayoutt, R.id.LuckySpinLayout,
                R.id.Transactionlayout, R.id.Hotlayout, R.id.Withdrewlayout};
        Class<?>[] screens = {SpinActivity.class, WatchVideoActivity.class, ScratchCardActivity.class, LuckySpinActivity.class,
                Transaction.class, OfferActivity.class, WithdrawActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home.findViewById(tiles[i]));
            // The ad dialog shows on each tap and is gone after the failure; started consumes each
            // intent, so every pass sees only its own screen.
            assertTrue(FacebookAdsHelper.ad_load_dialoog.isShowing());
            adFails();
            assertEquals(screens[i], started(home));
            assertFalse(FacebookAdsHelper.ad_load_dialoog.isShowing());
        }
    }

    @Test
    public void rateUsFallsBackToTheWebStoreAndShareOffersTheStoreAddress() {
        String web = "https://play.google.com/store/apps/details?id=com.mivirex.real";
        MainActivity home = launch(MainActivity.class).get();
        // With checking on, starting an intent that no activity resolves throws. Only the web
        // address is made resolvable, so the intent that gets started carries it.
        shadowOf(home.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        click(home.findViewById(R.id.rateus));
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());

        // Checking is turned off so that the share chooser can start without any resolver
        // registered.
        shadowOf(home.getApplication()).checkActivities(false);
        click(home.findViewById(R.id.share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the plain send intent in EXTRA_INTENT, and its text must include the
        // web store address.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(web));
    }

    @Test
    public void offlineRetryKeepsTheDialogUntilOnline() {
        assertRetryDialog(MainActivity.class);
    }

    @Test
    public void tappedShayariOpensWithItsTextAndABanner() {
        MainActivity home = launch(MainActivity.class).get();
        RecyclerView list = home.findViewById(R.id.GodShariReacyclerView);
        // A fresh adapter gives the shayari texts in list order, so index 1 is the second row.
        String second = new GodShayariAdapter(home).Shayari[1];
        assertEquals(second, text(list.getChildAt(1), R.id.ShayariTextview));

        click(list.getChildAt(1));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ViewShayariActivity.class.getName(), open.getComponent().getClassName());
        // The reader is built from the tap's intent, so the text must arrive through that intent;
        // one child in the banner container shows that a banner view was added.
        Activity reader = Robolectric.buildActivity(ViewShayariActivity.class, open).setup().get();
        assertEquals(second, text(reader, R.id.viewTextview));
        assertEquals(1, ((ViewGroup) reader.findViewById(R.id.bannercontainer)).getChildCount());
    }
}
