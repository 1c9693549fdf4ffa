/*
 * Gives every screen test one base: a shared application context and database, helpers that move
 * Robolectric's paused main looper by hand, and ways to start screens directly or through the home
 * screen. Most helpers idle the looper after acting, so work the app posts during a click or a
 * start has run before the test asserts. Network state, started intents and the latest dialog come
 * from Robolectric shadows. Tests set network and preferences before they launch the screen those
 * settings affect.
 */
package com.mivirex.real;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * What every screen test shares: the host's looper, network, dialogs and started screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built over the same application context the tests use, so a test can insert rows before a
     * screen starts and read back rows a screen wrote.
     */
    final Database database = new Database(app);

    /**
     * Resetting Glide after each test keeps its process-wide instance from carrying state into the
     * next test.
     */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /**
     * The main looper stays paused, so time moves only here: the clock goes forward by millis and
     * every task due in that span runs. For example, idle(3600) lets any delay of up to 3.6
     * seconds fire.
     */
    static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Ad loads end in the SDK's onError half a second later. */
    static void adFails() {
        idle(500);
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> screen) {
        // setup takes the screen through create, start and resume, and the idle after it runs what
        // those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /** Opens a screen as a user does: the app's start, its home tile, then the interstitial that fails here. */
    static <T extends Activity> ActivityController<T> fromHome(int tile, Class<T> screen) {
        MainActivity home = launch(MainActivity.class).get();
        // Home starts the screen only after the ad fails, so the started intent is read after
        // adFails.
        click(home.findViewById(tile));
        adFails();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Fails if home started a different screen; if home started none, opened is null and the
        // next line throws.
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // Building from home's own intent passes on any extras home put into it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, opened).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected gives a Wi-Fi network in the connected state; otherwise no active network is
        // set, which is how these tests put the app offline.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    SharedPreferences.Editor prefs(String name) {
        // Returns an editor, so each caller must commit before it launches the screen that reads
        // the file.
        return app.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    static String today() {
        // Day, month and year in the form the tests store as a screen's last-used date, in the
        // default time zone.
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date());
    }

    /** Offline, the screen shows the retry dialog; retry keeps it while offline, and online closes it and restarts the screen. */
    void assertRetryDialog(Class<? extends Activity> screen) {
        // The network goes off before the launch so that the screen starts offline.
        online(false);
        Activity offlineScreen = launch(screen).get();
        Dialog offline = dialog();
        assertTrue(offline.isShowing());
        click(offline.findViewById(R.id.refreshButton));
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.isShowing());
        online(true);
        click(offline.findViewById(R.id.refreshButton));
        assertFalse(offline.isShowing());
        assertEquals(screen, started(offlineScreen));
        assertTrue(offlineScreen.isFinishing());
    }

    static Dialog dialog() {
        // This is the last dialog shown anywhere in the test, so call it right after the step that
        // opens the dialog you want.
        return ShadowDialog.getLatestDialog();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static Class<?> started(Activity activity) {
        // Robolectric hands out each started intent only once, so a second call returns the next
        // intent or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    /** The text of the snackbar the screen shows. */
    static String snackbar(Activity activity) {
        // Looks up the text view that the Material snackbar uses; returns null when no snackbar is
        // shown.
        TextView bar = activity.findViewById(R.id.snackbar_text);
        return bar == null ? null : bar.getText().toString();
    }
}
