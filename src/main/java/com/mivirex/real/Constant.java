/*
 * Static helpers shared by screens. They show the summed coin total from Database in a TextView,
 * copy every transaction row into a TransData list, check for an active network, and place a fresh
 * banner ad in a layout. PREF_NAME and the four label strings are public and not final, so any
 * code can reassign them.
 */
package com.mivirex.real;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class Constant {

    /**
     * Placement ID that FBbannerAds passes to each AdView it creates.
     */
    public static final String Facebook_Banner_AD = "YOUR_BANNER_PLACEMENT_ID";
    public static String PREF_NAME = "preference_data";
    public static String Scratch_Card = "Scratch_Card";
    public static String Simple_Spin = "Simple_Spin";
    public static String Lucky_Spin = "Lucky_Spin";
    public static String Daily_Bonus = "Daily_Bonus";


    /**
     * Shows the income sum, which a withdrawal resets to the remaining balance, or "00" when the
     * transaction table is empty and the sum is null.
     */
    public static void setTotalCoins(Database db, TextView totel_coin) {
        // The sum comes back as text; for example, rows with amounts 10 and 25 display "35".
        String total_income = db.sum_income();

        if (total_income == null) {
            totel_coin.setText("00");
        } else {
            totel_coin.setText(total_income);
        }

    }



    /**
     * Replaces the contents of transDataList with one TransData per transaction row, in cursor
     * order. The list is cleared first, so repeated calls do not duplicate entries, and an empty
     * table leaves the list empty.
     */
    public static void dispaly(Activity activity, List<TransData> transDataList) {
        TransData transData;

        Database db = new Database(activity);
        Cursor cursor = db.RetrivIncomeData();
        // On an empty table moveToFirst fails, but getCount is 0, so the loop below never reads a
        // row.
        cursor.moveToFirst();

        transDataList.clear();

        for (int i = 0; i < cursor.getCount(); i++) {
            transData = new TransData();
            // Indexes 0 to 4 follow the create statement's column order: id, main_cat, amount,
            // date, time.
            String id = cursor.getString(0);
            String mainCart = cursor.getString(1);
            String amount = cursor.getString(2);
            String date = cursor.getString(3);
            String time = cursor.getString(4);
            Log.e("inesert", "onClick: " + id + "   " + mainCart + "     " + amount + "   " + date + "    " + time);
            // Moving on before the setters is harmless because all five values are already held in
            // locals.
            cursor.moveToNext();
            transData.setId(id);
            transData.setMainCart(mainCart);
            transData.setAmount(amount);
            transData.setDate(date);
            transData.setTime(time);
            transDataList.add(transData);

        }
        // Closes both the cursor and the helper this method opened itself.
        cursor.close();
        db.close();


    }

    /**
     * Returns true whenever the system reports an active network, whether or not that network
     * actually reaches any server.
     */
    public static boolean isNetworkConnected(Activity context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }







    /**
     * Destroys the given adView if there is one. Then it builds a new 50-dp banner for
     * Facebook_Banner_AD, adds it to adscreen and starts its load; the new view is not returned.
     */
    public static void FBbannerAds(Activity activity, AdView adView, RelativeLayout adscreen) {

        if (adView != null) {
            adView.destroy();
        }

        adView = new AdView(activity, Constant.Facebook_Banner_AD, AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adscreen.addView(adView);
        // Request an ad
        adView.loadAd();


        // Set a listener to get notified on changes or when the user interact with the ad
        adView.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }


        });


    }


}
