/*
 * Shows one piece of text, passed in the intent extra "SHAYARI", in a TextView under a banner ad
 * placed in bannercontainer. If the extra is missing, getStringExtra returns null and the TextView
 * is left empty.
 */
package com.mivirex.real;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ViewShayariActivity extends AppCompatActivity {
    private String Shayari;
    private TextView viewTextview;

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_shayari);
        RelativeLayout bannerlayout = findViewById(R.id.bannercontainer);
        Constant.FBbannerAds(ViewShayariActivity.this,null,bannerlayout);
        Shayari= getIntent().getStringExtra("SHAYARI");
        viewTextview = findViewById(R.id.viewTextview);
        viewTextview.setText(Shayari);
    }
}
