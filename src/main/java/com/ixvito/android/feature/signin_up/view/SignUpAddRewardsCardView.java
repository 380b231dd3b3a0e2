package com.ixvito.android.feature.signin_up.view;

/**
 * Contract for the sign-up step that links a rewards card. Error methods take the KEY_ reasons of
 * SignUpAddRewardsCardActivity.
 */
public interface SignUpAddRewardsCardView {

    /**
     * Creates the card number and last name fields; every other field method expects this to have
     * run first.
     */
    void setTextFields();

    void setCardNumberTextField();

    void setLastNameTextField();

    void setBackButtonClickListener();

    void setContinueButtonClickListener();

    void setSkipStepButtonClickListener();

    void setCloseIconClickListener();

    void setScanIconClickListener();

    void setCardNumberFocusChangeListener();

    void setLastNameFocusChangeListener();

    void setCardNumberEditorActionListener();

    void setLastNameEditorActionListener();

    void showFormError(String errorReason);

    void showFormErrorMessage(String message);

    void hideFormError();

    void showCardNumberError(String errorReason);

    void hideCardNumberError();

    void showLastNameError(String errorReason);

    void hideLastNameError();

    void setSavingMode();

    void resetSavingMode();

    /**
     * Registers the screen for permission results, so a camera grant starts the scan.
     */
    void setPermissionListener();

    void autoFillLastName(String userLastName);

    void launchContactInformationScreen();

    void logCardLinkedEvent(String cardLinkedResult);

    void setStepProcessHeaderText();
}
