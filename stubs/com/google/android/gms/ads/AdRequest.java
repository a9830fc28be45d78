package com.google.android.gms.ads;

/** Stand-in for Google's Mobile Ads SDK. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
