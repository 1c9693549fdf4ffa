/*
 * Runs a prize wheel. A tap on the spin button, when spins remain and no cooldown flag is set,
 * spends one spin and rotates the wheel image to a random angle. When the rotation ends, the angle
 * maps to one of 19 coin values, offered through a collect dialog that credits the database after
 * an interstitial ad attempt. Spin counts live in the static left and in PrefData. Once five bonus
 * spins have been granted through the extra-spin dialog, the next finished spin starts a six-hour
 * cooldown, saved in onStop and rebuilt from its end time in onStart.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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

public class SpinActivity extends AppCompatActivity {

    /**
     * These five views are assigned by SpinActivity_ViewBinding during ButterKnife.bind in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.resultTv) TextView resultTv;
    @BindView(R.id.spinBtn) Button spinBtn;
    @BindView(R.id.wheel) ImageView wheel;
    @BindView(R.id.spin_left) TextView spin_left;

    @BindView(R.id.total_spin) public TextView total_spin;
    private NativeAdLayout NativeAdLayout1,NativeBannerAdLayout;


    /**
     * degree is the end angle of the last rotation, 3500 to 3859. degreeOld is where the next
     * rotation starts: degree reduced mod 360, the angle fillAfter left on screen.
     */
    private int degree = 0, degreeOld = 0;
    /**
     * Half the width of one sector: 360 / 19 sectors / 2 = 9.473684 degrees. getSector compares
     * angles against odd multiples of it.
     */
    private static final float HALF_SECTOR = 9.473684F;
    /**
     * Coin values in wheel order, 19 entries. The entry chosen by getSector goes through
     * Integer.parseInt, so each must stay numeric.
     */
    private static final String[] sectors = {"08", "10", "38", "26", "50", "12", "23", "07", "21", "11", "05", "30", "13", "20", "09", "28", "16", "01"
            , "00"};
    private static final Random RANDOM = new Random();
    /**
     * Remaining ordinary spins, static so it outlives one instance of the screen. Every change is
     * also written to PrefData.Spinleft, and onCreate reloads it from there when online.
     */
    public static int left = 1;
    ImageView spinMoreImg;
    public static Context con;
    private Dialog dialog,dialog1,dialog3;
    /**
     * Full cooldown length: 21600000 ms = 6 h. Updatetimer treats any remaining time below this as
     * a cooldown that has already run.
     */
    private static final long START_TIME_IN_MILLIS = 21600000;
    private TextView txt_timer;
    private Button exit,retrye;
    /**
     * Cooldown state: mTimeLeftInMillis follows each tick and mEndTime is the wall-clock time it
     * reaches zero. onStop saves all three fields and onStart rebuilds them.
     */
    public boolean mTimerRunning;
    private String format = "a";
    private CountDownTimer mCountDownTimer;
    public long mTimeLeftInMillis;
    public long mEndTime;
    PrefData prefData;
    private InterstitialAd interstitialAd;
    private GradientDrawable drawable;
    /**
     * Used for Constant.setTotalCoins in onCreate; CollectcoinDialog builds its own Database
     * instead.
     */
    final Database database = new Database(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // The new instance is not kept; the rest of the class reaches PrefData only through its
        // static pref and editor.
        new PrefData(SpinActivity.this);
        // Not among the ButterKnife bindings, so it is looked up here.
        spinMoreImg = findViewById(R.id.spinMoreImg);

        SharedPreferences pref = getSharedPreferences("More", Context.MODE_PRIVATE);
        int extraSpins = pref.getInt(PrefData.Extraspin, 0);

        spinMoreImg.setVisibility(View.GONE);
        // Initial visibility from the static count, which may still hold a value from an earlier
        // instance; the online block below sets it again from the stored count.
        if (left == 0) {
            spinMoreImg.setVisibility(View.VISIBLE);
        } else if (extraSpins == 5) {
            spinMoreImg.setVisibility(View.GONE);
        }

        // Offers a bonus spin: a non-cancelable dialog with a native ad counts down 30 s, then
        // newSpinAdd grants the spin and the dialog closes by itself.
        spinMoreImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Dialog CoinCollectdialog = new Dialog(SpinActivity.this);
                CoinCollectdialog.setContentView(R.layout.collect_coin_item);
                CoinCollectdialog.setCanceledOnTouchOutside(false);
                CoinCollectdialog.setCancelable(false);

                NativeAdLayout1 = CoinCollectdialog.findViewById(R.id.NativeAdLayout);
                FacebookAdsHelper.loadNativeAd(SpinActivity.this, NativeAdLayout1, "YOUR_NATIVE_PLACEMENT_ID");

                CoinCollectdialog.show();

                Button CollectCoidBuutoon = CoinCollectdialog.findViewById(R.id.CollectCoidBuutoon);
                final TextView winTextView = CoinCollectdialog.findViewById(R.id.winTextView);
                TextView timerText = CoinCollectdialog.findViewById(R.id.timerText);
                new CountDownTimer(30000, 1000)
                {

                    public void onTick(long millisUntilFinished) {
                        // Seconds are zero-padded to two digits: 29000 ms shows "00:29", 5000 ms
                        // shows "00:05".
                        long i = millisUntilFinished / 1000;
                        if (i >= 10) {
                            timerText.setText("00:" + i);
                        } else {
                            timerText.setText("00:0" + i);
                        }
                    }

                    public void onFinish() {

                        timerText.setVisibility(View.INVISIBLE);
                        newSpinAdd();
                        CollectCoidBuutoon.setVisibility(View.VISIBLE);
                        CoinCollectdialog.dismiss();
                    }

                }.start();
            }
        });

        // Spin counts, the coin total and the cooldown dialog are set up only with a connection;
        // offline the screen shows only the retry dialog below.
        if (Constant.isNetworkConnected(this)) {
            NativeBannerAdLayout = findViewById(R.id.NativeBannerAdLayout);
            FacebookAdsHelper.LoadNativeBannerAd(SpinActivity.this, NativeBannerAdLayout, "YOUR_NATIVE_BANNER_PLACEMENT_ID");
            Constant.setTotalCoins(database, total_spin);
            // Builds the cooldown dialog without showing it, so txt_timer exists for
            // updateCountDownText even when no cooldown is active.
            dialogshow();


            // simple_spin stays set while the cooldown runs; the screen then opens straight into
            // the timer dialog, whose exit button leaves through ExitTimer.
            if (Utils.getPref(getApplicationContext(), Utils.simple_spin, false)) {
                dialogshow();
                dialog.show();

                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ExitTimer(dialog);

                    }
                });
            }


            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
            String currentDateandTime = dateFormatter.format(new Date());
            String sDate = PrefData.pref.getString(PrefData.SpinDate, "sDate");
            if (sDate == "sDate") {
                PrefData.editor.putString(PrefData.SpinDate, currentDateandTime);
                PrefData.editor.putInt(PrefData.Spinleft, 5);
                spin_left.setText(String.valueOf(5));
                PrefData.editor.commit();
            }
            // Daily reset. The date is kept as a dd-MM-yyyy string in the device's default time
            // zone, so any change of calendar day, forward or back, restores 5 spins. A missing
            // date reads as "sDate", which never equals a formatted date, so a first run also
            // resets.
            if (!sDate.equals(currentDateandTime)) {
                PrefData.editor.putString(PrefData.SpinDate, currentDateandTime);
                PrefData.editor.putInt(PrefData.Spinleft, 5);
                spin_left.setText(String.valueOf(5));
                PrefData.editor.commit();
            }


            // Whether or not a reset just happened, left is taken from the stored count; for
            // example, 3 spins used today leaves 2.
            left = PrefData.pref.getInt(PrefData.Spinleft, 0);

            spin_left.setText(left + "");
            // The bonus-spin button appears only when no spins remain.
            spinMoreImg.setVisibility(left == 0 ? View.VISIBLE : View.GONE);
        }
        else {
            // Offline, a non-cancelable dialog appears; its retry button is the only way on.
            View view = getLayoutInflater().inflate(R.layout.dialog_no_internet, null, false);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            retrye = view.findViewById(R.id.refreshButton);
            retrye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry closes the dialog and restarts the screen only when a connection is
                    // present; otherwise it shows a toast and keeps the dialog open.
                    if (Constant.isNetworkConnected(SpinActivity.this)) {
                        dialog.dismiss();
                        startActivity(new Intent(SpinActivity.this, SpinActivity.class));
                        finish();
                    } else {
                        Toast toast=TastyToast.makeText(SpinActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT, TastyToast.ERROR);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Leaves the screen from the cooldown dialog. An interstitial loads behind the shared loading
     * dialog. Each ad outcome (closed by the user, an error, or loaded but not ready) ends by
     * dismissing the passed dialog and finishing the activity.
     */
    public void ExitTimer(Dialog dialog) {

        interstitialAd = FacebookAdsHelper.getFacebookInstance(this, "YOUR_INTERSTITIAL_PLACEMENT_ID").createFacebookInterstitialAD(SpinActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
        FacebookAdsHelper.ad_load_dialoog.show();
        FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd, new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The loading dialog was already dismissed in onAdLoaded before the ad showed, so
                // only the ad, the dialog and the screen are closed here.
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
            public void onLoggingImpression(Ad ad) {

            }
        });


    }

    /**
     * Handles taps on spinBtn, wired by SpinActivity_ViewBinding.
     */
    @OnClick(R.id.spinBtn)
    public void spin(View v) {

        // While the wheel is still turning, a tap does nothing: the turn keeps its angle and reward.
        if (wheel.getAnimation() != null && !wheel.getAnimation().hasEnded()) {
            return;
        }
        // A turn covers 3141 to 3859 degrees, about nine to eleven rounds. Example: a previous end
        // of 3700 starts the next turn at 100, and the new end is 3500 plus 0 to 359.
        degreeOld = degree % 360;
        degree = RANDOM.nextInt(360) + 3500;
        RotateAnimation rotateAnimation = new RotateAnimation(degreeOld, degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(3500);
        // fillAfter keeps the wheel at its end angle after the animation, which is why the next
        // turn starts from degree % 360.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // A spin that ends after five bonus spins have been granted starts the cooldown
                // and sets simple_spin; later taps then open the timer dialog instead of spinning.
                int extraSpins = PrefData.pref.getInt(PrefData.Extraspin, 0);
                if (extraSpins == 5) {
                    startTimer();
                    Utils.setPref(getApplicationContext(), Utils.simple_spin, true);
                }

                try {
                    // The angle is mirrored before lookup. Example: degree 3700 gives 3700 % 360 =
                    // 100, then 360 − 100 = 260. 260 / 9.473684 ≈ 27.4 half-sectors, inside
                    // 27..29, so i = 13 and the prize is "20".
                    int coin = Integer.parseInt(getSector(360 - (degree % 360)));

                    // Coins reach the database only through this dialog's collect button. An
                    // exception here is caught and ignored, and this spin shows no dialog.
                    CollectcoinDialog(SpinActivity.this,coin,"Spin");

                } catch (Exception e) {
                }

                // After the fifth extra spin there is no more to earn, only the cooldown.
                if (left == 0 && extraSpins < 5) {
                    spinMoreImg.setVisibility(View.VISIBLE);
                } else {
                    spinMoreImg.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // An active cooldown takes priority over spins left, and with neither a tap does nothing.
        // Only the spending branch starts the animation, so the listener above runs only for spins
        // that were paid for.
        if (Utils.getPref(getApplicationContext(), Utils.simple_spin, false)) {
            dialogshow();
            dialog.show();

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExitTimer(dialog);

                }
            });
        } else if (left != 0) {
            // The lowered count is committed before the animation starts, so leaving mid-turn does
            // not return the spin.
            left = left - 1;
            PrefData.editor.putInt(PrefData.Spinleft, left);
            PrefData.editor.commit();
            int l_left = PrefData.pref.getInt(PrefData.Spinleft, -1);
            spin_left.setText(l_left + "");
            wheel.startAnimation(rotateAnimation);
        }
    }

    // Sector i spans from (2i + 1) to (2i + 3) half-sectors. Below one half-sector the angle
    // belongs to the last sector, which spans 0 degrees.
    private String getSector(int degrees) {
        // Example: 5 becomes 365, and 365 / 9.473684 ≈ 38.5 falls in 37..39, sector 18.
        if (degrees < HALF_SECTOR) {
            degrees += 360;
        }
        String sector = null;

        int i = 0;
        // Scans from sector 0 and stops at the first match. The last window ends at 39
        // half-sectors ≈ 369.47, so each value the caller passes, 1 to 360, finds a sector.
        do {
            if (degrees >= (2 * i + 1) * HALF_SECTOR && degrees < (2 * i + 3) * HALF_SECTOR) {
                sector = sectors[i];
            }
            i++;
        } while (sector == null && i < sectors.length);

        return sector;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Needs mTimeLeftInMillis already set; onStart loads it, with 6 h as the default. The end time
     * is fixed from the wall clock now, so onStart can later work out what is left after the
     * screen was stopped.
     */
    private void startTimer() {
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;

        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();


            }

            @Override
            public void onFinish() {
                // With the flag cleared and the time left now below the full 6 h, Updatetimer
                // takes its reset branch.
                mTimerRunning = false;
                Updatetimer();
            }
        }.start();

        // Set after start() so the Updatetimer call below only refreshes the text.
        mTimerRunning = true;

        Updatetimer();
    }

    /**
     * Running: only refresh the text. Stopped with time already spent: the cooldown has ended, so
     * restore 6 hours, 5 spins and 0 extra spins, clear the flag and close the timer dialog.
     */
    private void Updatetimer() {

        if (mTimerRunning) {
            System.out.print("hsduh");
            updateCountDownText();

        } else if (mTimeLeftInMillis < START_TIME_IN_MILLIS) {
            Utils.setPref(getApplicationContext(), Utils.simple_spin, false);
            mTimeLeftInMillis = START_TIME_IN_MILLIS;
            PrefData.editor.putInt(PrefData.Spinleft, 5);
            PrefData.editor.commit();
            left = PrefData.pref.getInt(PrefData.Spinleft, 0);
            spin_left.setText("5");
            spinMoreImg.setVisibility(View.GONE);
            PrefData.editor.putInt(PrefData.Extraspin, 0);
            PrefData.editor.apply();
            updateCountDownText();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Splits the remaining time into clock fields, dropping whole days from the hours. Example:
     * 3723000 ms gives 1 h, 62 − 60 = 2 min and 3723 − 3720 = 3 s, shown as "01:02:03". The full
     * 21600000 gives "06:00:00".
     */
    private void updateCountDownText() {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis) - (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(mTimeLeftInMillis));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis) - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(mTimeLeftInMillis) - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis));
        format = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        // the timer dialog only exists once dialogshow() has run, which is online only
        if (txt_timer != null && Utils.getPref(getApplicationContext(), Utils.simple_spin, false)) {
            txt_timer.setText(format);
        }
    }

    /**
     * Saves the cooldown to "simplespintimer" and cancels the countdown so it does not tick while
     * the screen is stopped; onStart restarts it from the saved end time.
     */
    @Override
    public void onStop() {
        super.onStop();

        SharedPreferences prefs = getSharedPreferences("simplespintimer", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong("millisLeft1", mTimeLeftInMillis);
        editor.putBoolean("timerRunning1", mTimerRunning);
        editor.putLong("endTime1", mEndTime);

        editor.apply();

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Runs after onCreate and on each return. The saved values are shown first; while running, the
     * time left is recomputed from the saved end time. Example: endTime1 = 1000000 and now =
     * 1000500 gives −500, clamped to 0, so the cooldown is over and Updatetimer resets the spins.
     */
    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("simplespintimer", MODE_PRIVATE);

        mTimeLeftInMillis = prefs.getLong("millisLeft1", START_TIME_IN_MILLIS);
        mTimerRunning = prefs.getBoolean("timerRunning1", false);
        updateCountDownText();
        Updatetimer();

        if (mTimerRunning) {
            mEndTime = prefs.getLong("endTime1", 0);
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();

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
     * Builds, but does not show, the cooldown dialog with its animated image and native ad. Each
     * call replaces dialog, txt_timer and exit, so callers show dialog and attach the exit
     * listener afterwards.
     */
    public void dialogshow() {
        dialog = new Dialog(SpinActivity.this);
        dialog.setContentView(R.layout.count_timer);
        dialog.setCancelable(false);
        ImageView gifImageView = dialog.findViewById(R.id.gifImageview);
        Glide.with(SpinActivity.this).load(R.drawable.timer).into(gifImageView);
        NativeAdLayout NativeAdLayout = dialog.findViewById(R.id.NativeAdLayout);
        FacebookAdsHelper.loadNativeAd(SpinActivity.this, NativeAdLayout, "YOUR_NATIVE_PLACEMENT_ID");

        txt_timer = dialog.findViewById(R.id.txt_timer);
        exit = dialog.findViewById(R.id.exit);
    }

    /**
     * Grants one bonus spin per step while Extraspin is 0 to 4, raising Extraspin by one; at 5 or
     * more, left is unchanged. Example: Extraspin 2 and left 0 become 3 and 1. The count is stored
     * and shown in every case.
     */
    public void newSpinAdd() {

        spinMoreImg.setVisibility(View.GONE);
        int extraSpins = PrefData.pref.getInt(PrefData.Extraspin, 0);
        if (extraSpins == 0) {
            PrefData.editor.putInt(PrefData.Extraspin, extraSpins + 1);
            PrefData.editor.apply();

            left = left + 1;

        } else if (extraSpins == 1) {
            PrefData.editor.putInt(PrefData.Extraspin, extraSpins + 1);
            PrefData.editor.commit();

            left = left + 1;


        } else if (extraSpins == 2) {

            PrefData.editor.putInt(PrefData.Extraspin, extraSpins + 1);
            PrefData.editor.commit();

            left = left + 1;

        } else if (extraSpins == 3) {
            PrefData.editor.putInt(PrefData.Extraspin, extraSpins + 1);
            PrefData.editor.commit();

            left = left + 1;

        } else if (extraSpins == 4) {

            PrefData.editor.putInt(PrefData.Extraspin, extraSpins + 1);
            PrefData.editor.commit();

            left = left + 1;

            spinMoreImg.setVisibility(View.GONE);
        }

        PrefData.editor.putInt(PrefData.Spinleft, left);
        PrefData.editor.commit();
        spin_left.setText(String.valueOf(left));
    }

    /**
     * Shows a spin's reward. After a 10 s countdown the collect button appears, and tapping it
     * loads an interstitial. When the ad is closed, fails, or is not ready, database.insert_trns
     * receives cartname and coin and total_spin is refreshed. The dialog cannot be cancelled, so
     * collecting is the only way to close it.
     */
    public void CollectcoinDialog(Activity activity, int coin, String cartname) {

        Database database = new Database(activity);
        Dialog CoinCollectdialog = new Dialog(activity);
        CoinCollectdialog.setContentView(R.layout.collect_coin_item);
        CoinCollectdialog.setCanceledOnTouchOutside(false);
        CoinCollectdialog.setCancelable(false);

        NativeAdLayout1 = CoinCollectdialog.findViewById(R.id.NativeAdLayout);
        FacebookAdsHelper.loadNativeAd(activity, NativeAdLayout1, "YOUR_NATIVE_PLACEMENT_ID");

        CoinCollectdialog.show();

        Button CollectCoidBuutoon = CoinCollectdialog.findViewById(R.id.CollectCoidBuutoon);
        final TextView winTextView = CoinCollectdialog.findViewById(R.id.winTextView);
        TextView timerText = CoinCollectdialog.findViewById(R.id.timerText);
        new CountDownTimer(10000, 1000)
        {

            public void onTick(long millisUntilFinished) {
                // Seconds always follow "00:0"; for example, 7000 ms shows "00:07".
                timerText.setText("00:0" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                timerText.setVisibility(View.INVISIBLE);
                winTextView.setText("Congratulation You Win " + coin + " Coin");
                CollectCoidBuutoon.setVisibility(View.VISIBLE);
            }

        }.start();

        CollectCoidBuutoon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                interstitialAd = FacebookAdsHelper.getFacebookInstance(SpinActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID").createFacebookInterstitialAD(SpinActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
                interstitialAd.loadAd();
                FacebookAdsHelper.ad_load_dialoog.show();

                FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd, new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // When the ad does show, crediting waits until the user closes it.
                        interstitialAd.destroy();
                        interstitialAd = null;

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
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            FacebookAdsHelper.ad_load_dialoog.dismiss();

                        } else {
                            FacebookAdsHelper.ad_load_dialoog.dismiss();
                            database.insert_trns(cartname, coin);
                            Constant.setTotalCoins(database, total_spin);
                            CoinCollectdialog.dismiss();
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
