package com.ixvito.android.feature.myaccount.view;

import android.graphics.Bitmap;

/**
 * Account screen contract. The presenter picks the profile header and the tab set from the
 * sign-in state; the view only applies them.
 */
public interface MyAccountView {
    void initAppBar();
    void setAppBarCloseIconClickListener();
    void setTabSelectedListener();
    void setSecondarySignInButtonClickListener();
    void setProfileHeaderNotSignedIn();
    void setProfileHeaderNativeSignedIn();
    void setProfileHeaderFacebookSignedIn();
    /**
     * May be called off the main thread; a null bitmap shows the placeholder.
     */
    void loadProfileBitmap(Bitmap bitmap);
    /**
     * The tab listener must be set first, because selecting the Store tab loads its content.
     */
    void setLoggedInTabbedViewData();
    void setLoggedOutTabbedViewData();
    void askLocationPermissions();
    void requestLocationUpdates();
}
