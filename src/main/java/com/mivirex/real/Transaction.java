/*
 * Lists coin transactions with a native banner ad and the coin total, but only while the device
 * has a network connection. Rows come from the static coinDataList, which is passed to
 * Constant.dispaly before CoinAdapter is attached. The adapter keeps no copy and reads that list
 * by position on every bind. Without a connection a blocking dialog is shown instead, and its
 * retry button restarts this activity so that onCreate checks the connection again.
 */
package com.mivirex.real;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

public class Transaction extends AppCompatActivity {

    private Button retrye;
    /**
     * Static, so every instance of this screen, including the one started by retry, shares the
     * same list object. The adapter reads it directly, so any change to it shows up on the next
     * bind.
     */
    public static List<TransData> coinDataList = new ArrayList<>();
    /**
     * Passed to Constant.setTotalCoins so the total_spin view can be filled with the coin total.
     */
    final Database database = new Database(this);
    private RecyclerView transectionRecyclerView;
    private NativeAdLayout NativeBannerAdLayout;
    private TextView total_spin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        total_spin=findViewById(R.id.total_spin);
        // The ad, the total and the list are set up only in this branch; when offline,
        // transectionRecyclerView and NativeBannerAdLayout stay null.
        if (Constant.isNetworkConnected(this)) {
            NativeBannerAdLayout= findViewById(R.id.NativeBannerAdLayout);
           FacebookAdsHelper.LoadNativeBannerAd(Transaction.this, NativeBannerAdLayout, "YOUR_FB_NATIVE_BANNER_ID");
            Constant.setTotalCoins(database,total_spin);
            Constant.dispaly(Transaction.this,coinDataList);
            transectionRecyclerView = findViewById(R.id.trans_recycle);
            CoinAdapter coinAdapter = new CoinAdapter();
            LinearLayoutManager verticalLayoutManager
                    = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            transectionRecyclerView.setLayoutManager(verticalLayoutManager);
            transectionRecyclerView.setAdapter(coinAdapter);
            coinAdapter.notifyDataSetChanged();
        } else {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_no_internet, null, false);
            Dialog dialog = new Dialog(this);
            dialog.setContentView(dialogView);
            // Back and outside touches cannot close this dialog; only the retry button closes it,
            // and only once a connection is found. The screen then restarts to load the list.
            dialog.setCancelable(false);
            retrye = dialogView.findViewById(R.id.refreshButton);
            retrye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constant.isNetworkConnected(Transaction.this)) {
                        dialog.dismiss();
                        // Starting a fresh copy and finishing this one reruns onCreate, which now
                        // takes the connected branch and builds the list.
                        startActivity(new Intent(Transaction.this, Transaction.class));
                        finish();
                    } else {
                        final Toast toast = TastyToast.makeText(Transaction.this, "Check Your Internet Connection", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(TastyToast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            });
            dialog.show();
        }
    }
    /**
     * Holds the image view and the five text views of one transaction_item row, so binding does
     * not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coin;
        private final TextView idTextview, cartTextview, amountTextview, dateTextview, timeTextview;
        public ViewHolder(View itemView) {
            super(itemView);
            coin = itemView.findViewById(R.id.img);
            idTextview = itemView.findViewById(R.id.idTextview);
            cartTextview = itemView.findViewById(R.id.cartTextview);
            amountTextview = itemView.findViewById(R.id.amountTextview);
            dateTextview = itemView.findViewById(R.id.dateTextview);
            timeTextview = itemView.findViewById(R.id.timeTextview);
        }
    }
    /**
     * Has no data of its own; the count and every row come from coinDataList at the moment they
     * are asked for.
     */
    private class CoinAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(getLayoutInflater().inflate(R.layout.transaction_item, parent, false));
        }
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // A bounce animation is loaded and set on each bind, so recycled rows animate again
            // when they scroll into view.
            Animation animbouns = AnimationUtils.loadAnimation(Transaction.this, R.anim.bounse);
            holder.itemView.setAnimation(animbouns);
            // The id is joined with a dot as a row label, so an id of 3 is shown as "3.".
            String id = coinDataList.get(position).getId() + ".";
            holder.idTextview.setText(id);
            holder.cartTextview.setText(coinDataList.get(position).getMainCart());
            holder.amountTextview.setText(coinDataList.get(position).getAmount());
            holder.dateTextview.setText(coinDataList.get(position).getDate());
            holder.timeTextview.setText(coinDataList.get(position).getTime());
            // Every row gets the same dollar drawable, whatever the transaction.
            Glide.with(Transaction.this).load(R.drawable.dollar).into(holder.coin);
        }
        // Return the size of the dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // An empty list gives zero rows, so an empty RecyclerView is shown.
            return coinDataList.size();
        }
    }
}
