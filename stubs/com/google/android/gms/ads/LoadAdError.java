package com.google.android.gms.ads;

/** Stand-in for Google's Mobile Ads SDK. */
public class LoadAdError {
}
