package com.ixvito.android.feature.home.view;

/**
 * The splash screen as its presenter drives it: read the credentials an earlier app version
 * saved, then open the home screen and close.
 */
public interface SplashView {

    /**
     * Reads the saved credentials and either signs in with them or goes on to the home screen.
     */
    void checkCredentialsToLogin();

    /**
     * Opens the home screen, handing on the notification extras the splash was started with.
     */
    void callHomeActivity();

    void finishSplash();
}
