package com.ixvito.android.feature.signin_up.view;

/**
 * Contract for the sign-up step that hosts the store list.
 */
public interface SignUpSelectStoreView {

    void launchStoreFragment();

    void setStepHeaderText();

    void setCloseIconCLickListener();

    void logScreenName();
}
