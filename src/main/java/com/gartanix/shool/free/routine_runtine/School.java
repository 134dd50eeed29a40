/*
 * Lists image links from the fixed "school_school_routine" database node in a one-column grid and
 * opens a tapped image in FullImage, sending every third tap through an AppLovin MAX interstitial.
 * onCreate prepares ads and the animated background, then attaches a database listener that
 * replaces the list and adapter on each change. The tap handler and ad callbacks share isLoad,
 * retryAttempt and the static click counter on WallpaperImageAdapter, and each route ends by
 * opening the list entry at that adapter's img_position.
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

import androidx.annotation.NonNull;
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
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class School extends AppCompatActivity implements WallpaperImageAdapter.ImageClickRecycleview, MaxAdListener {

    private DatabaseReference reference;
    private ValueEventListener listener;
    private RecyclerView recyclerView;
    private WallpaperImageAdapter adapter;
    private ArrayList<String> list;
    private ProgressBar progressBar;
    /**
     * Becomes true at the first onAdLoaded and is not reset here; while true, the third tap first
     * shows a short "Loading ad" dialog.
     */
    boolean isLoad = false;
    boolean nonLoad = false;
    private MaxInterstitialAd interstitialAd;
    /**
     * Grows with each failed load to lengthen the retry delay; a successful load puts it back to
     * 0.
     */
    private int retryAttempt;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppLovinSdk.getInstance( this ).setMediationProvider( AppLovinMediationProvider.MAX );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized
            }
        } );

        // The listener is set so load, display and hide events from this ad come back to the
        // callbacks in this class.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.aplovin_full_imgclick), this );
        interstitialAd.setListener( School.this );
        interstitialAd.loadAd();


        ShowBannerAd();
        //Background Layout
        RelativeLayout relativeLayout = findViewById(R.id.mainLayout);
        // Throws ClassCastException unless mainLayout's background is an AnimationDrawable; the
        // fade durations are 2.5 s in and 5 s out.
        AnimationDrawable animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2500);
        animationDrawable.setExitFadeDuration(5000);
        animationDrawable.start();

        // The node name is fixed here, unlike Rainbowhair, which takes it from routineNode().
        reference = FirebaseDatabase.getInstance().getReference().child("school_school_routine");
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        getData();
    }

    private void ShowBannerAd()
    {
        MaxAdView adView;
        adView = findViewById(R.id.MaxAdView);
        adView.loadAd();
    }

    private void getData() {
        // The listener stays attached until onDestroy and fires on each change to the node,
        // rebuilding the adapter from a fresh list every time.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                progressBar.setVisibility(View.GONE);
                // Rebuilt from scratch on each data change; an empty node leaves an empty grid.
                list = new ArrayList<>();

                for (DataSnapshot data: snapshot.getChildren()){
                    String link = data.getValue().toString();
                    list.add(link);
                }
                // Each update reshuffles, so the order differs between updates and visits.
                Collections.shuffle(list);
                // One column here, against two in Rainbowhair.
                recyclerView.setLayoutManager(new GridLayoutManager(School.this, 1));
                adapter = new WallpaperImageAdapter(list, School.this);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(School.this, "Error :" +error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the listener so data changes stop reaching this activity after it is gone.
        reference.removeEventListener(listener);
    }

    /**
     * Shows the interstitial only if it has loaded; otherwise it opens the image straight away, so
     * the tap is never lost.
     */
    private void ShowInAdsApplovin()
    {
        if ( interstitialAd.isReady() )
        {
            interstitialAd.showAd();
        } else {
            Intent intent2 = new Intent(this, FullImage.class);
            intent2.putExtra("image", list.get(WallpaperImageAdapter.img_position));
            logAndStartActivity(School.this, intent2);
        }
    }

    @Override
    public void onAdLoaded(@NonNull MaxAd maxAd)
    {
        // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;
        isLoad = true;
        if(nonLoad == true){
            progressDialog.dismiss();
            ShowInAdsApplovin();
        }
    }

    @Override
    public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError)
    {
        // Interstitial ad failed to load; retry with exponential backoff

        retryAttempt++;
        // The exponent is capped at 6: attempt 2 waits 4000 ms, attempt 5 waits 32000 ms, and from
        // attempt 6 on the wait stays 64000 ms.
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
    public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError)
    {
        // Ends like a closed ad: asks for a new ad, then opens the tapped image.
        onAdHidden(maxAd);
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd maxAd)
    {

    }
    @Override
    public void onAdHidden(@NonNull MaxAd maxAd)
    {
        // Requests a fresh interstitial, then opens the image for the tap that led to the ad;
        // onAdDisplayFailed ends here too.
        interstitialAd.loadAd();

        Intent intent2 = new Intent(School.this, FullImage.class);
        intent2.putExtra("image", list.get(WallpaperImageAdapter.img_position));
        logAndStartActivity(School.this, intent2);
    }

    @Override
    public void onAdClicked(@NonNull MaxAd maxAd)
    {

    }
    @Override
    public void imgClickedRecycle(String image)
    {
        // The counter lives on the adapter class and is also raised by Rainbowhair, so the third
        // tap may be counted across both screens.
        WallpaperImageAdapter.img_countclick++;
        // every third click goes through the interstitial ad
        if(WallpaperImageAdapter.img_countclick % 3 == 0) {

            if(isLoad==true){

                // The dialog cannot be cancelled by the user; the delayed Runnable dismisses it
                // after 1000 ms, then tries the ad.
                final ProgressDialog progress = ProgressDialog.show(this,"","Loading ad",true);
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                // dismiss progress
                                progress.dismiss();

                                ShowInAdsApplovin();
                            }
                        }, 1000);

            }else{
                ShowInAdsApplovin();
            }

        }
        else {
            Intent intent2 = new Intent(this, FullImage.class);
            intent2.putExtra("image", list.get(WallpaperImageAdapter.img_position));
            logAndStartActivity(School.this, intent2);
        }
    }

    /**
     * Logs a fixed debug line, skips a null intent, and otherwise starts the activity from the
     * School instance given.
     */
    public static void logAndStartActivity(School activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/gartanix/shool/free/routine_runtine/School;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
