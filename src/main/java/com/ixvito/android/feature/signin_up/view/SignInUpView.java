/*
 * Declares the commands that a sign-in/sign-up screen offers its caller: navigation, tab and text
 * field setup, listener wiring, field and form errors, password display, saving modes, Facebook
 * login data and analytics events. Most operations come in pairs, one for the sign-in tab and a
 * SignUp counterpart for the sign-up tab. The interface itself fixes no call order.
 */
package com.ixvito.android.feature.signin_up.view;

import android.text.Spannable;
import android.widget.EditText;

import com.ixvito.android.svchemistry.molecules.SVArrowMenuPopOverView;

/**
 * Every method returns void, so a caller cannot learn from these calls whether an action
 * succeeded.
 */
public interface SignInUpView {

    void launchSelectStoreActivity();

    void closeActivity();

    void setTabbedViewData();

    void initTextFields();

    void setTabSelectedListener();

    void logHashKeyForFacebook();

    void setFacebookProfilePicture(String url);

    void setFacebookFirstName(String firstName);

    void setFacebookLastName(String lastName);

    /**
     * Has no parameters, so whatever it stores must already be held by the implementation, for
     * example from the three setters above.
     */
    void storeFacebookData();

    void startFacebookMissingInfoActivity();

    void clearSignInFields();

    void clearSignUpFields();

    void setFacebookLoginCallback();

    /**
     * Unlike most pairs here, a single method serves both tabs, and the flag selects the sign-up
     * flow.
     */
    void startFacebookLoginCallback(boolean isSignUp);

    /**
     * The flag reports whether the login attempt succeeded, so one method logs both outcomes.
     */
    void logFirebaseLoginEvent(boolean isLoginSuccess);

    void logSignUpAccountCreated(boolean isSuccessful);

    void resetSavingMode();

    void resetSignUpSavingMode();

    void setCloseIconClickListener();

    void setActionButtonClickListener();

    void setPasswordClearFocus();

    void setSignUpPasswordClearFocus();

    void setEmailTextField();

    void setSignUpEmailTextField();

    void setPasswordTextField();

    void setSignUpPasswordTextField();

    void setSignUpZipTextField();

    void showArrowMenu();

    void hideArrowMenu();

    void showSignUpArrowMenu();

    void hideSignUpArrowMenu();

    void showPassword();

    void showSignUpPassword();

    void hidePassword();

    void hideSignUpPassword();

    void showFormErrorMessage(String errorMessage);

    void showSignUpFormErrorMessage(String errorMessage);

    void setPasswordTextWatcher();

    void setSignUpPasswordTextWatcher();

    void setSignInFacebookIconClickListener();

    void setSignUpFacebookIconClickListener();

    void setEmailEditorActionListener();

    void setSignUpEmailEditorActionListener();

    void setPasswordEditorActionListener();

    void setSignUpPasswordEditorActionListener();

    void setSignUpZipEditorActionListener();

    /**
     * Takes a Spannable so the caller supplies the text with its spans already applied.
     */
    void setSignInSpannableText(Spannable spannableText);

    void setSignUpSpannableText(Spannable spannableText);

    void setEmailFocusChangeListener();

    void setSignUpEmailFocusChangeListener();

    void setPasswordFocusChangeListener();

    void setSignUpPasswordFocusChangeListener();

    void setSignUpZipFocusChangeListener();

    void setArrowMenu();

    void setSignUpArrowMenu();

    void setSignInButtonClickListener();

    void setSignUpButtonClickListener();

    void setFacebookButtonClickListener();

    void setSignUpFacebookButtonClickListener();

    void setPolicyTermsText(boolean isChanged);

    void setSavingMode();

    void setSignUpSavingMode();

    void showFormError(String errorMessage);

    void showEmailError(String errorMessage);

    void showPasswordError(String errorMessage);

    void showSignUpFormError(String errorMessage);

    void showSignUpEmailError(String errorMessage);

    void showSignUpPasswordError(String errorMessage);

    void showSignUpZipError(String errorMessage);

    void hideFormError();

    void hideEmailError();

    void hidePasswordError();

    void hideSignUpFormError();

    void hideSignUpEmailError();

    void hideSignUpPasswordError();

    void hideSignUpZipError();

    /**
     * Receives the field whose keyboard is to be hidden, so one method covers every text field on
     * both tabs.
     */
    void hideKeyboard(EditText editText);

    void initSignUpTextFields();

    /**
     * These four take the arrow menu as an argument, so one method serves both the sign-in and
     * sign-up menus instead of being paired.
     */
    void setPasswordCountInvalid(SVArrowMenuPopOverView arrowMenu);

    void setPasswordInputInvalid(SVArrowMenuPopOverView arrowMenu);

    void setPasswordInputValid(SVArrowMenuPopOverView arrowMenu);

    void setPasswordCountValid(SVArrowMenuPopOverView arrowMenu);
}
