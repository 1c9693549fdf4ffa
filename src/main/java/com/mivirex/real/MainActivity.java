/*
 * Runs the home screen of a coin-earning app. When a network is available it starts the ad SDK,
 * fills the list and the native banner ad, shows the coin total from Database and decides whether
 * to show the daily bonus tile. That decision compares today's date string with the one stored in
 * the Daily_Bonus preferences. Each tile stores its target screen in the shared intent field and
 * calls IntentActivity, which opens that screen after an interstitial ad is dismissed, fails or is
 * not ready. With no network, a blocking dialog offers a retry that restarts this screen. onResume
 * refreshes the coin total on every return.
 */
package com.mivirex.real;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.snackbar.Snackbar;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    private Button retrye;
    private Thread thread;
    private LinearLayout SpinLinearLayoutt, ScratchLinearLayoutt, LuckySpinLayout, Transactionlayout, Hotlayout, Watchvideolayout, rateus, share, bonusLinearLayout, Withdrewlayout;
    private ImageView applogoImageView, bounsimageview;
    private TextView appname, total_spin;
    /**
     * Built with this activity as context when the activity object is constructed, before onCreate
     * runs. Every coin total and bonus credit on this screen goes through it.
     */
    final Database database = new Database(this);
    private RecyclerView GodShariReacyclerView;
    private NativeAdLayout NativeBannerAdLayout;
    private InterstitialAd interstitialAd;

    /**
     * Coins credited per daily bonus claim. The same value is shown in the confirmation snackbar.
     */
    int bonuscoin = 50;
    private int time = 0;
    /**
     * Pending destination for IntentActivity. Each tile listener assigns it just before calling
     * IntentActivity, and the ad callbacks read it later. A second tap before a callback fires
     * replaces the target.
     */
    private Intent intent;
    int done = 0, done2 = 0, reward_1 = 0, reward_2 = 0;
    SharedPreferences prefBonus;
    SharedPreferences.Editor editorBinus;
    private Button InstallButton;

    PrefData prefData;
    Context con;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Sets the "app_1" entry of the "offer" preferences to 0 each time this screen is created.
        // commit writes it synchronously before setup continues.
        prefBonus = getSharedPreferences("offer", MODE_PRIVATE);
        editorBinus = prefBonus.edit();

        editorBinus.putInt("app_1", 0);
        editorBinus.commit();

        con = getApplicationContext();
        prefData = new PrefData(con);

        // PrefData.pref and PrefData.editor are static, so this points them at the Daily_Bonus
        // file for all code that reads them until something reassigns them.
        PrefData.pref = getSharedPreferences(Constant.Daily_Bonus, PrefData.PRIVATE_MODE);
        PrefData.editor = PrefData.pref.edit();

        SpinLinearLayoutt = findViewById(R.id.SpinLinearLayoutt);
        ScratchLinearLayoutt = findViewById(R.id.ScratchLinearLayoutt);
        LuckySpinLayout = findViewById(R.id.LuckySpinLayout);
        total_spin = findViewById(R.id.total_spin);
        Transactionlayout = findViewById(R.id.Transactionlayout);
        Hotlayout = findViewById(R.id.Hotlayout);
        Watchvideolayout = findViewById(R.id.Watchvideolayout);
        rateus = findViewById(R.id.rateus);
        share = findViewById(R.id.share);
        bonusLinearLayout = findViewById(R.id.bonusLinearLayout);
        Withdrewlayout = findViewById(R.id.Withdrewlayout);
        bounsimageview = findViewById(R.id.bounsimageview);

        // The network is checked only here, at creation. A connection lost later does not switch
        // the screen to the offline dialog.
        if (Constant.isNetworkConnected(MainActivity.this)) {
            AudienceNetworkInitializeHelper.initialize(this);
            GodShariReacyclerView = findViewById(R.id.GodShariReacyclerView);
            GodShariReacyclerView.setLayoutManager(new LinearLayoutManager(this));
            GodShariReacyclerView.setAdapter(new GodShayariAdapter(this));

            NativeBannerAdLayout = findViewById(R.id.NativeBannerAdLayout);
            FacebookAdsHelper.LoadNativeBannerAd(this, NativeBannerAdLayout, "YOUR_NATIVE_BANNER_PLACEMENT_ID");

            Glide.with(this).load(R.drawable.giphy).into(bounsimageview);

            Constant.setTotalCoins(database, total_spin);

            // Uses the device's default time zone, so the key changes once per local calendar day.
            // It is the unit the bonus is limited by.
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            String date = format.format(new Date());

            String previous = PrefData.pref.getString("date", "Aa");
            // The default of 1 means the bonus counts as available when no flag has been stored
            // yet.
            int bonus = PrefData.pref.getInt("bonuscoin", 1);

            // "Aa" is the default returned when no date has been stored yet
            if (previous == "Aa") {
                PrefData.editor.putString("date", date);
                PrefData.editor.commit();
            }

            // Stored date equals today with flag 1: the tile is shown. Same date with flag 0: the
            // bonus was already claimed, so the tile is hidden. Any other stored value, including
            // the default on first run, which never matches a dd-MM-yyyy string: today's date is
            // saved, the flag resets to 1 and the tile is shown.
            if (previous.equals(date)) {

                if (bonus == 1) {
                    bonusLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    bonusLinearLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                PrefData.editor.putString("date", date);
                PrefData.editor.putInt("bonuscoin", 1);
                PrefData.editor.commit();
                bonusLinearLayout.setVisibility(View.VISIBLE);
            }

            bonusLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Records the credit as a "Daily Bonus" transaction. The total label is then
                    // re-read from the database rather than incremented locally.
                    database.insert_trns("Daily Bonus", bonuscoin);

                    Constant.setTotalCoins(database, total_spin);

                    // Styles the snackbar's own view with the success background and white message
                    // text before showing it.
                    Snackbar snackbar_temp = Snackbar.make(view, "Congrats You Collected " + bonuscoin + " Coin", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar_temp.getView();
                    snackBarView.setBackgroundResource(R.color.success);
                    TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    snackbar_temp.show();

                    // An invisible view receives no clicks, so the same tile cannot credit twice
                    // in this session.
                    bonusLinearLayout.setVisibility(View.INVISIBLE);
                    // Flag 0 keeps the bonus hidden on later launches until the date string
                    // changes. Written to the Daily_Bonus file itself, since the screens opened
                    // from here repoint the shared PrefData.editor.
                    getSharedPreferences(Constant.Daily_Bonus, PrefData.PRIVATE_MODE).edit().putInt("bonuscoin", 0).commit();
                }
            });


            // Each tile listener from here down to Withdrewlayout follows one pattern. It sets
            // intent to its destination screen and routes through IntentActivity, so every
            // navigation from a tile passes through the interstitial flow.
            SpinLinearLayoutt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(MainActivity.this, SpinActivity.class);
                    IntentActivity();
                }
            });

            Watchvideolayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(MainActivity.this, WatchVideoActivity.class);
                    IntentActivity();
                }
            });

            ScratchLinearLayoutt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(MainActivity.this, ScratchCardActivity.class);
                    IntentActivity();
                }
            });

            LuckySpinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(MainActivity.this, LuckySpinActivity.class);
                    IntentActivity();
                }
            });

            Transactionlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(MainActivity.this, Transaction.class);
                    IntentActivity();
                }
            });

            Hotlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(MainActivity.this, OfferActivity.class);
                    IntentActivity();
                }
            });

            Withdrewlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(MainActivity.this, WithdrawActivity.class);
                    IntentActivity();
                }
            });

            rateus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tries the store app first through the market scheme. If no app handles it,
                    // startActivity throws ActivityNotFoundException and the catch opens the store
                    // web page for the same package id instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));

                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends plain text through the system chooser. The message ends with a store
                    // link built from this app's package name, so it follows the installed package
                    // id.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "*Spin and Earn* is chance to free Earn money at home .\n" + "\n" +
                            "1.Spin and Earn Money. \n" +
                            "2.Scratch Card and Earn Money. \n" +
                            "3. Refere Friend 💑 Earn Money.\n" + "\n" +
                            " 👉🏻 Please Install This App and on 📱" + "\n" + "\n" +
                            " Give 5 🌟 Rating With Review ✒" + "\n" + "\n" + "\n" +
                            "👇🏻 👇🏻 👇🏻 👇🏻 " + "\n" + "\n" +
                            "https://play.google.com/store/apps/details?id=" + getPackageName() + "\n" + " 🙏 🙏 🙏");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, "Share Link Using..."));
                }
            });

        } else {

            // Inflated with no parent, since the Dialog becomes the view's container through
            // setContentView.
            View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_no_internet, null, false);
            final Dialog dialog = new Dialog(MainActivity.this);
            dialog.setContentView(dialogLayout);
            // Back and outside taps cannot close this dialog. It closes only when retry finds a
            // connection, and the screen then restarts to set up what the online branch sets up.
            dialog.setCancelable(false);

            retrye = dialogLayout.findViewById(R.id.refreshButton);

            retrye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry checks the network again on every tap. Calling finish after starting
                    // the new instance removes this offline instance from the back stack, so Back
                    // does not return to it.
                    if (Constant.isNetworkConnected(MainActivity.this)) {
                        dialog.dismiss();
                        startActivity(new Intent(MainActivity.this, MainActivity.class));
                        finish();
                    } else {
                        // The toast is forced to the screen center and short duration. Each failed
                        // retry shows a new one.
                        Toast toast = TastyToast.makeText(MainActivity.this, "Check Your Internet Connection", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            });
            dialog.show();
        }
    }

    // Shows an interstitial ad first, then opens the pending intent
    public void IntentActivity() {
        // A new interstitial is created on every tile tap. The shared loading dialog from
        // FacebookAdsHelper stays visible until a callback below dismisses it.
        interstitialAd = FacebookAdsHelper.getFacebookInstance(this, "YOUR_INTERSTITIAL_PLACEMENT_ID").createFacebookInterstitialAD(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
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
                startActivity(intent);

            }

            @Override
            public void onError(Ad ad, AdError error) {

                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }

                startActivity(intent);
                FacebookAdsHelper.ad_load_dialoog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {

                    FacebookAdsHelper.ad_load_dialoog.dismiss();
                    startActivity(intent);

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

    @Override
    protected void onResume() {
        super.onResume();
        Constant.setTotalCoins(database, total_spin);
    }
}
