package com.ixvito.android.feature.fuelrewards.view;

import android.graphics.Bitmap;

/**
 * Screen contract for the Rewards tab: the sign-in message or the barcode toolbar with its tabs.
 */
public interface MyRewardsView {

    void initAppBar(String title);

    void initRewardsToolBar(String barCodeNumber);

    void initListeners();

    void setSignInButtonClickListener();

    void setStackedImage();

    void loadProfileBitmap(Bitmap bitmap);

    /**
     * myCouponsCount goes into the coupons tab label.
     */
    void setTabs(long myCouponsCount);

    void showCouponsScreen();

    void showCouponsUnavailable();

    void showProgress();

    void dismissProgress();

    void showSignInScreen();

    void hideSignInScreen();

    void onSignInEvent();

    void onSignOutEvent();

    void launchNoCardFragment();

    void launchCardDetailsFragment();
}
