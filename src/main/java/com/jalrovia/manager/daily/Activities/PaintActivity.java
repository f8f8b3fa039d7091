/*
 * Runs a drawing screen. At creation it requests a banner ad and an interstitial ad, then builds a
 * horizontal RecyclerView toolbar whose PaintToolbarAdapter is given the CustomView drawing
 * surface. The interstitial's listener calls showInterstitial as soon as the ad has loaded, and
 * onResume hides the status bar.
 */
package com.jalrovia.manager.daily.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jalrovia.manager.daily.Adapters.PaintToolbarAdapter;
import com.jalrovia.manager.daily.R;
import com.jalrovia.manager.daily.Utils.CustomView;

public class PaintActivity extends AppCompatActivity {
    private AdView adView;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager manager;
    private CustomView customView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);

        // The Mobile Ads SDK is initialized with the app id resource before the first banner
        // request is made.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        adView = findViewById(R.id.ad_view);
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Calling showInterstitial from onAdLoaded makes the interstitial appear as soon as it
        // arrives, not at a chosen point in the screen's flow.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

        recyclerView = findViewById(R.id.recycler_view_paint_tools);
        customView = findViewById(R.id.custom_view);
        // HORIZONTAL with reverseLayout false lays the tool items out left to right in a single
        // row.
        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);

        // The adapter receives the CustomView found above, so that lookup must come before this
        // line.
        adapter = new PaintToolbarAdapter(this, customView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //set full screen mode
        View decorView = getWindow().getDecorView();
        // This runs in onResume rather than onCreate, so the fullscreen flag is applied again each
        // time the activity returns to the foreground.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void showInterstitial() {
        // The isLoaded check guards show().
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
