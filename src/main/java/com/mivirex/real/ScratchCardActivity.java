/*
 * Runs a daily-limited scratch card. Each visit draws a random coin value from a table, and
 * revealing it spends one of the day's scratches and offers the coins through a collect dialog.
 * The remaining count and the day it belongs to are kept in the Scratch_Card preferences and reset
 * to 10 on a new day. Reaching zero starts a six-hour countdown, which is saved in onStop and
 * restored from its wall-clock deadline in onStart. Retry, collect and exit each go through an
 * interstitial ad and then finish the screen; retry and collect first relaunch it, so the next
 * card is drawn in a fresh onCreate.
 */
package com.mivirex.real;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cooltechworks.views.ScratchTextView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ScratchCardActivity extends AppCompatActivity {

    /**
     * Pool the card value is drawn from with a uniform index, so each value's chance is its count
     * over the array's 320 entries (40 rows of eight). For example, "30" appears in 14 rows,
     * giving 14/320, and "12" in 26 rows, giving 26/320. Every entry must parse as an int, since
     * the revealed text goes through Integer.parseInt.
     */
    String[] earing = {"3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"

            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "12", "18"
            , "3", "20", "24", "9", "7", "1", "15", "30"
    };

    private GradientDrawable drawable;
    private ScratchTextView scratchTextView;
    private LinearLayout retry;
    /**
     * Holds the application context rather than the activity, and PrefData is built on it in
     * onCreate.
     */
    public static Context con;
    private Button retrye;
    private TextView total_spin;
    /**
     * 21,600,000 ms is six hours; this is the full cooldown length and also the default when no
     * timer state is saved.
     */
    private static final long START_TIME_IN_MILLIS = 21600000;
    public boolean mTimerRunning;
    private CountDownTimer mCountDownTimer;
    /**
     * Wall-clock deadline of the running cooldown in epoch milliseconds, saved in onStop so
     * onStart can work out how much time passed while away.
     */
    public long mEndTime;
    /**
     * Remaining cooldown time, updated on every tick; a value below START_TIME_IN_MILLIS while
     * stopped is what makes Updatetimer restore the limit.
     */
    public long mTimeLeftInMillis;
    PrefData prefData;
    /**
     * Today's remaining scratches. It is static and shared by the reveal and retry listeners; it
     * is kept in step with the "left" preference after each change.
     */
    public static int left;
    private TextView scratch_left, txt_timer;
    private String format = "a";
    /**
     * Current timer dialog; dialogshow replaces it on every call, so it always refers to the most
     * recently built one.
     */
    private Dialog dialog;
    private InterstitialAd interstitialAd;
    private Button exitdl;
    private Button exit;
    /**
     * Created at field initialization with the activity as context, and used by onCreate to show
     * the coin total.
     */
    final Database database = new Database(this);
    private NativeAdLayout NativeBannerAdLayout, NativeAdLayout1;
    private ImageView imageGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        con = this.getApplicationContext();
        prefData = new PrefData(con);
        scratch_left = findViewById(R.id.scratch_left);
        // Points the shared static PrefData.pref and editor at the Scratch_Card preferences. Every
        // later read and write of "date" and "left" goes through these statics, so this must run
        // before the date check.
        PrefData.pref = this.getSharedPreferences(Constant.Scratch_Card, PrefData.PRIVATE_MODE);
        PrefData.editor = PrefData.pref.edit();
        scratchTextView = findViewById(R.id.scratchcard);
        retry = findViewById(R.id.retry);
        total_spin = findViewById(R.id.total_spin);
        imageGif = findViewById(R.id.imageGif);
        Glide.with(this)
                .load(R.drawable.finger)
                .into(imageGif);
        // The total, ads, card, reveal listener and retry listener are set up only when a
        // connection is found.
        if (Constant.isNetworkConnected(this)) {
            Constant.setTotalCoins(database, total_spin);

            NativeBannerAdLayout = findViewById(R.id.NativeBannerAdLayout);
            FacebookAdsHelper.LoadNativeBannerAd(this, NativeBannerAdLayout, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
            // Built unconditionally so that dialog, exit and txt_timer are non-null before the
            // reveal listener calls dialog.isShowing() and before the countdown text is written.
            dialogshow();
            // When the cooldown flag is set, a new timer dialog replaces the one just built and is
            // shown at once over the card. Its exit button must be wired after dialogshow, because
            // each call creates a new button.
            if (Utils.getPref(getApplicationContext(), Utils.scratch_card, false)) {
                dialogshow();
                dialog.show();
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExitTimer(dialog);
                    }
                });
            }
            // Reset the daily scratch limit when the stored date is missing or outdated
            String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            String storedDate = PrefData.pref.getString("date", "Aa");
            if (storedDate == "Aa") {
                PrefData.editor.putString("date", date);
                PrefData.editor.putInt("left", 10);
                scratch_left.setText("10");
                PrefData.editor.commit();
            }
            // Because the "Aa" placeholder can never equal a dd-MM-yyyy string, this check alone
            // also resets when nothing is stored. Any stored day other than today restores 10
            // scratches.
            if (!storedDate.equals(date)) {
                PrefData.editor.putString("date", date);
                PrefData.editor.putInt("left", 10);
                scratch_left.setText("10");
                PrefData.editor.commit();
            }
            // Read back from preferences, so reopening on the same day keeps the count; for
            // example, after three scratches it shows 7.
            left = PrefData.pref.getInt("left", 0);
            scratch_left.setText(left + "");
            Random r = new Random();
            // nextInt(earing.length) gives an index from 0 to 319, so every array entry can be
            // chosen.
            int randomInt = r.nextInt(earing.length);
            scratchTextView.setText(earing[randomInt]);

            scratchTextView.setRevealListener(new ScratchTextView.IRevealListener() {
                @Override
                public void onRevealed(ScratchTextView tv) {
                    // A card revealed with no scratches left pays nothing; the non-cancelable
                    // alert only closes the screen.
                    if (left == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ScratchCardActivity.this);
                        builder.setTitle("Alert");
                        builder.setCancelable(false);
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                        builder.setMessage("Today Your Scratch Limit Is Over , Better Luck Tomorrow.");
                        builder.show();

                    } else {
                        // Decrements, then commits synchronously before reading back, so the label
                        // shows the stored value; for example, 10 becomes 9.
                        left = left - 1;
                        PrefData.editor.putInt("left", left);
                        PrefData.editor.commit();
                        int scratchesLeft = PrefData.pref.getInt("left", -1);
                        scratch_left.setText(scratchesLeft + "");
                        // The retry button appears only after a paid reveal.
                        retry.setVisibility(View.VISIBLE);
                        // The revealed text is the drawn earing entry, so this is the coin amount
                        // passed to the collect dialog.
                        int coin = Integer.parseInt(tv.getText().toString());
                        CollectcoinDialog(ScratchCardActivity.this, coin, "Scratch");

                    }
                }

                @Override
                public void onRevealPercentChangedListener(ScratchTextView stv, float percent) {
                    // One timer dialog at a time, however many scratch steps follow.
                    if (Utils.getPref(getApplicationContext(), Utils.scratch_card, false) && !dialog.isShowing()) {
                        dialogshow();
                        dialog.show();
                        exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ExitTimer(dialog);
                            }
                        });
                    }
                    // With none left, every scratch step restarts the countdown from
                    // mTimeLeftInMillis and sets the cooldown flag, so the next visit opens with
                    // the timer dialog.
                    if (left == 0) {
                        startTimer();
                        Utils.setPref(getApplicationContext(), Utils.scratch_card, true);

                    }
                }
            });
            // Retry either starts the cooldown when the count is zero, or shows an interstitial
            // and then relaunches the screen to draw a new card.
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (left == 0) {
                        startTimer();
                        Utils.setPref(getApplicationContext(), Utils.scratch_card, true);
                        dialogshow();
                        dialog.show();
                        exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ExitTimer(dialog);
                            }
                        });
                    } else {
                        // The ad is created and loaded on each tap; its listener decides whether
                        // to relaunch after showing it or without it.
                        interstitialAd = FacebookAdsHelper.getFacebookInstance(ScratchCardActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID").createFacebookInterstitialAD(ScratchCardActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                        interstitialAd.loadAd();
                        // The shared loading dialog stays up until onAdLoaded or onError dismisses
                        // it.
                        FacebookAdsHelper.ad_load_dialoog.show();
                        FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd, new InterstitialAdListener() {
                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                // Once the shown ad is closed, it is released and the screen
                                // restarts, so onCreate draws a new card.
                                interstitialAd.destroy();
                                interstitialAd = null;
                                startActivity(new Intent(ScratchCardActivity.this, ScratchCardActivity.class));
                                finish();
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // The null check covers an error arriving after the ad was already
                                // released.
                                if (interstitialAd != null) {
                                    interstitialAd.destroy();
                                    interstitialAd = null;
                                }
                                startActivity(new Intent(ScratchCardActivity.this, ScratchCardActivity.class));
                                finish();
                                FacebookAdsHelper.ad_load_dialoog.dismiss();
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Loaded but not ready falls back to an immediate relaunch without
                                // showing the ad.
                                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                    interstitialAd.show();
                                    FacebookAdsHelper.ad_load_dialoog.dismiss();
                                } else {
                                    FacebookAdsHelper.ad_load_dialoog.dismiss();
                                    startActivity(new Intent(ScratchCardActivity.this, ScratchCardActivity.class));
                                    finish();
                                }
                            }

                            @Override
                            public void onAdClicked(Ad ad) {

                            }

                            @Override
                            public void onInterstitialDisplayed(Ad ad) {

                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {

                            }
                        });
                    }
                }
            });
        } else {

            // On this path none of the card setup above runs. The dialog can be dismissed only
            // once a connection is detected, and the screen then restarts to set the card up.
            View view = getLayoutInflater().inflate(R.layout.dialog_no_internet, null, false);
            // This local dialog is separate from the timer dialog field and is only reachable
            // through this listener.
            Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            retrye = view.findViewById(R.id.refreshButton);
            retrye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap checks the connection again; while offline it only shows a centered
                    // error toast and leaves the dialog up.
                    if (!Constant.isNetworkConnected(ScratchCardActivity.this)) {

                        Toast toast = TastyToast.makeText(ScratchCardActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        dialog.dismiss();
                        startActivity(new Intent(ScratchCardActivity.this, ScratchCardActivity.class));
                        finish();
                    }
                }
            });

            dialog.show();
        }
    }

    /**
     * Shows an interstitial before closing the given timer dialog and finishing. Whether the ad is
     * dismissed, fails, or loads without being ready, the screen finishes without relaunching,
     * unlike retry and collect.
     */
    public void ExitTimer(Dialog dialog) {
        interstitialAd = FacebookAdsHelper.getFacebookInstance(ScratchCardActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID").createFacebookInterstitialAD(ScratchCardActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
        // The loading dialog is dismissed in onAdLoaded or onError, whichever comes first.
        FacebookAdsHelper.ad_load_dialoog.show();
        FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd, new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.destroy();
                interstitialAd = null;
                // The timer dialog is non-cancelable, so this is the only way it closes on the
                // exit path.
                dialog.dismiss();
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
                dialog.dismiss();
                finish();
                FacebookAdsHelper.ad_load_dialoog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    FacebookAdsHelper.ad_load_dialoog.dismiss();
                } else {
                    FacebookAdsHelper.ad_load_dialoog.dismiss();
                    dialog.dismiss();
                    finish();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

    }

    private void startTimer() {
        // Each scratch step and retry tap with none left starts the timer again, so the earlier
        // one is stopped first.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // The deadline is stored before the timer starts; onStop saves it and onStart turns it
        // back into a remaining duration.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        // Ticks once a second, counting down from whatever was left; a stored value of 3,600,000
        // resumes a one-hour countdown.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Keeping the latest remaining time here is what lets onStop save progress.
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // By now the last tick has left mTimeLeftInMillis below the full duration, so
                // Updatetimer takes its reset branch.
                mTimerRunning = false;
                Updatetimer();
            }
        }.start();
        // Marked running before Updatetimer, so that call only refreshes the text.
        mTimerRunning = true;
        Updatetimer();
    }


    /**
     * A running timer only refreshes its text. A stopped timer with less than the full six hours
     * left means a cooldown has ended. It resets the limit to 10, clears the scratch_card flag,
     * rearms the full duration and closes the timer dialog. A stopped timer still at exactly
     * START_TIME_IN_MILLIS changes nothing.
     */
    private void Updatetimer() {
        if (mTimerRunning) {
            System.out.print("hsduh");
            updateCountDownText();
        } else if (mTimeLeftInMillis < START_TIME_IN_MILLIS) {
            // Cooldown finished: restore the scratch limit
            PrefData.editor.putInt("left", 10);
            PrefData.editor.commit();
            // Reread so the static count matches what was just stored.
            left = PrefData.pref.getInt("left", 0);

            scratch_left.setText("10");
            Utils.setPref(getApplicationContext(), Utils.scratch_card, false);
            // Rearming the full duration makes later calls while stopped do nothing, until the
            // next cooldown lowers it again.
            mTimeLeftInMillis = START_TIME_IN_MILLIS;
            updateCountDownText();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private void updateCountDownText() {
        // Hours within the current day, minutes within the hour, and seconds within the minute.
        // For example, 3,723,000 ms gives 1 hour, 62-60=2 minutes and 3723-3720=3 seconds, shown
        // as "01:02:03"; the full 21,600,000 ms shows "06:00:00".
        int hours = (int) TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis) - (int) TimeUnit.DAYS
                .toHours(TimeUnit.MILLISECONDS.toDays(mTimeLeftInMillis));
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis) - TimeUnit.HOURS
                .toMinutes(TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis)));

        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(mTimeLeftInMillis) - TimeUnit.MINUTES
                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis)));

        format = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        // The text is always formatted, but it is written only while the cooldown flag is set and
        // a timer dialog has been built.
        if (Utils.getPref(getApplicationContext(), Utils.scratch_card, false) && txt_timer != null) {
            txt_timer.setText(format);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Timer state goes to its own "scratchtimer" preferences, apart from the scratch count,
        // and apply() writes it asynchronously.
        SharedPreferences prefs = getSharedPreferences("scratchtimer", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("millisLeft1", mTimeLeftInMillis);
        editor.putBoolean("timerRunning1", mTimerRunning);
        editor.putLong("endTime1", mEndTime);
        editor.apply();
        // Cancelled so it does not tick while the screen is stopped; onStart starts a new timer
        // from the saved deadline.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restore the cooldown timer state saved in onStop
        SharedPreferences prefs = getSharedPreferences("scratchtimer", MODE_PRIVATE);
        // With nothing saved, this defaults to the full duration and stopped, so the Updatetimer
        // call below changes nothing on a first run.
        mTimeLeftInMillis = prefs.getLong("millisLeft1", START_TIME_IN_MILLIS);
        mTimerRunning = prefs.getBoolean("timerRunning1", false);
        updateCountDownText();
        // A saved stopped timer below the full duration restores the limit here; a saved running
        // one only refreshes its text before being resumed below.
        Updatetimer();
        if (mTimerRunning) {
            mEndTime = prefs.getLong("endTime1", 0);
            // Time spent away counts against the cooldown. For example, a deadline two hours ahead
            // gives 7,200,000 ms, and the timer restarts from there.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            // A passed deadline is clamped to zero and marked stopped, and because zero is below
            // the full duration, Updatetimer restores 10 scratches.
            if (mTimeLeftInMillis < 0) {
                mTimeLeftInMillis = 0;
                mTimerRunning = false;
                updateCountDownText();
                Updatetimer();
            } else {
                startTimer();
            }
        }
    }

    /**
     * Builds a new non-cancelable timer dialog each call and repoints the dialog, txt_timer and
     * exit fields at it. It does not show the dialog or dismiss an earlier one, so callers show it
     * and attach the exit listener afterwards.
     */
    public void dialogshow() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.count_timer);
        dialog.setCancelable(false);
        ImageView gifImageview= dialog.findViewById(R.id.gifImageview);
        Glide.with(this).load(R.drawable.timer).into(gifImageview);
        NativeAdLayout nativeAdLayout = dialog.findViewById(R.id.NativeAdLayout);
        // Each call loads a new native ad into the new dialog's layout.
        FacebookAdsHelper.loadNativeAd(ScratchCardActivity.this, nativeAdLayout, "YOUR_NATIVE_PLACEMENT_ID");
        txt_timer = dialog.findViewById(R.id.txt_timer);
        exit = dialog.findViewById(R.id.exit);
    }

    public void CollectcoinDialog(final Activity activity, final int coin, final String cartname) {
        // This local database shadows the field and is the one the collect callbacks write to.
        final Database database = new Database(activity);
        final Dialog CoinCollectdialog = new Dialog(activity);
        CoinCollectdialog.setContentView(R.layout.collect_coin_item);
        CoinCollectdialog.setCanceledOnTouchOutside(false);
        CoinCollectdialog.setCancelable(false);

        NativeAdLayout1 = CoinCollectdialog.findViewById(R.id.NativeAdLayout);
        FacebookAdsHelper.loadNativeAd(activity, NativeAdLayout1, "YOUR_NATIVE_PLACEMENT_ID");
        CoinCollectdialog.show();
        final Button CollectCoidBuutoon = CoinCollectdialog.findViewById(R.id.CollectCoidBuutoon);
        final TextView winTextView = CoinCollectdialog.findViewById(R.id.winTextView);
        final TextView timerText = CoinCollectdialog.findViewById(R.id.timerText);

        // The win text and collect button appear only after ten seconds; until then the dialog
        // cannot be closed.
        new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long l) {
                // Shows whole seconds left after a "00:0" prefix; for example, 4,000 ms left shows
                // "00:04".
                timerText.setText("00:0" + l / 1000);
            }

            @Override
            public void onFinish() {
                timerText.setVisibility(View.INVISIBLE);
                winTextView.setText("Congratulation You Win " + coin + " Coin");
                CollectCoidBuutoon.setVisibility(View.VISIBLE);
            }
        }.start();
        CollectCoidBuutoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coins are granted only through this button, after the ad flow.
                interstitialAd = FacebookAdsHelper.getFacebookInstance(ScratchCardActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID").createFacebookInterstitialAD(ScratchCardActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                interstitialAd.loadAd();
                FacebookAdsHelper.ad_load_dialoog.show();
                FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialAd.destroy();
                        interstitialAd = null;
                        // Records the coins under the given label, refreshes the shown total, then
                        // relaunches for a new card. The error path and the not-ready path record
                        // the coins in the same way.
                        database.insert_trns(cartname, coin);
                        Constant.setTotalCoins(database, total_spin);
                        CoinCollectdialog.dismiss();
                        startActivity(new Intent(ScratchCardActivity.this, ScratchCardActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        if (interstitialAd != null) {
                            interstitialAd.destroy();
                            interstitialAd = null;
                        }
                        database.insert_trns(cartname, coin);
                        Constant.setTotalCoins(database, total_spin);
                        CoinCollectdialog.dismiss();
                        startActivity(new Intent(ScratchCardActivity.this, ScratchCardActivity.class));
                        finish();
                        FacebookAdsHelper.ad_load_dialoog.dismiss();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // When the ad is shown, the coins are recorded later in
                        // onInterstitialDismissed rather than here.
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            FacebookAdsHelper.ad_load_dialoog.dismiss();
                        } else {
                            FacebookAdsHelper.ad_load_dialoog.dismiss();
                            database.insert_trns(cartname, coin);
                            Constant.setTotalCoins(database, total_spin);
                            CoinCollectdialog.dismiss();
                            startActivity(new Intent(ScratchCardActivity.this, ScratchCardActivity.class));
                            finish();

                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }
        });
    }
}
