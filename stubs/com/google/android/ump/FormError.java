package com.google.android.ump;

/** Stand-in for Google's User Messaging Platform. */
public class FormError {
}
