/*
 * Stand-in for Crashlytics: no registry serves it (the POM is missing), and reports would go to
 * Google's servers. Logged exceptions and messages are written to the log instead.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    /**
     * Records a non-fatal exception.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "non-fatal exception", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
