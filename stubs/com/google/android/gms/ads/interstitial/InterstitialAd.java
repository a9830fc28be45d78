package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for Google's Mobile Ads SDK. */
public class InterstitialAd {

    /**
     * Ignores the unit id and request and never fails; the SDK can fail.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d("Ads", "interstitial loaded");
            callback.onAdLoaded(new InterstitialAd());
        });
    }

    public void show(Activity activity) {
        Log.d("Ads", "interstitial shown");
    }
}
