package com.ixvito.android.feature.signin_up.view;

/**
 * Contract for the forgot-password screen. Error methods take the KEY_ codes of
 * SignInForgotPasswordActivity.
 */
public interface SignInForgotPasswordView {

    /**
     * Creates the email field; every other field method expects this to have run first.
     */
    void initTextFields();

    void setEmailTextField();

    void setEmailEditorActionListener();

    void setEmailFocusChangeListener();

    void showFormError(String errorCode);

    void showFormErrorMessage(String message);

    void hideFormError();

    void showEmailError(String emailError);

    void hideEmailError();

    void setCloseIconClickListener();

    void setDoneButtonClickListener();

    void setBackButtonClickListener();

    /**
     * Wires the submit button, which sends the request for a valid email.
     */
    void setSignInButtonClickListener();

    void setSavingMode();

    void resetSavingMode();

    /**
     * Success state: the request went out, a Done button closes the screen.
     */
    void enablePrimaryButtonMode();
}
