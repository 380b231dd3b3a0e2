package com.ixvito.android.feature.signin_up.view;

import com.ixvito.android.feature.geolocation.model.StateCity;
import com.ixvito.android.preferences.AppPreferences;

/**
 * Contract for the contact-details step of sign-up, driven by SignUpInfoPresenter.
 */
public interface SignUpInfoView {

    void initiateGradleComponent();

    void setStepHeaderText();

    /**
     * The flag carries the outcome, so this is meant for both success and failure.
     */
    void logContactUpdatedEvent(boolean success);

    void showFormError(String errorType);

    void showFormErrorMessage(String message);

    void hideFormError();

    void setSavingMode();

    void resetSavingMode();

    /**
     * Shows the saved state, then opens the confirmation step.
     */
    void setSavedMode();

    void setListenerForInputFields();

    void setDoubleButton();

    /**
     * Creates every text field; the other field methods expect this to have run first.
     */
    void setAllTextFields();

    /**
     * Fills state and city from the zip code lookup.
     */
    void setState(StateCity stateCity);

    /**
     * Prefills the fields from the stored user data.
     */
    void setUsersData(AppPreferences appPreferences);
}
