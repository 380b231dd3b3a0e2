package com.ixvito.android.feature.signin_up.presenter;

import android.text.Spannable;

import com.facebook.Profile;
import com.ixvito.android.feature.signin_up.view.SignInUpView;
import com.ixvito.android.feature.signin_up.webservice.facebookdata.FacebookData;
import com.ixvito.android.svchemistry.molecules.SVArrowMenuPopOverView;

/**
 * Presenter contract for SignInUpActivity. Methods with an isSignIn flag serve both tabs: true for
 * the sign-in tab, false for the sign-up tab.
 */
public interface SignInUpPresenter {

    void attachView(SignInUpView signInUpView);

    /**
     * Sets up both tabs, their fields and listeners, and the Facebook login callback.
     */
    void onFirstLoad();

    /**
     * Checks the email and shows or hides its error on the given tab; true when it is valid.
     */
    boolean verifyEmail(String email, boolean isSignIn);

    /**
     * Checks the password rules and shows or hides its error on the given tab; true when valid.
     */
    boolean verifyPassword(String password, boolean isSignIn);

    /**
     * Checks the sign-up zip code and shows or hides its error; true when it is valid.
     */
    boolean verifyZip(String zip);

    /**
     * These three only report validity and never touch the view.
     */
    boolean isEmailValid(String email);

    boolean isPasswordValid(String password);

    boolean isZipValid(String zip);

    /**
     * Sets the popover's length rule icon.
     */
    void setPasswordLengthValid(boolean isValid, SVArrowMenuPopOverView menu);

    /**
     * Sets the popover's character rule icon.
     */
    void setPasswordInputValid(boolean isValid, SVArrowMenuPopOverView menu);

    void setSpannableText(boolean isSignIn, Spannable spannable);

    void onSignInButtonClicked(String email, String password);

    void onSignUpButtonClicked(String email, String password, String zip);

    /**
     * Hands the name and picture of the Facebook profile to the view.
     */
    void setFacebookProfileData(Profile profile);

    /**
     * Signs in with the Facebook account, or creates it when it does not exist yet.
     */
    void onFacebookButtonClicked(boolean isSignIn, FacebookData facebookData);

    void onDestroy();
}
