/*
 * Shows the user's coin balance, converts coins to money at 20 coins per unit, and lets the user
 * file a withdrawal through either the paytmcard form or the bankcard form once that amount
 * reaches 1000. onCreate binds the views and loads the balance into total_spin. Only when a
 * network is available does it wire the text watchers and click handlers; otherwise it shows a
 * retry dialog. Both coin watchers write the shared float tamt, and both submit buttons read it as
 * their gate. A successful submit writes to Database, refreshes total_spin and opens a dialog
 * whose home button, like back, goes through an interstitial ad before MainActivity.
 */
package com.mivirex.real;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.snackbar.Snackbar;
import com.sdsmdg.tastytoast.TastyToast;

/**
 * All behavior lives in anonymous listeners created in onCreate, which share the fields below and
 * capture onCreate's local tspin.
 */
public class WithdrawActivity extends AppCompatActivity {

    private TextView total_spin,total_rupee;
    private ImageView back;
    private LinearLayout paytm,bank,paytmcard;
    private EditText coin,mobileno,ptmname;
    private TextView amount;
    private Button btnwptm;
    /**
     * Last text read from the coin field; both the coin watcher and btnwptm's handler overwrite it
     * before parsing.
     */
    private String coinText;
    /**
     * Money amount from integer division of coins by 20, stored as float so it prints with a
     * decimal, e.g. 25000 coins gives 1250.0. Written in onCreate and by both watchers, including
     * when the tab handlers' setText calls fire them; read against 1000 by both submit buttons.
     */
    private float tamt;
    private LinearLayout bankcard;
    private EditText bankname,ifsccode,bankmobileno,branch;
    private EditText bankcoin;
    private TextView bankamount;
    private Button btnwbnk;
    /**
     * Last text read from bankcoin, set by its watcher and by btnwbnk's handler before validation.
     */
    private String  bankCoinText;
    /**
     * Built during field initialization with the activity as context, before onCreate runs;
     * supplies the balance and records withdrawals.
     */
    final Database database = new Database(this);
    private Button retrye;
    /**
     * Reassigned each time a success dialog is built, so it holds the button of the most recent
     * dialog.
     */
    private Button home;
    /**
     * Shared by the back handler and both home handlers; each click replaces it with a new ad, and
     * the listeners destroy it and set it to null once it is dismissed or fails.
     */
    private InterstitialAd interstitialAd;
    private NativeAdLayout NativeBannerAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        // Hides the status bar for this window on top of the layout just set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        total_spin = findViewById(R.id.total_spin);
        total_rupee = findViewById(R.id.total_rupee);
        back = findViewById(R.id.back);
        paytm = findViewById(R.id.paytm);
        bank = findViewById(R.id.bank);
        paytmcard = findViewById(R.id.paytmcard);
        coin = findViewById(R.id.coin);
        amount = findViewById(R.id.amount);
        mobileno = findViewById(R.id.mobileno);
        btnwptm = findViewById(R.id.btnwptm);
        bankcard = findViewById(R.id.bankcard);
        btnwbnk = findViewById(R.id.btnwbnk);
        bankcoin = findViewById(R.id.bankcoin);
        bankamount = findViewById(R.id.bankamount);
        bankmobileno = findViewById(R.id.bankmobileno);
        bankname = findViewById(R.id.bankname);
        ptmname = findViewById(R.id.ptmname);
        ifsccode = findViewById(R.id.ifsccode);
        branch = findViewById(R.id.branch);

        // Fills total_spin from the database before anything reads it; the online branch parses
        // that text as an int, so it has to be a plain integer by then.
        Constant.setTotalCoins(database, total_spin);

        // Every listener is registered inside this branch; offline, the fields and buttons get no
        // handlers and only the retry dialog appears.
        if (Constant.isNetworkConnected(this)) {

            NativeBannerAdLayout = findViewById(R.id.NativeBannerAdLayout);
            // The native banner is loaded only on the online path.
            FacebookAdsHelper.LoadNativeBannerAd(this, NativeBannerAdLayout, "YOUR_NATIVE_BANNER_PLACEMENT_ID");

            // Balance at screen open; the watchers capture this value and keep comparing against
            // it even after a withdrawal lowers total_spin.
            final int tspin = Integer.parseInt(total_spin.getText().toString());
            // 20 coins are worth one unit of money (integer division)
            tamt = tspin/20;
            // Pre-fills both coin fields with the full balance; the watchers are attached further
            // down, so these setText calls do not run them.
            coin.setText(total_spin.getText().toString());
            bankcoin.setText(total_spin.getText().toString());
            // Below 1000 the amounts and both submit buttons turn red, at 1000 or more green; e.g.
            // 19999 coins gives 999.0 (red), 20000 gives 1000.0 (green).
            if (tamt<1000){
                total_rupee.setText(""+tamt);
                amount.setText(""+tamt);
                bankamount.setText(""+tamt);
                total_rupee.setTextColor(Color.parseColor("#D61919"));
                amount.setTextColor(Color.parseColor("#D61919"));
                bankamount.setTextColor(Color.parseColor("#D61919"));
                btnwbnk.setBackgroundColor(Color.parseColor("#D50000"));
                btnwptm.setBackgroundColor(Color.parseColor("#D50000"));
            }
            else {
                total_rupee.setText(""+tamt);
                amount.setText(""+tamt);
                bankamount.setText(""+tamt);
                total_rupee.setTextColor(Color.parseColor("#388E3C"));
                amount.setTextColor(Color.parseColor("#388E3C"));
                bankamount.setTextColor(Color.parseColor("#388E3C"));
                btnwbnk.setBackgroundColor(Color.parseColor("#00C853"));
                btnwptm.setBackgroundColor(Color.parseColor("#00C853"));
            }

            // Back shows an interstitial before returning to MainActivity; the dismissed, error
            // and not-ready paths each start MainActivity and finish this screen.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new interstitial is built on every click, replacing whatever the field
                    // held.
                    interstitialAd = FacebookAdsHelper.getFacebookInstance(WithdrawActivity.this, "YOUR_INTERSTITIAL_PLACEMENT_ID").
                            createFacebookInterstitialAD(WithdrawActivity.this,"YOUR_INTERSTITIAL_PLACEMENT_ID");
                    interstitialAd.loadAd();
                    // The helper's shared loading dialog stays up until onAdLoaded or onError
                    // dismisses it.
                    FacebookAdsHelper.ad_load_dialoog.show();
                    FacebookAdsHelper.setFacebokInterstitialAD(interstitialAd, new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Releases the ad and clears the field before leaving for
                            // MainActivity.
                            interstitialAd.destroy();
                            interstitialAd = null;
                            startActivity(new Intent(WithdrawActivity.this, MainActivity.class));
                            finish();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // The null check covers an error that arrives after the field was
                            // already cleared.
                            if (interstitialAd!=null) {
                                interstitialAd.destroy();
                                interstitialAd = null;
                            }
                                startActivity(new Intent(WithdrawActivity.this, MainActivity.class));
                                finish();
                                FacebookAdsHelper.ad_load_dialoog.dismiss();

                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // If the ad reports it is not loaded, the loading dialog closes and
                            // the user moves on without seeing an ad.
                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                                FacebookAdsHelper.ad_load_dialoog.dismiss();
                            } else {
                                FacebookAdsHelper.ad_load_dialoog.dismiss();
                                startActivity(new Intent(WithdrawActivity.this, MainActivity.class));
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
            });

            // Recomputes tamt and the amount label as the user edits the coin field; btnwptm's
            // color is not touched here.
            coin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void afterTextChanged(Editable s) {
                    // Any parse failure, such as the field cleared to empty, is caught and
                    // ignored, so tamt and amount keep their previous values.
                    try {
                        coinText = coin.getText().toString();
                        // Accepts values up to tspin; with tspin 30000, typing 25000 sets tamt to
                        // 1250.0 in green, while 31000 shows the toast and leaves tamt unchanged.
                        if (Integer.parseInt(coin.getText().toString())<=tspin)
                        {
                            final int amt = Integer.parseInt(coinText);
                            tamt = amt/20;
                            if (tamt<1000) {
                                amount.setText("" + tamt);
                                amount.setTextColor(Color.parseColor("#D61919"));
                            }
                            else {
                                amount.setText("" + tamt);
                                amount.setTextColor(Color.parseColor("#388E3C"));
                            }
                        }

                        else{
                            TastyToast.makeText(WithdrawActivity.this, "Insufficient Coin for Withdraw Money.", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    }catch (Exception e){}
                }
            });

            // Switches to the paytmcard form. coin.setText runs the coin watcher synchronously, so
            // when the balance does not exceed tspin, tamt is recomputed from it before the check
            // below colors btnwptm.
            paytm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bankcard.setVisibility(View.GONE);
                    paytmcard.setVisibility(View.VISIBLE);
                    paytm.setBackgroundColor(Color.parseColor("#00C853"));
                    bank.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    coin.setText(total_spin.getText().toString());
                    if (tamt<1000){
                        amount.setText(""+tamt);
                        amount.setTextColor(Color.parseColor("#D61919"));
                        btnwptm.setBackgroundColor(Color.parseColor("#D50000"));
                    }
                    else {
                        amount.setText(""+tamt);
                        amount.setTextColor(Color.parseColor("#388E3C"));
                        btnwptm.setBackgroundColor(Color.parseColor("#00C853"));
                    }
                }
            });

            btnwptm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order and stop at the first failure, marking only that field;
                    // e.g. a 9-digit number with an empty name reports only Invalid Mobile Number.
                    coinText = coin.getText().toString();
                    final String mob = mobileno.getText().toString();
                    final String name = ptmname.getText().toString();
                    // The gate reads tamt, not coinText, so it reflects whichever field was last
                    // changed successfully.
                    if (tamt>=1000) {
                        if (coinText.isEmpty()) {
                            coin.setError("Enter Coin");
                        } else if (mob.isEmpty()) {
                            mobileno.setError("Enter Mobile Number");
                        } else if (mob.length() != 10) {
                            mobileno.setError("Invalid Mobile Number");
                        } else if (name.isEmpty()) {
                            ptmname.setError("Enter Your Name");
                        } else if (Integer.parseInt(coinText) <= 0) {
                            coin.setError("Enter Coin");
                        } else if (Integer.parseInt(coinText) > Integer.parseInt(total_spin.getText().toString())) {
                            TastyToast.makeText(WithdrawActivity.this, "Insufficient Coin for Withdraw Money.", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else {

                            // Re-reads both values into locals; this tspin shadows the one from
                            // onCreate.
                            final int tspin = Integer.parseInt(total_spin.getText().toString());
                            final int cspin = Integer.parseInt(coin.getText().toString());

                            // record the withdrawal, then reset the transactions to the remaining balance
                            database.insert_withdraw("Paytm Withdraw", cspin);
                            database.drop_tables();
                            // With a balance of 30000 and 25000 requested, 25000 goes into the
                            // withdraw record and 5000 is written back as the remaining
                            // transaction.
                            database.insert_trns("Paytm Withdraw", tspin - cspin);

                            // Refreshes total_spin from the database so a later submit checks
                            // against the reduced balance.
                            Constant.setTotalCoins(database, total_spin);

                            View payment = getLayoutInflater().inflate(R.layout.payment_done_dialog, null, false);
                            final Dialog dialog = new Dialog(WithdrawActivity.this);
                            dialog.setContentView(payment);
                            // Not cancelable, so back and outside taps leave it open and the home
                            // button is the way out.
                            dialog.setCancelable(false);
                            home = payment.findViewById(R.id.home);

                            // Same interstitial flow as back, but each exit path also dismisses
                            // the success dialog before starting MainActivity.
                            home.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    interstitialAd = FacebookAdsHelper.getFacebookInstance(WithdrawActivity.this,"YOUR_INTERSTITIAL_PLACEMENT_ID").
                                            createFacebookInterstitialAD(WithdrawActivity.this,"YOUR_INTERSTITIAL_PLACEMENT_ID");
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
                                            // Closes the success dialog before starting
                                            // MainActivity and finishing this screen.
                                            dialog.dismiss();
                                            startActivity(new Intent(WithdrawActivity.this, MainActivity.class));
                                            finish();
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            if (interstitialAd!=null) {
                                                interstitialAd.destroy();
                                                interstitialAd = null;
                                            }
                                            // The success dialog is closed on the error path too,
                                            // before navigation.
                                            dialog.dismiss();
                                            startActivity(new Intent(WithdrawActivity.this, MainActivity.class));
                                            finish();
                                            FacebookAdsHelper.ad_load_dialoog.dismiss();

                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // On the not-ready path the loading dialog and the
                                            // success dialog both close before leaving.
                                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                                interstitialAd.show();
                                                FacebookAdsHelper.ad_load_dialoog.dismiss();
                                            } else {
                                                FacebookAdsHelper.ad_load_dialoog.dismiss();
                                                dialog.dismiss();
                                                startActivity(new Intent(WithdrawActivity.this, MainActivity.class));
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
                            });
                            dialog.show();
                        }
                    }
                    else {
                        // Reached when the last computed tamt is below 1000, e.g. 19999 coins
                        // (999.0), regardless of which field set it.
                        TastyToast.makeText(WithdrawActivity.this, "You Doesn't Reached Withdrawal Limit.", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            });


            // Mirrors the coin watcher but drives bankamount; it writes the same tamt, so editing
            // this field also moves the gate btnwptm reads.
            bankcoin.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @SuppressLint("SetTextI18n")
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        bankCoinText = bankcoin.getText().toString();
                        // Same bound as the coin watcher: values above tspin only toast, and
                        // unparsable text is swallowed by the catch.
                        if (Integer.parseInt(bankcoin.getText().toString()) <= tspin) {
                            final int amt = Integer.parseInt(bankCoinText);
                            tamt = amt / 20;
                            if (tamt < 1000) {
                                bankamount.setText("" + tamt);
                                bankamount.setTextColor(Color.parseColor("#D61919"));
                            } else {
                                bankamount.setText("" + tamt);
                                bankamount.setTextColor(Color.parseColor("#388E3C"));
                            }
                        } else {
                            TastyToast.makeText(WithdrawActivity.this, "Insufficient Coin for Withdraw Money.", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Switches to the bankcard form; bankcoin.setText runs the bankcoin watcher first, so
            // tamt reflects the full balance before btnwbnk is colored.
            bank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    paytmcard.setVisibility(View.GONE);
                    bankcard.setVisibility(View.VISIBLE);
                    bank.setBackgroundColor(Color.parseColor("#00C853"));
                    paytm.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    bankcoin.setText(total_spin.getText().toString());
                    if (tamt < 1000) {
                        bankamount.setText("" + tamt);
                        bankamount.setTextColor(Color.parseColor("#D61919"));
                        btnwbnk.setBackgroundColor(Color.parseColor("#D50000"));
                    } else {
                        bankamount.setText("" + tamt);
                        bankamount.setTextColor(Color.parseColor("#388E3C"));
                        btnwbnk.setBackgroundColor(Color.parseColor("#00C853"));
                    }
                }
            });

            btnwbnk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validation order here is coins, mobile number, bank name, IFSC, branch, then
                    // the coin range; the first failure wins.
                    bankCoinText = bankcoin.getText().toString();
                    final String name = bankname.getText().toString();
                    final String ifsc = ifsccode.getText().toString();
                    final String branchName = branch.getText().toString();
                    final String mob = bankmobileno.getText().toString();
                    // Same 1000 gate as btnwptm, read from the shared tamt.
                    if (tamt>=1000) {
                        if (bankCoinText.isEmpty()) {
                            bankcoin.setError("Enter Coin");
                        } else if (mob.isEmpty()) {
                            bankmobileno.setError("Enter Mobile Number");
                        } else if (mob.length() != 10) {
                            bankmobileno.setError("Invalid Mobile Number");
                        } else if (name.isEmpty()) {
                            bankname.setError("Enter Bank Name");
                        } else if (ifsc.isEmpty()) {
                            ifsccode.setError("Enter IFSC Code");
                        } else if (branchName.isEmpty()) {
                            branch.setError("Enter Bank Branch Name");
                        } else if (Integer.parseInt(bankCoinText) <= 0) {
                            bankcoin.setError("Enter Coin");
                        } else if (Integer.parseInt(bankCoinText) > Integer.parseInt(total_spin.getText().toString())) {
                            TastyToast.makeText(WithdrawActivity.this, "Insufficient Coin for Withdraw Money.", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        } else {
                            // Fresh locals; this tspin shadows the onCreate value.
                            final int tspin = Integer.parseInt(total_spin.getText().toString());
                            final int cspin = Integer.parseInt(bankcoin.getText().toString());

                            // record the withdrawal, then reset the transactions to the remaining balance
                            database.insert_withdraw("Bank Withdraw", cspin);
                            database.drop_tables();
                            // E.g. balance 12000 and 12000 requested leaves 0 written as the
                            // remaining transaction.
                            database.insert_trns("Bank Withdraw", tspin - cspin);

                            // Updates total_spin so the displayed balance and later checks use the
                            // reduced amount.
                            Constant.setTotalCoins(database, total_spin);

                            View payment = getLayoutInflater().inflate(R.layout.payment_done_dialog, null, false);
                            final Dialog dialog = new Dialog(WithdrawActivity.this);
                            dialog.setContentView(payment);
                            dialog.setCancelable(false);
                            home = payment.findViewById(R.id.home);
                            // Same interstitial flow as the paytmcard success dialog; every exit
                            // path dismisses this dialog before MainActivity starts.
                            home.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    interstitialAd = FacebookAdsHelper.getFacebookInstance(WithdrawActivity.this,"YOUR_INTERSTITIAL_PLACEMENT_ID").
                                            createFacebookInterstitialAD(WithdrawActivity.this,"YOUR_INTERSTITIAL_PLACEMENT_ID");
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
                                            dialog.dismiss();
                                            startActivity(new Intent(WithdrawActivity.this, MainActivity.class));
                                            finish();
                                        }

                                        @Override
                                        public void onError(Ad ad, AdError adError) {
                                            if (interstitialAd!=null) {
                                                interstitialAd.destroy();
                                                interstitialAd = null;
                                            }
                                            dialog.dismiss();
                                            startActivity(new Intent(WithdrawActivity.this, MainActivity.class));
                                            finish();
                                            FacebookAdsHelper.ad_load_dialoog.dismiss();

                                        }

                                        @Override
                                        public void onAdLoaded(Ad ad) {
                                            // A not-ready ad skips straight to MainActivity after
                                            // closing both dialogs.
                                            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                                                interstitialAd.show();
                                                FacebookAdsHelper.ad_load_dialoog.dismiss();
                                            } else {
                                                FacebookAdsHelper.ad_load_dialoog.dismiss();
                                                dialog.dismiss();
                                                startActivity(new Intent(WithdrawActivity.this, MainActivity.class));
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
                            });
                            dialog.show();
                        }
                    }
                    else {
                        TastyToast.makeText(WithdrawActivity.this, "You Doesn't Reached Withdrawal Limit.", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    }
                }
            });
        } else {
            // Offline path: a cancelable dialog offering retry is the only thing this branch sets
            // up.
            View rootview = getLayoutInflater().inflate(R.layout.dialog_no_internet, null, false);
            final Dialog dialog = new Dialog(WithdrawActivity.this);
            dialog.setContentView(rootview);
            dialog.setCancelable(true);
            retrye = rootview.findViewById(R.id.refreshButton);
            retrye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Re-checks connectivity; when connected the activity restarts itself so
                    // onCreate takes the online branch and registers the listeners.
                    if (Constant.isNetworkConnected(WithdrawActivity.this)) {
                        dialog.dismiss();
                        startActivity(new Intent(WithdrawActivity.this, WithdrawActivity.class));
                        finish();
                    } else {
                        // Still offline: the dialog stays up and a short red snackbar appears on
                        // the button's view.
                        Snackbar snackbar = Snackbar.make(view, "Check Your Internet Connection", Snackbar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundResource(R.color.red);
                        // snackbar_text is the Material Snackbar's own message view, looked up to
                        // recolor its text white.
                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(getResources().getColor(R.color.white));
                        snackbar.show();
                    }
                }
            });
            dialog.show();
        }


    }
}
