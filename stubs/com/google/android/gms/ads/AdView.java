package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Stand-in for Google's Mobile Ads SDK. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs; the SDK's AdView fetches and shows an ad.
        post(() -> Log.d("Ads", "banner loaded"));
    }
}
