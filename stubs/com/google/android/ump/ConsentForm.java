package com.google.android.ump;

/** Stand-in for Google's User Messaging Platform. */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
