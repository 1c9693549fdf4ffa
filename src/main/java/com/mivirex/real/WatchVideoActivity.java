/*
 * Runs a watch-and-earn screen with a one-hour cooldown. When claim is pressed while the
 * video_screen flag is false, a 30-second reward dialog opens; its collect button tries an
 * interstitial ad, then records 50 coins, sets the flag and starts a one-hour CountDownTimer.
 * While the flag is true, a timer dialog shows the time left, and its exit button tries an ad and
 * closes the screen. The countdown is saved to the prefs2 preferences in onStop and rebuilt from
 * the stored end time in onStart; when it runs out, Updatetimer clears the flag.
 */
package com.mivirex.real;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class WatchVideoActivity extends AppCompatActivity {
    Dialog dialog;
    ImageView back;
    int clickcount = 0;
    private NativeAdLayout NativeBannerAdLayout, NativeAdLayout1;
    TextView txt_timer, spin_left, coin, code;
    private Button exit;
    Button claim;
    public static int left = 1;
    ImageView icon;
    public boolean mTimerRunning;
    /**
     * Milliseconds left in the cooldown. onStart sets it from preferences, each timer tick updates
     * it, and startTimer uses it as the starting length.
     */
    public long mTimeLeftInMillis;
    /**
     * 3600000 ms is one hour. It is the full cooldown length and the default when nothing is
     * saved.
     */
    private static final long START_TIME_IN_MILLIS = 3600000;
    /**
     * Wall-clock end of the cooldown, so the time left can be worked out again after the screen
     * was stopped.
     */
    public long mEndTime;
    private CountDownTimer mCountDownTimer;
    final Database database = new Database(this);
    private TextView total_spin;
    private int i = 0;
    private InterstitialAd interstitialAd;
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_video);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Builds the timer dialog before anything reads dialog. Updatetimer, called from onStart
        // right after onCreate, can call dialog.dismiss, which needs a non-null dialog.
        dialogshow();
        total_spin = findViewById(R.id.total_spin);
        txt_timer = dialog.findViewById(R.id.txt_timer);
        exit = dialog.findViewById(R.id.exit);
        claim= findViewById(R.id.claim);
        NativeBannerAdLayout = findViewById(R.id.NativeBannerAdLayout);
        FacebookAdsHelper.LoadNativeBannerAd(WatchVideoActivity.this, NativeBannerAdLayout, "YOUR_FB_NATIVE_BANNER_ID");
        Constant.setTotalCoins(database, total_spin);
        // With the cooldown flag already set, the timer dialog is shown at once. dialogshow builds
        // a new dialog and reassigns txt_timer and exit, so the listener below attaches to the new
        // dialog's button.
        if (Utils.getPref(getApplicationContext(), Utils.video_screen, false)) {
            dialogshow();
            dialog.show();
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExitTimer(dialog);
                }
            });
        }
        // The same flag decides each click: during a cooldown the timer dialog reopens, otherwise
        // the reward dialog is offered.
        claim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.getPref(getApplicationContext(), Utils.video_screen, false)) {
                    dialogshow();
                    dialog.show();
                    exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ExitTimer(dialog);
                        }
                    });
                }else {
                    CollectcoinDialog(WatchVideoActivity.this,50,"Watch Video");
                }
            }
        });

    }
    /**
     * Tries an interstitial before leaving, with the shared loading dialog shown while it loads.
     * Dismissal, an error, or a load where the ad is not ready all end the same way: the given
     * dialog is dismissed and the activity finishes. When the ad shows, onAdLoaded closes the
     * loading dialog.
     */
    public void ExitTimer(Dialog dialog){
        String interstitialId = "YOUR_FB_INTERSTITIAL_ID";
        interstitialAd=FacebookAdsHelper.getFacebookInstance(WatchVideoActivity.this,interstitialId).createFacebookInterstitialAD(WatchVideoActivity.this,interstitialId);
        interstitialAd.loadAd();
        FacebookAdsHelper.ad_load_dialoog.show();
        FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd,new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Destroying and nulling the ad here keeps onError's null check from touching a
                // destroyed instance.
                interstitialAd.destroy();
                interstitialAd=null;
                dialog.dismiss();
                WatchVideoActivity.this.finish();
            }
            @Override
            public void onError(Ad ad, AdError error) {
                if (interstitialAd!=null){
                    interstitialAd.destroy();
                    interstitialAd=null;
                }  dialog.dismiss();
                WatchVideoActivity.this.finish();
                FacebookAdsHelper.ad_load_dialoog.dismiss();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // show is called only when the ad reports itself loaded; otherwise the screen
                // closes as if the ad were done.
                if (interstitialAd!=null && interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                    FacebookAdsHelper.ad_load_dialoog.dismiss();
                } else {
                    FacebookAdsHelper.ad_load_dialoog.dismiss();
                    dialog.dismiss();
                    WatchVideoActivity.this.finish();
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
     * Opens a non-cancelable reward dialog with a native ad. A 30-second countdown runs first, and
     * only when it ends is the message changed and the collect button made visible.
     */
    public void CollectcoinDialog(Activity activity,int coin,String name) {
        Database database = new Database(activity);
        Dialog CoinCollectdialog = new Dialog(activity);
        CoinCollectdialog.setContentView(R.layout.collect_coin_item);
        CoinCollectdialog.setCanceledOnTouchOutside(false);
        CoinCollectdialog.setCancelable(false);

        NativeAdLayout1 = CoinCollectdialog.findViewById(R.id.NativeAdLayout);
       FacebookAdsHelper.loadNativeAd(activity, NativeAdLayout1, "YOUR_FB_NATIVE_ID");
        CoinCollectdialog.show();
        Button CollectCoidBuutoon = CoinCollectdialog.findViewById(R.id.CollectCoidBuutoon);
        TextView winTextView = CoinCollectdialog.findViewById(R.id.winTextView);
        TextView timerText = CoinCollectdialog.findViewById(R.id.timerText);
        // Ticks once a second for 30 s. The text is built by hand with a leading zero under ten:
        // 29500 ms left gives 29 and "00:29", while 7200 ms gives 7 and "00:07".
        new CountDownTimer(30000, 1000) { // adjust the milli seconds here
            public void onTick(long millisUntilFinished) {
                long ss = millisUntilFinished / 1000;
                if (ss >= 10) {
                    timerText.setText("00:" + ss);
                } else {
                    timerText.setText("00:0" + ss);
                }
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
                String interstitialId = "YOUR_FB_INTERSTITIAL_ID";
                interstitialAd=FacebookAdsHelper.getFacebookInstance(WatchVideoActivity.this,interstitialId).createFacebookInterstitialAD(WatchVideoActivity.this,interstitialId);
                interstitialAd.loadAd();
                FacebookAdsHelper.ad_load_dialoog.show();
                // The reward is granted in three cases: the ad is dismissed, it fails, or it loads
                // but is not ready. Each sets the flag, inserts a 50-coin "Watch Video"
                // transaction, refreshes the total, starts the cooldown and closes the reward
                // dialog.
                FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd,new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        interstitialAd.destroy();
                        interstitialAd=null;
                        // The flag must be true before startTimer, because updateCountDownText
                        // writes the timer text only while the flag is set.
                        Utils.setPref(getApplicationContext(), Utils.video_screen, true);
                        database.insert_trns("Watch Video", 50);
                        Constant.setTotalCoins(database, total_spin);
                        // Starts from the current mTimeLeftInMillis, which onStart left at the
                        // saved value or at the full hour.
                        startTimer();
                        CoinCollectdialog.dismiss();
                    }
                    @Override
                    public void onError(Ad ad, AdError error) {
                        if (interstitialAd!=null){
                            interstitialAd.destroy();
                            interstitialAd=null;
                        }
                        Utils.setPref(getApplicationContext(), Utils.video_screen, true);
                        database.insert_trns("Watch Video", 50);
                        Constant.setTotalCoins(database, total_spin);
                        startTimer();
                        CoinCollectdialog.dismiss();
                        FacebookAdsHelper.ad_load_dialoog.dismiss();
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (interstitialAd!=null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                            FacebookAdsHelper.ad_load_dialoog.dismiss();
                        } else {
                            FacebookAdsHelper.ad_load_dialoog.dismiss();
                            Utils.setPref(getApplicationContext(), Utils.video_screen, true);
                            database.insert_trns("Watch Video", 50);
                            Constant.setTotalCoins(database, total_spin);
                            startTimer();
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
    /**
     * Records the end time as now plus the time left, then counts down in one-second ticks,
     * storing each remaining value. When it ends, the running flag is cleared and Updatetimer
     * runs. Because the last tick leaves a value under one hour, that call takes the reset branch.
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
                mTimerRunning = false;
                Updatetimer();
            }
        }.start();
        // Marked running only after start, so the Updatetimer call below only refreshes the text.
        mTimerRunning = true;
        Updatetimer();
    }
    /**
     * When the timer is not running and less than a full hour remains, the cooldown is over. The
     * flag is cleared, the time is reset to the full hour for the next claim and the timer dialog
     * closes. At exactly the full hour nothing changes.
     */
    private void Updatetimer() {
        if (mTimerRunning) {
            System.out.print("hsduh");
            updateCountDownText();
        } else if (mTimeLeftInMillis < START_TIME_IN_MILLIS) {
            Utils.setPref(getApplicationContext(), Utils.video_screen, false);
            mTimeLeftInMillis = START_TIME_IN_MILLIS;
            updateCountDownText();
            // Closes whichever dialog the field currently holds, which is the one most recently
            // built by dialogshow.
            dialog.dismiss();

        }
    }
    /**
     * Splits the time left into fields, each taking away the larger unit. 3599000 ms gives 0
     * hours, 59 minutes and 59 seconds, shown as "00:59:59"; 3600000 gives "01:00:00". The label
     * is written only while the cooldown flag is set.
     */
    private void updateCountDownText() {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis)
                - (int) TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(mTimeLeftInMillis));
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis)
                - (int) TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(mTimeLeftInMillis));
        int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(mTimeLeftInMillis)
                - (int) TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(mTimeLeftInMillis));
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        if (Utils.getPref(getApplicationContext(), Utils.video_screen, false)) {
            txt_timer.setText(timeLeftFormatted);
        }

    }
    /**
     * Saves the time left, the running state and the end time, then cancels the timer so it does
     * not tick while stopped. onStart rebuilds it from the saved end time.
     */
    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences shfs = getSharedPreferences("prefs2", MODE_PRIVATE);
        SharedPreferences.Editor editor = shfs.edit();
        editor.putLong("millisLeft1", mTimeLeftInMillis);
        editor.putBoolean("timerRunning1", mTimerRunning);
        editor.putLong("endTime1", mEndTime);
        editor.apply();

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
    /**
     * Restores the saved state, defaulting to a full hour and not running. A stopped timer with
     * under an hour saved is reset by Updatetimer. A running one is worked out again from its end
     * time.
     */
    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences("prefs2", MODE_PRIVATE);
        mTimeLeftInMillis = prefs.getLong("millisLeft1", START_TIME_IN_MILLIS);
        mTimerRunning = prefs.getBoolean("timerRunning1", false);

        updateCountDownText();
        Updatetimer();
        if (mTimerRunning) {
            // A missing end time reads as 0, so the time left comes out negative and the cooldown
            // counts as over.
            mEndTime = prefs.getLong("endTime1", 0);
            // If the end time is 600000 ms ahead, ten minutes remain and startTimer resumes from
            // there. A past end time is clamped to 0, and Updatetimer then clears the flag and
            // closes the dialog, since 0 is under an hour.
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

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity instead of the previous screen; refreshActivity also finishes
        // this activity.
        refreshActivity();
        finish();
    }

    public void refreshActivity() {
        Intent intent = new Intent(WatchVideoActivity.this, MainActivity.class);
        // With CLEAR_TOP, a MainActivity already in the task is brought forward and the activities
        // above it are removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Each call builds a new non-cancelable timer dialog with a timer image and a native ad. It
     * replaces the dialog, txt_timer and exit fields, so later code acts only on the newest
     * dialog.
     */
    public void dialogshow() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.count_timer);
        dialog.setCancelable(false);
        ImageView Gif_view = dialog.findViewById(R.id.gifImageview);
        Glide.with(this).load(R.drawable.timer).into(Gif_view);
        FacebookAdsHelper.loadNativeAd(this, dialog.findViewById(R.id.NativeAdLayout), "YOUR_FB_NATIVE_ID");
        txt_timer = dialog.findViewById(R.id.txt_timer);
        exit = dialog.findViewById(R.id.exit);
    }
}
