package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;

/**
 * Stand-in for AppLovin MAX's native ad loader (the ad service is not rebuilt): loadAd hands
 * onNativeAdLoaded an empty MaxNativeAdView on the main looper; destroy ends that ad, and its view
 * shows nothing from then on.
 */
public class MaxNativeAdLoader {
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MaxNativeAdView view = new MaxNativeAdView(context);
                listener.onNativeAdLoaded(view, new NativeAd(view));
            }
        });
    }

    public void destroy(MaxAd ad) {
        ((NativeAd) ad).view.setVisibility(View.GONE);
    }

    private static class NativeAd implements MaxAd {
        final MaxNativeAdView view;

        NativeAd(MaxNativeAdView view) {
            this.view = view;
        }
    }
}
