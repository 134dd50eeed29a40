/*
 * Shows a menu of four image buttons, each opening its own screen, with an AppLovin MAX
 * interstitial shown in front of the navigation when one is ready. A banner and two native ads
 * fill the rest of the layout. onCreate starts the SDK, loads the interstitial, fills the ad slots
 * and wires the buttons. A click stores its target in flag and calls ShowInAdsApplovin, which
 * shows the ad or opens the screen at once. When an ad is shown, onAdHidden reads the same flag
 * later to open the screen.
 */
package com.gartanix.shool.free.routine_runtine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.safedk.android.utils.Logger;

import java.util.concurrent.TimeUnit;

/**
 * The MaxAdListener callbacks of this activity serve only the interstitial created in onCreate;
 * the native ads have their own listeners.
 */
public class Menu_School extends AppCompatActivity implements MaxAdListener {
    private MaxInterstitialAd interstitialAd;
    private InterstitialAd interstitialAd_admob;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader1;
    private MaxAd nativeAd1;
    /**
     * Target of the last press, 1 to 4; other values, including the initial 0, make the navigation
     * code start nothing.
     */
    int flag;
    /**
     * Consecutive failed interstitial loads; it sets the retry delay exponent and is cleared on a
     * successful load.
     */
    private int retryAttempt;
    ProgressDialog progressDialog;
    /**
     * Becomes true on the first successful interstitial load and stays true, switching clicks to
     * the delayed path with the loading dialog.
     */
    boolean isLoad=false;
    /**
     * Checked only in onAdLoaded, where true dismisses progressDialog and shows the ad
     * immediately.
     */
    boolean nonLoad=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_school);
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override

            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
        // The listener is set before the first loadAd so its result is delivered to this
        // activity's callbacks.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.aplovin_begin),this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        // Each native slot has its own loader and ad: nativeAdLoader and nativeAd for
        // createNativeAd, nativeAdLoader1 and nativeAd1 for createNativeAd1.
        createNativeAd();
        createNativeAd1();
        ShowBannerAd();
        ImageButton tocaboca=findViewById(R.id.tocaboca);
        ImageButton hellokitty=findViewById(R.id.hellokitty);
        ImageButton school=findViewById(R.id.school);
        ImageButton skibidi=findViewById(R.id.skibidi);
        // Each of the four handlers sets flag and, once an interstitial has loaded, shows a
        // "Loading ads" dialog for 1000 ms before trying to show it; otherwise it tries at once.
        // Example: tapping tocaboca sets flag 1 and ends in Tocaboca.
        tocaboca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=1;
                if(isLoad){
                    // The indeterminate dialog is dismissed by the delayed runnable right before
                    // ShowInAdsApplovin runs.
                    ProgressDialog dialog= ProgressDialog.show(Menu_School.this,"","Loading ads",true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ShowInAdsApplovin();
                        }
                    },1000);
                }
                else {
                    ShowInAdsApplovin();
                }
            }

        });
        // Same flow, with flag 2 leading to Helookitty.
        hellokitty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=2;
                if(isLoad){
                    ProgressDialog dialog= ProgressDialog.show(Menu_School.this,"","Loading ads",true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ShowInAdsApplovin();
                        }
                    },1000);
                }
                else {
                    ShowInAdsApplovin();
                }            }

        });
        // Same flow, with flag 3 leading to School.
        school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=3;
                if(isLoad){
                    ProgressDialog dialog= ProgressDialog.show(Menu_School.this,"","Loading ads",true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ShowInAdsApplovin();
                        }
                    },1000);
                }

                else {
                    ShowInAdsApplovin();
                }            }
        });
        // Same flow, with flag 4 leading to Skibidi.
        skibidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=4;
                if(isLoad){
                    ProgressDialog dialog= ProgressDialog.show(Menu_School.this,"","Loading ads",true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ShowInAdsApplovin();
                        }
                    },1000);
                }
                else {
                    ShowInAdsApplovin();
                }            }
        });
    }


    private void ShowBannerAd() {
        // Loads the banner view declared in the layout with no listener, so its failures are not
        // handled here.
        MaxAdView adView = findViewById( R.id.MaxAdView );
        adView.loadAd();

    }
    /**
     * Requests a single native ad and swaps it into native_ad_layout_school; a load failure keeps
     * the container unchanged and nothing retries.
     */
    void createNativeAd(){
        FrameLayout nativeAdContainer = findViewById( R.id.native_ad_layout_school);
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.aplovin_native),this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                // The old ad is destroyed through its own loader before the new one is kept; this
                // is skipped on the first load while nativeAd is null.
                if ( nativeAd != null )
                {
                    nativeAdLoader.destroy( nativeAd );
                }
                nativeAd = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Native ad failed to load.
            }
            @Override
            public void onNativeAdClicked(MaxAd ad) { }
        });
        nativeAdLoader.loadAd();
    }
    /**
     * Copy of createNativeAd for native_ad_layout_school1, with its own loader and ad, so
     * replacing one slot's ad never destroys the other's.
     */
    void createNativeAd1(){
        FrameLayout nativeAdContainer = findViewById( R.id.native_ad_layout_school1);
        nativeAdLoader1 = new MaxNativeAdLoader(getResources().getString(R.string.aplovin_native),this);
        nativeAdLoader1.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                if ( nativeAd1 != null )
                {
                    nativeAdLoader1.destroy( nativeAd1 );
                }
                nativeAd1 = ad;

                // Add ad view to view.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(nativeAdView);
            }
            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                // Native ad failed to load.
            }
            @Override
            public void onNativeAdClicked(MaxAd ad) { }
        });
        nativeAdLoader1.loadAd();
    }
    /**
     * Clearing retryAttempt restarts the backoff at 2 s, and isLoad turns on the loading dialog
     * for later clicks.
     */
    @Override
    public void onAdLoaded(MaxAd ad)
    {

        retryAttempt = 0;
        isLoad=true;
        if(nonLoad){
            progressDialog.dismiss();
            ShowInAdsApplovin();
        }

    }
    /**
     * Showing a ready ad defers navigation to onAdHidden; otherwise the target opens now. The flag
     * mapping 1 Tocaboca, 2 Helookitty, 3 School, 4 Skibidi is duplicated in onAdHidden.
     */
    private void ShowInAdsApplovin() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            if (flag == 1 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), Tocaboca.class));
            } else if (flag == 2 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), Helookitty.class));
            } else if (flag == 3 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), School.class));
            } else if (flag == 4 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), Skibidi.class));
            }
        }

    }
    @Override
    public void onAdLoadFailed(String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load
        // Retry with exponentially growing delays, capped at 64 seconds

        retryAttempt++;
        // Example delays: retryAttempt 1 gives 2000 ms and 3 gives 8000 ms; at 6 and above the
        // exponent is held at 6, so every later retry waits 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // The reload is posted on the Handler of the thread that delivered the failure.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }
    /**
     * A display failure is routed through onAdHidden, so the user is still taken to the chosen
     * screen.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) { onAdHidden(ad); }

    @Override
    public void onAdDisplayed(final MaxAd ad) { }

    @Override
    public void onAdClicked(final MaxAd ad) { }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // The next interstitial is requested before navigating so it can load while the user is on
        // the new screen.
        interstitialAd.loadAd();

        if (flag == 1) {
            logAndStartActivity(this, new Intent(getApplicationContext(), Tocaboca.class));
        } else if (flag == 2) {
            logAndStartActivity(this, new Intent(getApplicationContext(), Helookitty.class));
        } else if (flag == 3) {
            logAndStartActivity(this, new Intent(getApplicationContext(), School.class));
        } else if (flag == 4) {
            logAndStartActivity(this, new Intent(getApplicationContext(), Skibidi.class));
        }

    }
    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; with no active network the lookup gives null and the result is false.
     */
    public boolean isConnected() {
        boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isAvailable() && nInfo.isConnected();
            return connected;
        } catch (Exception e) {
            // Any failure counts as not connected
        }
        return connected;
    }


    /**
     * Logs a fixed SafeDK debug message, then starts the activity on the given menu instance
     * unless the intent is null.
     */
    public static void logAndStartActivity(Menu_School context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/gartanix/shool/free/routine_runtine/Menu_School;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }

}
