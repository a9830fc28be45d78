package com.google.android.ump;

/** Stand-in for Google's User Messaging Platform. */
public class ConsentRequestParameters {

    public static class Builder {
        /**
         * The value is dropped; the SDK keeps it.
         */
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
