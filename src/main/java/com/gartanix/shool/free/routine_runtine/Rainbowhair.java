/*
 * Shows a grid of image links read from one Firebase Realtime Database node and opens a tapped
 * image in FullImage, putting an AppLovin MAX interstitial in front of some taps. onCreate starts
 * the SDK, loads the interstitial and banner, starts the animated background and attaches the
 * database listener, which rebuilds the list and adapter on each change. Taps arrive through
 * imgClickedRecycle; whether the ad is skipped, shown and closed, or fails to display, the route
 * ends in logAndStartActivity with the list entry at the adapter's static img_position.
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

public class Rainbowhair extends AppCompatActivity implements WallpaperImageAdapter.ImageClickRecycleview, MaxAdListener {

    private DatabaseReference reference;
    private ValueEventListener listener;
    private RecyclerView recyclerView;
    private WallpaperImageAdapter adapter;
    private ArrayList<String> list;
    private ProgressBar progressBar;
    /**
     * Set true by onAdLoaded and not set back to false in this class; while true, the third-tap
     * path shows a one-second "Loading ad" dialog before trying the ad.
     */
    boolean isLoad = false;
    boolean nonLoad = false;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts load failures in a row for the backoff in onAdLoadFailed; onAdLoaded sets it back to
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

        // The ad unit id comes from a string resource; loading starts right away so an ad may be
        // ready by the third tap.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.aplovin_full_imgclick), this );
        interstitialAd.setListener( Rainbowhair.this );
        interstitialAd.loadAd();


        ShowBannerAd();
        //Background Layout
        RelativeLayout relativeLayout = findViewById(R.id.mainLayout);
        // The cast needs the mainLayout background to be an AnimationDrawable, or it throws
        // ClassCastException; frames fade in over 2.5 s and out over 5 s.
        AnimationDrawable animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2500);
        animationDrawable.setExitFadeDuration(5000);
        animationDrawable.start();

        reference = FirebaseDatabase.getInstance().getReference().child(routineNode());
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        getData();
    }

    /**
     * The database node this grid shows. The screens that extend Rainbowhair name their own.
     */
    String routineNode() {
        return "rainbowhair_school_routine";
    }

    private void ShowBannerAd()
    {
        MaxAdView adView;
        adView = findViewById(R.id.MaxAdView);
        adView.loadAd();
    }

    private void getData() {
        // addValueEventListener fires once with the current data and again on every change until
        // onDestroy removes it, so the list, layout manager and adapter are rebuilt each time.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                progressBar.setVisibility(View.GONE);
                // A new list on each update keeps old entries out of the rebuilt adapter; an empty
                // node gives an empty grid with the progress bar hidden.
                list = new ArrayList<>();

                for (DataSnapshot data: snapshot.getChildren()){
                    String link = data.getValue().toString();
                    list.add(link);
                }
                // Runs on every update, so the same links come back in a new random order, for
                // example A, B, C may show as C, A, B.
                Collections.shuffle(list);
                // Two columns here; the layout manager and adapter are replaced whole instead of
                // being told of changes.
                recyclerView.setLayoutManager(new GridLayoutManager(Rainbowhair.this, 2));
                adapter = new WallpaperImageAdapter(list, Rainbowhair.this);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(Rainbowhair.this, "Error :" +error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops onDataChange from reaching the views of a destroyed activity; it needs the
        // listener set by getData in onCreate.
        reference.removeEventListener(listener);
    }

    /**
     * When no interstitial is ready the image opens at once, so a tap never stops at the ad; when
     * the ad shows, onAdHidden opens the image instead.
     */
    private void ShowInAdsApplovin()
    {
        if ( interstitialAd.isReady() )
        {
            interstitialAd.showAd();
        } else {
            Intent intent2 = new Intent(this, FullImage.class);
            intent2.putExtra("image", list.get(WallpaperImageAdapter.img_position));
            logAndStartActivity(Rainbowhair.this, intent2);
        }
    }

    @Override
    public void imgClickedRecycle(String image)
    {
        // The counter is static on the adapter and School increments the same field, so taps on
        // both screens share one cycle: taps 1 and 2 open directly, tap 3 takes the ad path, tap 4
        // opens directly again.
        WallpaperImageAdapter.img_countclick++;
        // every third click goes through the interstitial ad
        if(WallpaperImageAdapter.img_countclick % 3 == 0) {

            if(isLoad==true){

                // After 1000 ms on the Handler the dialog is dismissed and the ad is tried, which
                // either shows it or falls back to the image.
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
            logAndStartActivity(Rainbowhair.this, intent2);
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
        // Waits 2^min(6, attempts) seconds: attempt 1 waits 2000 ms, attempt 3 waits 8000 ms, and
        // attempt 6 and later stay at 64000 ms.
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
        // Ends like a closed ad: reloads, then opens the tapped image.
        onAdHidden(maxAd);
    }

    @Override
    public void onAdDisplayed(@NonNull MaxAd maxAd)
    {

    }
    @Override
    public void onAdHidden(@NonNull MaxAd maxAd)
    {
        // Asks for the next ad before opening the tapped image so one can be ready by the next
        // third tap.
        interstitialAd.loadAd();

        Intent intent2 = new Intent(Rainbowhair.this, FullImage.class);
        intent2.putExtra("image", list.get(WallpaperImageAdapter.img_position));
        logAndStartActivity(Rainbowhair.this, intent2);
    }

    @Override
    public void onAdClicked(@NonNull MaxAd maxAd)
    {

    }

    /**
     * Logs a fixed debug line through the imported Logger, then starts the activity; a null intent
     * is logged but goes nowhere.
     */
    public static void logAndStartActivity(Rainbowhair activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/gartanix/shool/free/routine_runtine/Rainbowhair;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
