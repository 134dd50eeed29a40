/*
 * Shows a two-column grid of image strings read from one Firebase Realtime Database path, and
 * opens FullImage for a tapped image, with an AppLovin interstitial shown before that when the
 * shared click counter reaches a multiple of three. onCreate starts the ad SDK, the interstitial
 * load, the banner and the background animation, then attaches the database listener, whose
 * onDataChange replaces list and the adapter. The click handler, ShowInAdsApplovin and onAdHidden
 * all open the string in list at WallpaperImageAdapter.img_position, so list must be filled before
 * a tap. The ad callbacks reload the interstitial after it is hidden or fails, with growing delays
 * after load errors.
 */
package com.gartanix.shool.free.routine_runtine;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * Implementing both the adapter click interface and MaxAdListener lets the activity receive taps
 * from WallpaperImageAdapter and, through setListener, every interstitial event.
 */
public class christmas extends AppCompatActivity implements WallpaperImageAdapter.ImageClickRecycleview, MaxAdListener {

    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive interstitial load failures to size the retry delay, and is reset to zero
     * in onAdLoaded.
     */
    private int retryAttempt;
    private WallpaperImageAdapter adapter;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    private DatabaseReference reference;
    private ValueEventListener listener;
    private ArrayList<String> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Initialize the AppLovin SDK
        AppLovinSdk.getInstance(christmas.this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(christmas.this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized
            }
        });
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.aplovin_full_imgclick),christmas.this);
        interstitialAd.setListener(christmas.this);
        // Loading starts here so an ad may already be ready by the time the counter first reaches
        // a multiple of three.
        interstitialAd.loadAd();
        ShowBannerAd();

        RelativeLayout relLayout = findViewById(R.id.mainLayout);
        // The cast requires the mainLayout background to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        AnimationDrawable animationDrawable = (AnimationDrawable)relLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2500);
        animationDrawable.setExitFadeDuration(5000);
        animationDrawable.start();

        //Database
        reference = FirebaseDatabase.getInstance().getReference().child("christmas_school_routine");
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        getData();
    }

    private void ShowBannerAd() {

        MaxAdView adView = findViewById(R.id.MaxAdView);
        adView.loadAd();
    }

    private void getData() {
        // This listener stays attached until onDestroy, so it runs again whenever anything under
        // this path changes. Each run rebuilds the list and the adapter.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                progressBar.setVisibility(View.GONE);
                // A fresh list is built on each callback, so entries removed from the database
                // also disappear from the grid.
                list = new ArrayList<>();
                for (DataSnapshot ds:snapshot.getChildren()){
                    String image = ds.getValue().toString();
                    list.add(image);
                }
                // Shuffling on each update means the grid order changes every time data arrives.
                Collections.shuffle(list);
                recyclerView.setLayoutManager(new GridLayoutManager(christmas.this, 2));
                adapter = new WallpaperImageAdapter(list, christmas.this);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(christmas.this, "Error :"+error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops database callbacks from touching views of a destroyed
        // activity.
        reference.removeEventListener(listener);
    }

    private void ShowInAdsApplovin()  {

        // When no ad is ready, the image opens at once, so the user is not kept waiting for an ad.
        if(interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
        else {
            Intent intent  = new Intent(christmas.this, FullImage.class);
            intent.putExtra("image", list.get(WallpaperImageAdapter.img_position));
            startActivity(intent);
        }

    }


    //Applovin Ad listener
    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
        // Reset retry attempt
        retryAttempt = 0;
        // isLoad lets imgClickedRecycle choose the one-second progress dialog path instead of
        // opening the ad or image directly.
        isLoad = true;
        if (nonLoad)
        {
            progressDialog.dismiss();
            ShowInAdsApplovin();
        }

    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays, up to a maximum delay of 64 seconds
        retryAttempt++;
        // Delay is 2 to the power min(6, retryAttempt) seconds: attempt 1 waits 2 s, attempt 3
        // waits 8 s, and attempt 6 or later waits 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
    }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // Reloading first prepares an ad for the next multiple-of-three tap, then the image the
        // user tapped is opened after the ad closes.
        interstitialAd.loadAd();
        Intent intent  = new Intent(christmas.this, FullImage.class);
        intent.putExtra("image", list.get(WallpaperImageAdapter.img_position));
        startActivity(intent);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // Interstitial ad failed to display; load the next ad and open the image as onAdHidden does
        onAdHidden(ad);
    }

    boolean isLoad = false;
    boolean nonLoad = false;
    @Override
    public void imgClickedRecycle(String image) {
        WallpaperImageAdapter.img_countclick++;
        // With the counter incremented before the test, counts 3, 6 and 9 take the ad path, while
        // counts such as 1, 2 and 4 open the image directly.
        if (WallpaperImageAdapter.img_countclick % 3 == 0 )
        {
            if (isLoad)
            {
                // The dialog is shown for one second before ShowInAdsApplovin runs, and it is
                // dismissed inside the Runnable before the ad or image appears.
                final ProgressDialog progress = ProgressDialog.show(christmas.this, "", "Loading ad", true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // dismiss the progress dialog after 1 second and show the ad
                        progress.dismiss();
                        ShowInAdsApplovin();
                    }
                }, 1000);
            }
            else
            {
                ShowInAdsApplovin();
            }
        }
        else
        {
            Intent intent  = new Intent(christmas.this, FullImage.class);
            // The opened string comes from list at the adapter's static img_position, which is the
            // same lookup used on the ad paths.
            intent.putExtra("image", list.get(WallpaperImageAdapter.img_position));
            startActivity(intent);
        }

    }
}
