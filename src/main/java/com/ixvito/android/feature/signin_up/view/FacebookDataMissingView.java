package com.ixvito.android.feature.signin_up.view;

/**
 * Contract for the screen that asks for the email and/or zip code a Facebook login did not give.
 * Error methods take the key strings the presenter passes ("emailRequired", "zipNotNumeric", ...).
 */
public interface FacebookDataMissingView {

    /**
     * Creates the text fields; every other field method expects this to have run first.
     */
    void initTextFields();

    void setEmailTextField();

    void setZipTextField();

    void showEmailMissingLayout();

    void showZipMissingLayout();

    void showEmailZipMissingLayout();

    void setProgressMode();

    void resetProgressMode();

    void setCloseIconClickListener();

    void setEmailEditorActionListener();

    void setEmailFocusChangeListener();

    void setZipCodeEditorActionListener();

    void setZipCodeFocusChangeListener();

    void showFormError(String error);

    void showFormErrorMessage(String message);

    void hideFormError();

    void showEmailError(String error);

    void hideEmailError();

    void showZipCodeError(String error);

    void hideZipCodeError();

    /**
     * Copies the Facebook profile values into the user's preferences.
     */
    void saveFacebookData();

    /**
     * The flag carries the outcome, so this is meant for both success and failure.
     */
    void logSignUpAccountCreated(boolean result);

    void launchSelectStoreActivity();

    /**
     * Ends the whole sign-up flow, closing the screens below this one too.
     */
    void closeAffinity();
}
