package com.google.android.gms.ads.initialization;

/** Stand-in for Google's Mobile Ads SDK. */
public class InitializationStatus {
}
