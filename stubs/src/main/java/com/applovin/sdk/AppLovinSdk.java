package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for AppLovin's SDK entry point (the ad service is not rebuilt): it mediates nothing and
 * initializeSdk calls its listener back at once.
 */
public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
