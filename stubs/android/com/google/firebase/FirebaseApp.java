/*
 * Stand-in for Firebase's FirebaseApp: firebase-common is not on the class path here (the served
 * builds need AndroidX-era classes), and without a manifest merger its init provider is not
 * registered. The application calls initializeApp itself, so the stand-ins that read app
 * resources (remote config defaults) get a Context.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sInstance;

    private final Context mApplicationContext;

    private FirebaseApp(Context context) {
        mApplicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Makes the default app for context's application; a later call (a new application object in
     * the same process, as in tests) replaces it.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        sInstance = new FirebaseApp(context);
        return sInstance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized; call FirebaseApp.initializeApp(Context) first");
        }
        return sInstance;
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
