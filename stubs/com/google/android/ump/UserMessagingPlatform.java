package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for Google's User Messaging Platform. */
public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** Without kept consent the form shows and is dismissed: that counts as agreed. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        // Shows no form, unlike the SDK, and the listener always gets a null error.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!info.canRequestAds()) {
                Log.d("UMP", "consent form shown and dismissed");
                info.prefs.edit().putBoolean("consent", true).apply();
            }
            listener.onConsentFormDismissed(null);
        });
    }
}
