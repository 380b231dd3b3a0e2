package com.ixvito.android.feature.signin_up.presenter;

import com.ixvito.android.feature.signin_up.view.SignInForgotPasswordView;

/**
 * Presenter contract for SignInForgotPasswordActivity.
 */
public interface SignInForgotPasswordPresenter {

    void attachView(SignInForgotPasswordView signInForgotPasswordView);

    void onFirstLoad();

    /**
     * Checks the email and shows or hides its error; true when it is valid.
     */
    boolean verifyEmail(String email);

    /**
     * Asks the service to send the password reset for this email.
     */
    void signInForgotPassword(String email);

    void onDestroy();
}
