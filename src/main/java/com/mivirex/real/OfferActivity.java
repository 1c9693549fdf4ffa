/*
 * Runs a daily offer screen that pays coins for two things: keeping another app open for about
 * three and five minutes, and opening that app's store listing to review it. Tapping Open launches
 * the other app and starts a one-second ticker thread that moves the stage field done from 1 up to
 * 6 through five counters. When the user comes back, onResume reads the stage reached, pays
 * through database.insert_trns and records what was paid in the "offer" preferences. Those
 * preferences also hold the stored date, which resets Dailycollect and min3cellect on a new day,
 * and the Reviewget step of the review bonus. Only the main thread changes the counters and done,
 * because the ticker posts each tick through runOnUiThread.
 */
package com.mivirex.real;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OfferActivity extends AppCompatActivity
{
    private TextView appname;
    private ImageView applogoImageView;
    private Button ReviewButton,InstallButton;
    /**
     * Both point at the "offer" preferences opened in onCreate, and every write below is committed
     * at once.
     */
    SharedPreferences prefHotOfer;
    /**
     * Cached copies of preference ints. Dailycollect 1 means today's 5-minute payout is taken,
     * min3cellect 3 means the 3-minute payout is taken, and Reviewget steps from 0 or 1 to 2 to 3
     * through the review bonus.
     */
    private int Dailycollect , Reviewget ,min3cellect;
    SharedPreferences.Editor editorBinus;
    private Thread thread;
    /**
     * Per-stage second counters. The ticker adds one to each every second, and a stage fires when
     * its counter reaches its limit after the previous stage has set it to 0. A value of 200 keeps
     * a counter above its limit, so that stage stays idle.
     */
    private int time=0,time1=0,time2=0,time3=0,time4=0;
    /**
     * done is the stage reached: 1 after Open, 2 at 55 s, 3 at 120 s, 4 at 188 s, 5 at 248 s and 6
     * at 323 s of unbroken ticking.
     */
    int done=0,done2 =0,reward_1=0,reward_2=0;
    /**
     * Created with this activity as context; insert_trns is called with a label and a coin amount
     * for each payout.
     */
    final Database database = new Database(this);
    private Dialog dialog;
    private TextView reviewTextView;
    private CheckBox chechboxReview;
    private Button reReviewbutton;
    private NativeAdLayout NativeBannerAdLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        NativeBannerAdLayout = findViewById(R.id.NativeBannerAdLayout);
        FacebookAdsHelper.LoadNativeBannerAd(this, NativeBannerAdLayout, "YOUR_NATIVE_BANNER_PLACEMENT_ID");

        prefHotOfer =getSharedPreferences("offer",MODE_PRIVATE);
        editorBinus=prefHotOfer.edit();

        // Day key in dd-MM-yyyy form, so any change of calendar day makes the stored and current
        // strings differ.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = dateFormat.format(new Date());
        // "Aa" is the fallback when no date has been saved yet.
        String storedDate = prefHotOfer.getString("date","Aa");
        int offer=prefHotOfer.getInt("hotoffers",1);


        if(storedDate=="Aa")
        {
            editorBinus.putString("date",currentDate);

            editorBinus.commit();
        }


        // A date saved on an earlier day, or the "Aa" fallback, lands here, so both daily payout
        // marks return to 0 and the new date is saved.
        if(!storedDate.equals(currentDate))
        {

            editorBinus.putString("date",currentDate);
            editorBinus.putInt("Dailycollect",0);
            editorBinus.putInt("min3cellect",0);

            editorBinus.commit();
        }

        else if (storedDate.equals(currentDate))
        {
            // On the same day, the 5-minute payout is also cleared while "hotoffers" is still 1. It
            // defaults to 1 and becomes 0 only after the full 5-minute stage is paid. The 3-minute
            // payout stays marked, so it is paid once a day.
            if(offer==1)
            {
                editorBinus.putInt("Dailycollect", 0);


                editorBinus.commit();
            }

        }


        applogoImageView=findViewById(R.id.applogoImageView);

        appname=findViewById(R.id.appname);
        InstallButton=findViewById(R.id.InstallButton);
        ReviewButton =findViewById(R.id.ReviewButton);



        // Open or Install is chosen once per creation, from whether the package is found; the
        // Review button is shown only when it is installed.
        if(isPackageInstalled("com.allvehicleinformation.rtoexamandfuelprice", getPackageManager()))
        {
            InstallButton.setText("Open");
            ReviewButton.setVisibility(View.VISIBLE);
        }
        else
        {
            InstallButton.setText("Install");

            ReviewButton.setVisibility(View.GONE);

        }
        ReviewButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A Reviewget of 0 or 1 is set to 1, so the next onResume shows the review dialog;
                // at 2 or 3 only a toast appears. The store page opens in every case.
                Reviewget=prefHotOfer.getInt("Reviewget",0);
                if (Reviewget == 0 || Reviewget == 1)
                {

                    editorBinus.putInt("Reviewget", 1);

                    editorBinus.commit();

            }
                else
                {

                    TastyToast.makeText(OfferActivity.this,"Your Coin Collected",TastyToast.LENGTH_LONG,TastyToast.SUCCESS);


                }
                try
                {
                    Intent openAppIntent = new Intent(Intent.ACTION_VIEW);

                    openAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.allvehicleinformation.rtoexamandfuelprice"));


                    startActivity(openAppIntent);
                }

                catch (ActivityNotFoundException e)
                {
                    Intent openAppIntent = new Intent(Intent.ACTION_VIEW);

                    openAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.allvehicleinformation.rtoexamandfuelprice"));



                    startActivity(openAppIntent);
                }
            }
        });


        InstallButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                    // The label set in onCreate decides the branch: Open starts the timed offer,
                    // Install sends the user to the store.
                    if (InstallButton.getText() == "Open")
                    {


                                if(Thread.interrupted()) {
                                    thread.start();
                                }

                                // Here Dailycollect only picks the toast; the ticker still starts,
                                // but its stages advance only while Dailycollect is 0.
                                Dailycollect=prefHotOfer.getInt("Dailycollect",0);

                                     if (Dailycollect == 1)
                                     {
                                         TastyToast.makeText(OfferActivity.this,"One Day One Time",TastyToast.LENGTH_LONG,TastyToast.SUCCESS);

                                     } else {
                                         TastyToast.makeText(OfferActivity.this,"Time Start Now",TastyToast.LENGTH_LONG,TastyToast.SUCCESS);
                                    }





                        // getLaunchIntentForPackage returns null when the package has no launcher
                        // entry; then nothing is launched, but the ticker still starts.
                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.allvehicleinformation.rtoexamandfuelprice");
                        if (launchIntent != null) {
                            startActivity(launchIntent);
                        }

                        // done=1 and time=0 arm the first stage, while time1 to time4 at 200 keep
                        // the later stages idle until the stage before resets each to 0.
                        OfferActivity.this.done=1;
                        time=0;
                        time1=200;
                        time2=200;
                        time3=200;
                        time4=200;
                        timmer();






                    } else if (InstallButton.getText() == "Install") {


                        try {
                            // The market: scheme is tried first; if no app handles it, the https
                            // store page is opened instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.allvehicleinformation.rtoexamandfuelprice")));
                        }
                        catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.allvehicleinformation.rtoexamandfuelprice")));
                        }

                    }
                }

        });



    }
    /**
     * getPackageInfo throws NameNotFoundException for a package that is not found, and that is the
     * only path to false.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager)
    {
        boolean found = true;
        try
        {
            packageManager.getPackageInfo(packagename, 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            found = false;
        }
        return found;
    }




/**
 * Starts a new ticker when time is 0, stopping any earlier one first; otherwise it resets time and
 * shows a Failed toast without starting anything.
 */
public void timmer()
{

            if (time == 0)
            {
                // A ticker from an earlier tap stops, so only one advances the counters.
                if (thread != null) {
                    thread.interrupt();
                }
                thread = new Thread()
                {
                    @Override
                    public void run()
                    {
                        super.run();
                        try
                        {
                            // sleep throws once the thread is interrupted, which leaves the loop
                            // through the catch below.
                            while (!thread.isInterrupted())
                            {
                                thread.sleep(1000);
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        // All five counters move together each second; only the
                                        // one reset by the latest stage matters for the next
                                        // check.
                                        time++;
                                        time1++;
                                        time2++;
                                        time3++;
                                        time4++;


                                        Dailycollect=prefHotOfer.getInt("Dailycollect",0);

                                        // Once today's 5-minute payout is taken, the counters
                                        // still run but no stage advances.
                                        if (Dailycollect == 0)
                                        {


                                            // The else-if chain checks at most one stage per tick,
                                            // and each stage also needs done at its expected
                                            // value, so stages fire in order. For example, time
                                            // reaches 55 at 55 s, then time1 goes from 0 to 65 by
                                            // 120 s, time2 to 68 by 188 s, time3 to 60 by 248 s
                                            // and time4 to 75 by 323 s.
                                            if (time == 55)
                                            {
                                                if(OfferActivity.this.done==1) {

                                                    OfferActivity.this.done=2;

                                                    time1 = 0;

                                                    Log.e("time", "" + time);

                                                }
                                            }
                                            else if (time1 == 65)
                                            {
                                                if(OfferActivity.this.done==2) {

                                                    OfferActivity.this.done=3;
                                                    time2 = 0;

                                                    Log.e("time", "" + time1);
                                                }

                                            }

                                            else if(time2==68)
                                            {
                                                // Stage 4 is the 3-minute mark; the coins themselves
                                                // are paid only in onResume.
                                                if(OfferActivity.this.done==3)
                                                {
                                                    OfferActivity.this.done=4;
                                                    Log.e("Money","You Will Get 250 Coin");

                                                    Toast toast = TastyToast.makeText(OfferActivity.this,"Congress your 3 min Is Complete",TastyToast.LENGTH_SHORT,TastyToast.SUCCESS);
                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.setDuration(Toast.LENGTH_SHORT);
                                                    toast.show();

                                                    time3=0;

                                                    Log.e("time",""+time2);

                                                }
                                            }

                                            else if (time3 == 60)
                                            {
                                                if(OfferActivity.this.done==4)
                                                {
                                                    OfferActivity.this.done=5;
                                                    time4=0;


                                                    Log.e("time",""+time3);

                                                }

                                            }
                                            else if (time4 == 75)
                                            {
                                                // Stage 6 is the 5-minute mark; onResume pays it and
                                                // closes the offer for the day.
                                                if(OfferActivity.this.done==5)
                                                {OfferActivity.this.done=6;
                                                    Log.e("Money","You Will Get 250 Coin");

                                                    Toast toast = TastyToast.makeText(OfferActivity.this,"Congress You can Leave this App your 5 min Is Complete",TastyToast.LENGTH_SHORT,TastyToast.SUCCESS);

                                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                                    toast.setDuration(Toast.LENGTH_SHORT);
                                                    toast.show();

                                                    Log.e("time",""+time4);
                                                }

                                            }

                                        }

                                    }
                                });

                            }
                        }
                        catch (Exception e)
                        {
                            // interrupted: the timer stops
                        }
                    }

                };

                thread.start();


            }


        else
        {
            // Reached only when time is nonzero at the call.
            time=0;


            Toast toast = TastyToast.makeText(this,"Failed",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The counters restart at 0 on each return, while the stage already reached stays in done
        // and is handled below.
        time=0;
        time1=0;
        time2=0;
        time3=0;
        time4=0;



        // Each branch resets done to 0, so at most one of these branches runs per resume. Back
        // before the first stage, nothing is paid and the ticker reaches no further stage.
        if (done==1) {
            done = 0;
        }

        // Stages 2 and 3 pay nothing; the toast names the minutes reached.
        if (done==2) {
            done = 0;

            Toast toast = TastyToast.makeText(OfferActivity.this, "Complete 1 min", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }

        if (done==3)
        {
            done=0;

            Toast toast = TastyToast.makeText(OfferActivity.this,"Complete 2 min",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
        if (done==4)
        {
            done=0;

            // Pays the 3-minute 100 coins once a day, because min3cellect becomes 3 and only a
            // date change clears it.
            min3cellect = prefHotOfer.getInt("min3cellect", 0);
            if (min3cellect != 3)

            {
                Toast toast = TastyToast.makeText(OfferActivity.this, "Congrats You've got this application time up to 3 minutes. you win 100 coin", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);

                toast.show();

                database.insert_trns("Special Offer", 100);


                editorBinus.putInt("min3cellect",3);

                editorBinus.commit();




            }
            else
                {

                Toast toast = TastyToast.makeText(OfferActivity.this,"Complete 3 min",TastyToast.LENGTH_SHORT,TastyToast.ERROR);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();

            }



        }


        // Stage 5, past three minutes but short of five, pays exactly as stage 4 does.
        if (done==5)
        {
            done=0;

            min3cellect = prefHotOfer.getInt("min3cellect", 0);
            if (min3cellect != 3)

            {
                Toast toast = TastyToast.makeText(OfferActivity.this, "Congrats You've got this application time up to 3 minutes. you win 100 coin", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);

                toast.show();

                database.insert_trns("Special Offer", 100);


                editorBinus.putInt("min3cellect",3);

                editorBinus.commit();

                min3cellect = prefHotOfer.getInt("min3cellect", 0);



            }
            else



                {

                    Toast toast = TastyToast.makeText(OfferActivity.this, "Sorry You Not Complete 4 min", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();


                }



        }

        // Stage 6 sets Dailycollect to 1 and hotoffers to 0, so the same-day branch in onCreate
        // stops clearing the 5-minute payout. The coins are 100 if the 3-minute part was already
        // paid today, otherwise 200, so the day totals 200 either way.
        if (done==6)
        {
            done=0;



            editorBinus.putInt("Dailycollect",1);
            editorBinus.putInt("hotoffers",0);

            editorBinus.commit();


            min3cellect = prefHotOfer.getInt("min3cellect", 0);
            if (min3cellect == 3) {
                Toast toast = TastyToast.makeText(OfferActivity.this, "Congrats You've got this application time up to 5 minutes. you win 100 coin", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);

                toast.show();
                database.insert_trns("Special Offer", 100);
            }



            else
            {
                Toast toast = TastyToast.makeText(OfferActivity.this, "Congrats You've got this application time up to 5 minutes. you win 200 coin", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);

                toast.show();
                database.insert_trns("Special Offer", 200);
            }



        }

        // Review bonus steps: at 1 the dialog shows on each return, at 2 it pays 100 coins once
        // and moves to 3, and at 3 nothing happens here.
        Reviewget=prefHotOfer.getInt("Reviewget",0);
        if (Reviewget == 1)
        {



            // Any earlier dialog is dismissed first, so repeated resumes do not stack dialogs.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = new Dialog(OfferActivity.this);
            dialog.setContentView(R.layout.bonuslayoutapp);

            dialog.show();


            reReviewbutton =dialog.findViewById(R.id.reReviewbutton);



            chechboxReview = dialog.findViewById(R.id.chechboxReview);
            reviewTextView = dialog.findViewById(R.id.reviewTextView);
            chechboxReview.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The checkbox toggles by the text's current visibility, not by isChecked.
                    if (reviewTextView.getVisibility() == View.GONE)
                    {
                        reviewTextView.setVisibility(View.VISIBLE);
                        reReviewbutton.setVisibility(View.VISIBLE);


                    } else {

                        reviewTextView.setVisibility(View.GONE);
                        reReviewbutton.setVisibility(View.GONE);


                    }
                }
            });
            reReviewbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try
                    {
                        Intent openAppIntent = new Intent(Intent.ACTION_VIEW);

                        openAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.allvehicleinformation.rtoexamandfuelprice"));


                        startActivity(openAppIntent);
                    }

                    catch (ActivityNotFoundException e)
                    {
                        Intent openAppIntent = new Intent(Intent.ACTION_VIEW);

                        openAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.allvehicleinformation.rtoexamandfuelprice"));



                        startActivity(openAppIntent);
                    }

                    // Step 2 is saved when the store page opens, so the 100 coins are paid on the
                    // return from the store.
                    editorBinus.putInt("Reviewget", 2);

                    editorBinus.commit();

                }

            });
        }

        // Reviewget was read before the dialog could change it, so a move from 1 to 2 is paid on
        // the next resume, not this one.
        if (Reviewget == 2)
        {
            if (dialog != null) {
                dialog.dismiss();
            }

            Toast toast = TastyToast.makeText(OfferActivity.this, "Congrats  you win 100 coin", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);



            toast.show();

            database.insert_trns("Review", 100);


            editorBinus.putInt("Reviewget",3);

            editorBinus.commit();
        }




    }

    /**
     * The ticker keeps counting while the other app is in front, so it stops only with this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thread != null) {
            thread.interrupt();
        }
    }
}
