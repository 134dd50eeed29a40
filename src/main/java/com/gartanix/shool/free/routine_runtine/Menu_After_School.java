/*
 * Shows a menu of six image buttons, each opening a different screen. An AppLovin MAX interstitial
 * is shown before the screen opens when one is ready, and the menu also carries a banner and two
 * native ads. onCreate starts the SDK, begins loading the interstitial, fills the ad slots and
 * wires the buttons. Each button stores its target number in flag and calls ShowInAdsApplovin.
 * That method either shows the ad, leaving navigation to onAdHidden, or opens the screen at once,
 * so flag must be set before it runs.
 */
package com.gartanix.shool.free.routine_runtine;

import android.app.ProgressDialog;
import android.content.Intent;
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
 * The activity is its own interstitial listener, so the MaxAdListener callbacks below receive the
 * load, display and hide events of the interstitial created in onCreate.
 */
public class Menu_After_School extends AppCompatActivity implements MaxAdListener {
    /**
     * Created once in onCreate and reloaded after every hide or failed load; its isReady state
     * decides whether a click shows an ad or navigates directly.
     */
    private MaxInterstitialAd interstitialAd;
    private InterstitialAd interstitialAd_admob;
    private MaxNativeAdLoader nativeAdLoader;
    private MaxAd nativeAd;
    private MaxNativeAdLoader nativeAdLoader1;
    private MaxAd nativeAd1;
    /**
     * Target picked by the last button press, 1 to 6; it is 0 until a button is pressed, and with
     * 0 neither ShowInAdsApplovin nor onAdHidden starts any activity.
     */
    int flag;
    /**
     * Count of consecutive interstitial load failures, used as the exponent of the retry delay and
     * reset to 0 by onAdLoaded.
     */
    private int retryAttempt;
    ProgressDialog progressDialog;
    /**
     * Set true by onAdLoaded and never set back to false in this class, so after one successful
     * load every later click shows the one-second loading dialog.
     */
    boolean isLoad=false;
    /**
     * Read only in onAdLoaded, where a true value dismisses progressDialog and goes straight to
     * showing the ad.
     */
    boolean nonLoad=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_after_school);

        // The mediation provider is set on the SDK instance before initializeSdk is called; the
        // initialization callback does no work.
        AppLovinSdk.getInstance(this).setMediationProvider(AppLovinMediationProvider.MAX);
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override

            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
        // The listener is attached before loadAd so the first load result reaches onAdLoaded or
        // onAdLoadFailed of this activity.
        interstitialAd = new MaxInterstitialAd( getResources().getString(R.string.aplovin_begin), this );
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
        // Each native slot has its own loader and ad: nativeAdLoader and nativeAd for
        // createNativeAd, nativeAdLoader1 and nativeAd1 for createNativeAd1.
        createNativeAd();
        createNativeAd1();
        ShowBannerAd();
        ImageButton adopt=findViewById(R.id.adopt);
        ImageButton bocatoca=findViewById(R.id.bocatoca);
        ImageButton christmas=findViewById(R.id.christmas);
        ImageButton tocawednesday=findViewById(R.id.tocawednesday);
        ImageButton rainbowhair=findViewById(R.id.rainbowhair);
        ImageButton after_school=findViewById(R.id.after_school);
        // All six handlers follow one pattern: record the target in flag, then either wait 1000 ms
        // behind a "Loading ads" dialog (if an interstitial has loaded before) or call
        // ShowInAdsApplovin at once. Example: tapping adopt sets flag to 1, and Adopt opens after
        // the ad closes, or right away if no ad is ready.
        adopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                flag=1;
                if(isLoad){
                    // The dialog is indeterminate and is dismissed by the delayed runnable just
                    // before ShowInAdsApplovin runs, on the Handler of the thread that handled the
                    // click.
                    ProgressDialog dialog= ProgressDialog.show(Menu_After_School.this,"","Loading ads",true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ShowInAdsApplovin();
                        }
                    },1000);
                }
                else {
                    // With no prior load, ShowInAdsApplovin still checks isReady itself and opens
                    // the screen directly when no ad is ready.
                    ShowInAdsApplovin();
                }            }

        });

        // Same flow as adopt, with flag 2 leading to Bocatoca.
        bocatoca.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=2;
                if(isLoad){
                    ProgressDialog dialog= ProgressDialog.show(Menu_After_School.this,"","Loading ads",true);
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
        // Same flow, with flag 3 leading to christmas.
        christmas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=3;
                if(isLoad){
                    ProgressDialog dialog= ProgressDialog.show(Menu_After_School.this,"","Loading ads",true);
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
        // Same flow, with flag 4 leading to Tocawednesday.
        tocawednesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=4;
                if(isLoad){
                    ProgressDialog dialog= ProgressDialog.show(Menu_After_School.this,"","Loading ads",true);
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
        // Same flow, with flag 5 leading to Rainbowhair.
        rainbowhair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag=5;
                if (isLoad) {
                    ProgressDialog dialog = ProgressDialog.show(Menu_After_School.this, "", "Loading ads", true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ShowInAdsApplovin();
                        }
                    }, 1000);
                } else {
                    ShowInAdsApplovin();
                }
            }

        });
        // Same flow, with flag 6 leading to After_School.
        after_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 6;
                if (isLoad) {
                    ProgressDialog dialog = ProgressDialog.show(Menu_After_School.this, "", "Loading ads", true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ShowInAdsApplovin();
                        }
                    }, 1000);
                } else {
                    ShowInAdsApplovin();
                }
            }
        });
    }

    private void ShowBannerAd() {
        // The banner view comes from the layout; only loadAd is called, with no listener, so
        // banner load failures are not handled here.
        MaxAdView adView = findViewById( R.id.MaxAdView );
        adView.loadAd();

    }
    /**
     * Makes one load request for the native ad unit and places the result in
     * native_ad_layout_afterschool; a failed load leaves the container as laid out, with no retry.
     */
    void createNativeAd(){

        FrameLayout nativeAdContainer = findViewById( R.id.native_ad_layout_afterschool);
        nativeAdLoader = new MaxNativeAdLoader(getResources().getString(R.string.aplovin_native),this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                // The previously held ad is released through the loader that created it before
                // being replaced; on the first load nativeAd is null and this step is skipped.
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
     * Mirrors createNativeAd for native_ad_layout_afterschool1, so that neither slot destroys the
     * other slot's ad.
     */
    void createNativeAd1(){
        FrameLayout nativeAdContainer = findViewById( R.id.native_ad_layout_afterschool1);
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
     * Resets the backoff so the next failure waits 2 seconds again, and records that an
     * interstitial has loaded so later clicks show the loading dialog.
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
     * A ready ad is shown and navigation waits for onAdHidden; otherwise the screen for flag opens
     * now. The mapping 1 Adopt, 2 Bocatoca, 3 christmas, 4 Tocawednesday, 5 Rainbowhair, 6
     * After_School is repeated in onAdHidden and both copies must stay in step.
     */
    private void ShowInAdsApplovin () {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else {
            if (flag == 1 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), Adopt.class));
            } else if (flag == 2 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), Bocatoca.class));
            } else if (flag == 3 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), christmas.class));
            } else if (flag == 4 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), Tocawednesday.class));
            }else if (flag == 5 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), Rainbowhair.class));
            }else if(flag == 6 ) {
                logAndStartActivity(this,
                new Intent(getApplicationContext(), After_School.class));
            }
        }
    }
    @Override
    public void onAdLoadFailed(String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load
        // Retry with exponentially growing delays, capped at 64 seconds

        retryAttempt++;
        // Worked numbers: failure 1 gives 2^1 = 2 s, failure 2 gives 4 s, failure 3 gives 8 s;
        // from failure 6 on, min(6, n) holds the exponent at 6, so each later wait is 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        // The reload is posted to a Handler on the thread that received the failure and reuses the
        // same interstitial object.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis );
    }
    /**
     * A failed display is handled as if the ad had closed, so the user still reaches the chosen
     * screen and a new ad is requested.
     */
    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) { onAdHidden(ad); }

    @Override
    public void onAdDisplayed(final MaxAd ad) { }

    @Override
    public void onAdClicked(final MaxAd ad) { }

    /**
     * Requests the next interstitial first so one may be ready for the next click, then opens the
     * screen chosen by flag.
     */
    @Override
    public void onAdHidden(final MaxAd ad)
    {
        interstitialAd.loadAd();

        if (flag == 1) {
            logAndStartActivity(this, new Intent(getApplicationContext(), Adopt.class));
        } else if (flag == 2) {
            logAndStartActivity(this, new Intent(getApplicationContext(), Bocatoca.class));
        } else if (flag == 3) {
            logAndStartActivity(this, new Intent(getApplicationContext(), christmas.class));
        } else if (flag == 4) {
            logAndStartActivity(this, new Intent(getApplicationContext(), Tocawednesday.class));
        }else if (flag == 5) {
            logAndStartActivity(this, new Intent(getApplicationContext(), Rainbowhair.class));
        }else if(flag == 6){
            logAndStartActivity(this, new Intent(getApplicationContext(), After_School.class));
        }

    }

    /**
     * Writes a fixed debug line through the SafeDK Logger, then starts the activity from the given
     * menu; a null intent is logged but nothing is started.
     */
    public static void logAndStartActivity(Menu_After_School context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/gartanix/shool/free/routine_runtine/Menu_After_School;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }

}
