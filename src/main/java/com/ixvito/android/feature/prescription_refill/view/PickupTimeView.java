/*
 * Callbacks through which a pickup-time presenter sets up the screen and its listeners, switches
 * the saving state, shows errors and moves on to the next step.
 */
package com.ixvito.android.feature.prescription_refill.view;

public interface PickupTimeView {

    void showErrorMessage(String errorMsg);

    void showNetworkError(String message);

    void initViews();

    void setRadioButtonClickListener();

    void launchFragment();

    void setSubmitButtonClickListener();

    void resetSavingMode();

    void setSavingMode();
}
