package com.google.android.gms.ads.interstitial;

/** Stand-in for Google Mobile Ads' interstitial: the app only declares a field of this type. */
public abstract class InterstitialAd {
}
