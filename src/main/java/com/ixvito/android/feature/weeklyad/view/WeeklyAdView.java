/*
 * Operations a weekly ad screen provides for whatever drives it: progress display, unavailable and
 * select-store states, app bar and toolbar setup, profile image, and opening a flyer by id.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.graphics.Bitmap;

public interface WeeklyAdView {

    // Handling progress
    void showProgress();
    void dismissProgress();

    void showWeeklyAdUnavialable();

    void initAppBar();

    void initToolBarListeners();

    void setAccountClickListener();

    void onSelectStoreClick();

    void setToolBarData(boolean isLoggedIn, boolean isNetworkError, String
            networkErrorMessage, String networkErrorTitle);

    void setProfileBitmap(Bitmap profileBitmap);

    void launchFlyerFragment(long flyerId);

    void showSelectStoreScreen();
}
