/*
 * Stand-in for the Facebook SDK's FacebookSdk: signing in with Facebook needs the Facebook app or
 * Facebook's servers, which this machine lacks, so the app's Facebook calls get a plain local
 * stand-in. This part only hands out the application context.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context sApplicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        sApplicationContext = context.getApplicationContext();
    }

    /**
     * The SDK initializes itself when the app starts, through a provider declared in its own
     * manifest; with no manifest merging here, the running application stands in for that, and a
     * context given to sdkInitialize serves where no application is running.
     */
    public static synchronized Context getApplicationContext() {
        Context application = currentApplication();
        if (application != null) {
            return application;
        }
        if (sApplicationContext == null) {
            throw new FacebookException("The SDK has not been initialized, call sdkInitialize first");
        }
        return sApplicationContext;
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
