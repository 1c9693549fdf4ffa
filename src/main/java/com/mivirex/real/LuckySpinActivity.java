/*
 * Runs a daily wheel game in which the player picks one of six values and spins a wheel that stops
 * at a random angle, which is mapped to one of 19 labelled slices. A match pays the landed value
 * in coins, through a collect dialog that records a transaction once an interstitial ad closes or
 * fails. Spins come from a stored count of 15 per calendar day, shared through the static PrefData
 * editor. When the count reaches zero, a lock flag and a six-hour countdown block spinning. The
 * countdown is saved in onStop and rebuilt from its stored end time in onStart, and when it
 * finishes it restores the 15 spins. Without a network connection, only a blocking retry dialog is
 * shown, and none of the wheel listeners are attached.
 */
package com.mivirex.real;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.snackbar.Snackbar;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.CircularToggle;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class LuckySpinActivity extends AppCompatActivity {

    /**
     * The wheel is rotated by RotateAnimation with fillAfter, so it keeps the final angle of each
     * spin.
     */
    private ImageView wheel;
    private Dialog dialog1,dialog3,dialog;
    private GradientDrawable drawable;
    /**
     * Holds the value picked in the toggle group, or 0 when nothing is picked. A spin is refused
     * while it is 0, and it is reset to 0 after every spin.
     */
    private int chosenValue = 0;
    SingleSelectToggleGroup choices;
    private static final Random RANDOM = new Random();

    /**
     * degree is the absolute end angle of the latest spin. degreeOld is that angle reduced modulo
     * 360 and becomes the start angle of the next spin.
     */
    private int degree = 0, degreeOld = 0;

    private LinearLayout spin_now;
    private TextView spin_left;
    private TextView total_spin;
    /**
     * Holds the spins remaining today, mirrored in the "left" preference; 0 triggers the lock and
     * the countdown on the next tap.
     */
    public static int left;
    private Button retrye;

    private TextView txt_timer;
    PrefData prefData;
    private Button exit;

    public static Context con;
    private NativeAdLayout NativeAdLayout1;
    private NativeAdLayout NativeBannerAdLayout;
    private InterstitialAd interstitialAd;
    private String format="a";
    /**
     * Six hours (6 × 3,600,000 ms), the length of the lock countdown and the value it is rearmed
     * to after finishing.
     */
    private static final long START_TIME_IN_MILLIS = 21600000;
    public boolean mTimerRunning;
    public long mEndTime;
    /**
     * Holds the countdown time remaining, updated on each tick and persisted as "millisLeft1" in
     * onStop.
     */
    public long mTimeLeftInMillis;
    private CountDownTimer mCountDownTimer;
    private Button exitdl;
    final Database database = new Database(this);
    /**
     * Half the width of one slice: 19 slices share 360 degrees, so each is about 18.947 degrees
     * wide and half is about 9.4737.
     */
    private static final float HALF_SECTOR = 9.473684F;
    /**
     * Holds the slice labels in order of increasing angle, with slice i covering
     * [(2i+1)·HALF_SECTOR, (2i+3)·HALF_SECTOR). Labels are parsed as integers, so "05" pays 5 and
     * "00" yields 0, which no choice can equal.
     */
    private static final String[] sectors = {"08", "10", "38", "26", "50", "12", "23", "07", "21", "11", "05", "30", "13", "20", "09", "28", "16", "01", "00"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_spin);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
        con =getApplicationContext();
        prefData = new PrefData(con);
        // The daily date and spin count below are read and written through this static preference
        // file and editor.
        PrefData.pref = getSharedPreferences(Constant.Lucky_Spin, PrefData.PRIVATE_MODE);
        PrefData.editor = PrefData.pref.edit();

        choices = findViewById(R.id.group_choices);
        spin_now = findViewById(R.id.spin_now);
        wheel = findViewById(R.id.wheel);
        spin_left = findViewById(R.id.spin_left);
        total_spin = findViewById(R.id.total_spin);

        if (Constant.isNetworkConnected(this)) {
            NativeBannerAdLayout=findViewById(R.id.NativeBannerAdLayout);
            FacebookAdsHelper.LoadNativeBannerAd(this,NativeBannerAdLayout,"YOUR_FACEBOOK_NATIVE_BANNER_PLACEMENT_ID");
            Constant.setTotalCoins(database, total_spin);
            // Builds the timer dialog up front, so txt_timer and exit exist for onStart and
            // Updatetimer even when the wheel is not locked.
            dialogshow();
            // The lock flag survives restarts, so a locked wheel reopens straight into a freshly
            // built timer dialog whose exit button runs ExitTimer.
            if (Utils.getPref(getApplicationContext(), Utils.lucky_spin, false)) {
                dialogshow();
                dialog.show();
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ExitTimer(dialog);
                    }
                });
            }
            // Maps each toggle to the value it bets on; all six values appear among the slice
            // labels.
            choices.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.choice_1:
                            chosenValue = 50;
                            break;
                        case R.id.choice_a:
                            chosenValue = 26;
                            break;
                        case R.id.choice_b:
                            chosenValue = 38;
                            break;
                        case R.id.choice_c:
                            chosenValue = 20;
                            break;
                        case R.id.choice_d:
                            chosenValue = 11;
                            break;
                        case R.id.choice_e:
                            chosenValue = 5;
                            break;
                    }
                }
            });
            // Holds today's date as day-month-year text, compared with the stored one to reset the
            // count once per calendar day.
            String todayDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
            String date = PrefData.pref.getString("date", "Aa");

            if (date == "Aa") {
                PrefData.editor.putString("date", todayDate);
                PrefData.editor.putInt("left", 15);
                spin_left.setText("15");
                PrefData.editor.commit();
            }

            // A stored date other than today, including the "Aa" default when nothing is stored,
            // resets the count to 15 and saves today's date.
            if (!date.equals(todayDate)) {
                PrefData.editor.putString("date", todayDate);
                PrefData.editor.putInt("left", 15);
                spin_left.setText("15");
                PrefData.editor.commit();
            }

            // Read after any reset, so it holds 15 on a new day or the count left from earlier the
            // same day.
            left = PrefData.pref.getInt("left", 0);

            spin_left.setText("" + left);
            spin_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // When no spins are left, this tap starts the countdown and sets the lock. The
                    // check below then sees the lock and shows the timer dialog on this same tap.
                    if (left == 0) {
                        startTimer();
                        Utils.setPref(getApplicationContext(), Utils.lucky_spin, true);
                        }
                    if (Utils.getPref(getApplicationContext(), Utils.lucky_spin, false)) {
                        dialogshow();
                        dialog.show();
                        exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ExitTimer(dialog);
                            }
                        });
                    } else {
                            // Spinning requires a prior choice. chosenValue is cleared after each
                            // spin, so every spin needs a fresh selection.
                            if (chosenValue != 0) {
                                // Taps while the wheel is still turning use no spin.
                                if (left != 0 && (wheel.getAnimation() == null || wheel.getAnimation().hasEnded())) {
                                    // Uses one spin and commits at once, so the reduced count is
                                    // kept even if the activity closes mid-spin.
                                    left = left - 1;
                                    PrefData.editor.putInt("left", left);
                                    PrefData.editor.commit();
                                    // The label shows the value read back from storage; -1 would
                                    // appear only if the key were missing.
                                    int spinsLeft = PrefData.pref.getInt("left", -1);
                                    spin_left.setText("" + spinsLeft);
                                    // With fillAfter the wheel already shows degree, so starting
                                    // from degree % 360 draws no visible jump. For example, a
                                    // previous end of 3700 restarts at 100.
                                    degreeOld = degree % 360;
                                    // Picks a value from 3500 to 3859, about ten turns plus an
                                    // offset. Modulo 360 that covers each angle 0 to 359 exactly
                                    // once, so every stop angle is equally likely.
                                    degree = RANDOM.nextInt(360) + 3500;
                                    RotateAnimation rotateAnimation = new RotateAnimation(degreeOld, degree, RotateAnimation.RELATIVE_TO_SELF,
                                            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                                    // The 3.5-second decelerating spin is what the
                                    // wheel.getAnimation().hasEnded() check above waits for.
                                    rotateAnimation.setDuration(3500);
                                    rotateAnimation.setFillAfter(true);
                                    rotateAnimation.setInterpolator(new DecelerateInterpolator());
                                    rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            try {
                                                // Example: degree 3700 gives 3700 % 360 = 100 and
                                                // 360 − 100 = 260, which falls in slice 13, "20".
                                                // The argument is always from 1 to 360.
                                                int landed = Integer.parseInt(getSector(360 - (degree % 360)));

                                                // A hit pays the landed value, for example 38 coins
                                                // for choosing 38 and landing on "38". A miss opens
                                                // the same dialog with 0.
                                                if (chosenValue == landed) {
                                                    CollectcoinDialog(LuckySpinActivity.this, landed, "Lucky Spin");
                                                } else {
                                                    CollectcoinDialog(LuckySpinActivity.this, 0, "Lucky Spin");
                                                }
                                                // All toggles are unchecked and chosenValue is cleared
                                                // so that the next spin demands a new pick.
                                                CircularToggle button1 = findViewById(R.id.choice_1);
                                                CircularToggle button2 = findViewById(R.id.choice_a);
                                                CircularToggle button3 = findViewById(R.id.choice_b);
                                                CircularToggle button4 = findViewById(R.id.choice_c);
                                                CircularToggle button5 = findViewById(R.id.choice_d);
                                                CircularToggle button6 = findViewById(R.id.choice_e);
                                                button1.setChecked(false);
                                                button2.setChecked(false);
                                                button3.setChecked(false);
                                                button4.setChecked(false);
                                                button5.setChecked(false);
                                                button6.setChecked(false);

                                                chosenValue = 0;
                                            } catch (Exception ex) {

                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {

                                        }
                                    });
                                    wheel.startAnimation(rotateAnimation);
                                }
                            } else {
                                Snackbar snackbar = Snackbar.make(view, "Please Select Value", Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundResource(R.color.red);
                                TextView textView1 = snackbarView.findViewById(R.id.snackbar_text);
                                textView1.setTextColor(getResources().getColor(R.color.white));
                                snackbar.show();
                            }
                        }
                }
            });
        } else {
            // Offline, the screen only shows this non-cancelable dialog. Retrying while connected
            // relaunches the activity so that onCreate takes the online branch.
            final View layout = getLayoutInflater().inflate(R.layout.dialog_no_internet, null, false);

            final Dialog mDialog = new Dialog(this);
            mDialog.setContentView(layout);
            mDialog.setCancelable(false);

            retrye = layout.findViewById(R.id.refreshButton);
            retrye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constant.isNetworkConnected(LuckySpinActivity.this)) {
                        mDialog.dismiss();
                        startActivity(new Intent(LuckySpinActivity.this, LuckySpinActivity.class));
                        finish();
                    } else {
                        Toast toast = TastyToast.makeText(LuckySpinActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            });

            mDialog.show();
        }
    }

    /**
     * This maps an angle to its slice label. The last slice covers [350.5, 369.5), so 360 lands
     * there, and so do angles below HALF_SECTOR (about 9.47), which are counted past 360.
     */
    private String getSector(int degrees) {
        if (degrees < HALF_SECTOR) {
            degrees += 360;
        }
        int i = 0;
        String sector = null;
        do {
            final int start = i * 2;
            final float minRange = (start + 1) * HALF_SECTOR;
            final float maxRange = (start + 3) * HALF_SECTOR;
            // Slice i starts at (2i+1)·HALF_SECTOR. For 260, 260 / 9.4737 ≈ 27.44 lies in [27,
            // 29), so i = 13. Because wrapped input spans [9.47, 369.47), every argument from 1 to
            // 360 finds a slice and null is not returned.
            if (degrees < minRange || degrees >= maxRange) continue;
            sector = sectors[i];
        } while (sector == null && ++i < sectors.length);
        return sector;
    }

    /**
     * Closes the lock screen through an interstitial. The timer dialog is dismissed and the
     * activity finishes when the ad is dismissed, fails, or reports loaded without being ready.
     * When an ad does show, finishing waits for its dismissal.
     */
    public void ExitTimer(Dialog dialog) {
        interstitialAd = FacebookAdsHelper.getFacebookInstance(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID").createFacebookInterstitialAD(LuckySpinActivity.this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
        // A shared loading dialog stays up until the ad either loads or fails.
        FacebookAdsHelper.ad_load_dialoog.show();
        FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd, new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAd.destroy();
                interstitialAd = null;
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
                // A load callback for an ad that was cleared or is not actually ready is treated
                // like a failure, so the user is not left on the loading dialog.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    FacebookAdsHelper.ad_load_dialoog.dismiss();
                    dialog.dismiss();
                    finish();
                } else {
                    interstitialAd.show();
                    FacebookAdsHelper.ad_load_dialoog.dismiss();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    private void  startTimer() {
        // A tap with no spins left starts the timer again, so the earlier one is stopped first.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Stores the wall-clock end so onStart can work out the remaining time after the app was
        // stopped.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        // Counts down from the current remaining time rather than six hours, so a tap while locked
        // continues where the countdown was.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                Updatetimer();
            }
        }.start();
        mTimerRunning = true;
        // With mTimerRunning set, this only refreshes the countdown text.
        Updatetimer();
    }

    /**
     * While running, this only refreshes the text. Once stopped with less than six hours left, the
     * countdown has been used up: the spins return to 15, the lock flag is cleared, the time is
     * rearmed to six hours and the timer dialog closes. At exactly six hours nothing changes.
     */
    private void Updatetimer(){
        if (mTimerRunning) {
            System.out.print("hsduh");
            updateCountDownText();
        } else {
            // Rearming also writes 6 hours back, so a second call with the timer stopped finds
            // exactly six hours and does nothing.
            if (mTimeLeftInMillis < START_TIME_IN_MILLIS) {
                PrefData.editor.putInt("left", 15);
                PrefData.editor.commit();
                // Refreshes the static count from storage, so the next tap can spin again without
                // reopening the screen.
                left = PrefData.pref.getInt("left", 0);
                spin_left.setText("15");
                Utils.setPref(getApplicationContext(), Utils.lucky_spin, false);
                mTimeLeftInMillis = START_TIME_IN_MILLIS;
                updateCountDownText();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }

    private void updateCountDownText() {
        // Each part is the total in that unit minus the whole larger units. For 3,725,000 ms that
        // gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, "01:02:05".
        int hour = (int) TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis)
                - (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(mTimeLeftInMillis));
        int minute = (int) TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis)
                - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis));
        int second = (int) TimeUnit.MILLISECONDS.toSeconds(mTimeLeftInMillis)
                - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis));
        // Hours wrap at 24 because of the day subtraction; six hours shows as "06:00:00".
        format = String.format(Locale.getDefault(),"%02d:%02d:%02d", hour, minute, second);
        // the timer dialog only exists once dialogshow() has run
        if (txt_timer != null && Utils.getPref(getApplicationContext(), Utils.lucky_spin, false)) {
            txt_timer.setText(format);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences prefs = getSharedPreferences("luckyspintimer", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("millisLeft1", mTimeLeftInMillis);
        editor.putBoolean("timerRunning1", mTimerRunning);
        editor.putLong("endTime1", mEndTime);
        editor.apply();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("luckyspintimer", MODE_PRIVATE);
        // Defaults to six hours and not running when nothing has been saved yet.
        mTimeLeftInMillis = prefs.getLong("millisLeft1", START_TIME_IN_MILLIS);
        mTimerRunning = prefs.getBoolean("timerRunning1", false);

        updateCountDownText();
        // Runs on the stored values first. A stopped timer below six hours is rearmed here, and a
        // running one only has its text refreshed.
        Updatetimer();
        if (mTimerRunning) {
            mEndTime = prefs.getLong("endTime1", 0);
            // Derives the remaining time from the saved end. For example, an end six hours after
            // locking, reopened two hours later, leaves four hours.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

            // A countdown that ran out while the screen was stopped is treated as finished, so
            // Updatetimer restores the spins and clears the lock.
            if (mTimeLeftInMillis < 0) {
                mTimeLeftInMillis = 0;
                mTimerRunning = false;
                updateCountDownText();
                Updatetimer();
            } else {
                // Restarts ticking with the remaining time; startTimer recomputes the same end
                // time from it.
                startTimer();
            }
        }
    }


    public void dialogshow(){
        // Each call replaces the dialog field and rebinds txt_timer and exit to the new views, so
        // listeners have to be set after the latest call.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.count_timer);
        dialog.setCancelable(false);
        ImageView imageViewbg = dialog.findViewById(R.id.gifImageview);
        Glide.with(this).load(R.drawable.timer).into(imageViewbg);
        NativeAdLayout NativeAdLayout =  dialog.findViewById(R.id.NativeAdLayout);
        FacebookAdsHelper.loadNativeAd(this, NativeAdLayout, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        txt_timer = dialog.findViewById(R.id.txt_timer);
        exit = dialog.findViewById(R.id.exit);
    }

    /**
     * Shows the result of one spin; coin is the amount won, or 0 for a miss. cartname is the label
     * the transaction is stored under.
     */
    public void CollectcoinDialog(final Activity activity, final int coin, final String cartname) {
        // A new Database on the given activity, separate from the field, is used for the
        // transaction insert and the total refresh below.
        final Database database = new Database(activity);

        final Dialog CoinCollectdialog = new Dialog(activity);
        CoinCollectdialog.setContentView(R.layout.collect_coin_item);
        CoinCollectdialog.setCanceledOnTouchOutside(false);
        CoinCollectdialog.setCancelable(false);
        NativeAdLayout1 =  CoinCollectdialog.findViewById(R.id.NativeAdLayout);
        FacebookAdsHelper.loadNativeAd(activity, NativeAdLayout1, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");

        CoinCollectdialog.show();

        Button CollectCoidBuutoon = CoinCollectdialog.findViewById(R.id.CollectCoidBuutoon);

        TextView winTextView = CoinCollectdialog.findViewById(R.id.winTextView);
        TextView timerText = CoinCollectdialog.findViewById(R.id.timerText);
        // This is a 10-second wait before a win's text is set again and the collect button is made
        // visible. A miss keeps its sorry text.
        new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Uses whole seconds left from integer division; for example, 7400 ms shows
                // "00:07".
                timerText.setText("00:0" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                timerText.setVisibility(View.INVISIBLE);
                if (coin != 0) {
                    winTextView.setText("Congratulation You Win " + coin + " Coin");
                }
                CollectCoidBuutoon.setVisibility(View.VISIBLE);
            }
        }.start();

        // Sets the result text at once; the countdown repeats the win text when it finishes.
        if (coin != 0 ) {
            winTextView.setText("Congratulation You Win " + coin + " Coin");
        } else {
            CollectCoidBuutoon.setText("Next Try");
            winTextView.setText(" Sorry You Don't Get Coin not match");
        }
        // Recording waits for the ad flow: the coins are stored and the total refreshed when the
        // ad is dismissed, fails, or loads without being ready. A miss stores 0.
        CollectCoidBuutoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interstitialAd = FacebookAdsHelper.getFacebookInstance(LuckySpinActivity.this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID").createFacebookInterstitialAD(LuckySpinActivity.this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
                interstitialAd.loadAd();
                FacebookAdsHelper.ad_load_dialoog.show();
                FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialAd.destroy();
                        interstitialAd = null;
                        // Only this path runs after an ad was actually shown; the loading dialog
                        // was already closed in onAdLoaded.
                        database.insert_trns(cartname, coin);
                        Constant.setTotalCoins(database, total_spin);
                        CoinCollectdialog.dismiss();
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
                        FacebookAdsHelper.ad_load_dialoog.dismiss();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // As in ExitTimer, an ad that is not ready counts as no ad, so the coins
                        // are still recorded and the dialog closes.
                        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                            FacebookAdsHelper.ad_load_dialoog.dismiss();
                            database.insert_trns(cartname, coin);
                            Constant.setTotalCoins(database, total_spin);
                            CoinCollectdialog.dismiss();
                        } else {
                            interstitialAd.show();
                            FacebookAdsHelper.ad_load_dialoog.dismiss();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
            }
        });

    }
}
