package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for Google's Mobile Ads SDK. */
public class MobileAds {

    /**
     * Does no setup, only logs and calls back; the SDK initializes its adapters.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("Ads", "Mobile Ads started");
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
