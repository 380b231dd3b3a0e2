/*
 * Drives both tabs of the sign-in/sign-up screen through the view interface. attachView must come
 * first, then onFirstLoad wires the fields and listeners. Button clicks validate every field, then
 * call the model on the io scheduler and handle replies on the main thread. Facebook login moves
 * between signIn and facebookSignUp: a "404" on sign-in leads to sign-up, and a "409" on sign-up
 * leads to sign-in. A successful sign-in logs in to Firebase with listeners, loads the customer
 * and closes the screen. A successful sign-up opens store selection and logs in without listeners.
 * onDestroy cancels only the tracked subscriptions.
 */
package com.ixvito.android.feature.signin_up.presenter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.facebook.Profile;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.signin_up.view.SignInUpView;
import com.ixvito.android.feature.signin_up.webservice.facebookdata.FacebookData;
import com.ixvito.android.svchemistry.molecules.SVArrowMenuPopOverView;
import com.ixvito.android.utils.ErrorMappingUtils;
import com.ixvito.android.utils.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Runs the sign-in/sign-up screen: field checks on both tabs, native sign-in and sign-up, and the
 * Facebook sign-in, which creates the account when it does not exist yet.
 */
public class SignInUpPresenterImpl implements SignInUpPresenter {

    /**
     * Size asked for the Facebook profile picture.
     */
    private static final int PROFILE_PICTURE_SIZE = 200;

    /**
     * Used without null checks everywhere, so attachView must run before onFirstLoad or any click
     * handler.
     */
    private SignInUpView mView;
    private SignInUpModel mSignInUpModel;
    /**
     * Used only to fetch the JWT and log in to Firebase after a successful sign-in or sign-up.
     */
    private ShoppingListModel mShoppingListModel;
    /**
     * Holds the sign-in and sign-up requests for onDestroy to cancel. The getCustomer and
     * logInToFirebase subscriptions are never added here.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public SignInUpPresenterImpl(SignInUpModel signInUpModel, ShoppingListModel shoppingListModel) {
        mSignInUpModel = signInUpModel;
        mShoppingListModel = shoppingListModel;
    }

    @Override
    public void attachView(SignInUpView signInUpView) {
        mView = signInUpView;
    }

    @Override
    public void onFirstLoad() {
        // The tabs are set up before any field, and the close icon is wired next.
        mView.setTabbedViewData();
        mView.setTabSelectedListener();
        mView.setCloseIconClickListener();

        // Sign in tab: the fields are created first, the arrow menu attaches to the password field.
        mView.initTextFields();
        mView.setEmailTextField();
        mView.setPasswordTextField();
        mView.setArrowMenu();
        mView.setEmailEditorActionListener();
        mView.setEmailFocusChangeListener();
        mView.setPasswordEditorActionListener();
        mView.setPasswordFocusChangeListener();
        mView.setPasswordTextWatcher();
        mView.setActionButtonClickListener();
        mView.setSignInFacebookIconClickListener();
        // The flag chooses the tab, as isSignIn does elsewhere: true here for sign-in, and false
        // at the end of the sign-up block.
        mView.setPolicyTermsText(true);

        // Sign up tab
        mView.initSignUpTextFields();
        // The sign-up tab repeats the sign-in wiring and adds a zip field with its own editor and
        // focus listeners.
        mView.setSignUpEmailTextField();
        mView.setSignUpPasswordTextField();
        mView.setSignUpZipTextField();
        mView.setSignUpArrowMenu();
        mView.setSignUpEmailEditorActionListener();
        mView.setSignUpEmailFocusChangeListener();
        mView.setSignUpPasswordEditorActionListener();
        mView.setSignUpPasswordFocusChangeListener();
        mView.setSignUpPasswordTextWatcher();
        mView.setSignUpZipEditorActionListener();
        mView.setSignUpZipFocusChangeListener();
        mView.setSignUpFacebookIconClickListener();
        mView.setPolicyTermsText(false);

        // Registered before any login can start, so its result always has a callback.
        mView.setFacebookLoginCallback();
    }

    /**
     * Example: an empty email on the sign-up tab sets KEY_EMAIL_REQUIRED, goes to
     * showSignUpEmailError and returns false. A valid one hides that tab's error and returns true.
     * Only the tab named by isSignIn is touched.
     */
    @Override
    public boolean verifyEmail(String email, boolean isSignIn) {
        // Only the first failing rule's error is shown.
        String error = null;
        if (TextUtils.isEmpty(email)) {
            error = SignInUpActivity.KEY_EMAIL_REQUIRED;
        } else if (!ValidationUtils.validateEmail(email)) {
            error = SignInUpActivity.KEY_EMAIL_INCORRECT_FORMAT;
        }

        // error stays null only when both checks pass.
        if (error != null) {
            if (isSignIn) {
                mView.showEmailError(error);
            } else {
                mView.showSignUpEmailError(error);
            }
            return false;
        }
        if (isSignIn) {
            mView.hideEmailError();
        } else {
            mView.hideSignUpEmailError();
        }
        return true;
    }

    /**
     * The empty check comes first, so isPasswordValid only sees non-empty input. A non-empty
     * password that fails either rule gets KEY_PASSWORD_INCORRECT_FORMAT.
     */
    @Override
    public boolean verifyPassword(String password, boolean isSignIn) {
        // The same two rules the arrow menu shows: the length and the allowed characters.
        String error = null;
        if (TextUtils.isEmpty(password)) {
            error = SignInUpActivity.KEY_PASSWORD_REQUIRED;
        } else if (!isPasswordValid(password)) {
            error = SignInUpActivity.KEY_PASSWORD_INCORRECT_FORMAT;
        }

        if (error != null) {
            if (isSignIn) {
                mView.showPasswordError(error);
            } else {
                mView.showSignUpPasswordError(error);
            }
            return false;
        }
        if (isSignIn) {
            mView.hidePasswordError();
        } else {
            mView.hideSignUpPasswordError();
        }
        return true;
    }

    /**
     * Zip rules run in order and stop at the first failure. An empty value gives KEY_ZIP_REQUIRED.
     * "12a45" stops at the numeric check with KEY_ZIP_NOT_NUMERIC. A value of digits only reaches
     * validateZip, and its rejection shows KEY_ZIP_5_DIGITS. Errors always go to the sign-up tab.
     */
    @Override
    public boolean verifyZip(String zip) {
        if (TextUtils.isEmpty(zip)) {
            mView.showSignUpZipError(SignInUpActivity.KEY_ZIP_REQUIRED);
            return false;
        } else if (!ValidationUtils.validateOnlyNumber(zip)) {
            mView.showSignUpZipError(SignInUpActivity.KEY_ZIP_NOT_NUMERIC);
            return false;
        } else if (!ValidationUtils.validateZip(zip)) {
            mView.showSignUpZipError(SignInUpActivity.KEY_ZIP_5_DIGITS);
            return false;
        }
        mView.hideSignUpZipError();
        return true;
    }

    @Override
    public boolean isEmailValid(String email) {
        // Same rules as verifyEmail, but the view is never touched.
        return !TextUtils.isEmpty(email) && ValidationUtils.validateEmail(email);
    }

    @Override
    public boolean isPasswordValid(String password) {
        // Both rules must pass. The && skips the character check when the length check fails.
        return ValidationUtils.validatePasswordLength(password) && ValidationUtils.validatePasswordInput(password);
    }

    @Override
    public boolean isZipValid(String zip) {
        // Only validateZip is consulted here, without verifyZip's separate empty and numeric
        // checks.
        return ValidationUtils.validateZip(zip);
    }

    @Override
    public void setPasswordLengthValid(boolean isValid, SVArrowMenuPopOverView menu) {
        // Turns the length rule's result into the matching icon on the given popover.
        if (isValid) {
            mView.setPasswordCountValid(menu);
        } else {
            mView.setPasswordCountInvalid(menu);
        }
    }

    @Override
    public void setPasswordInputValid(boolean isValid, SVArrowMenuPopOverView menu) {
        // Turns the character rule's result into the matching icon on the given popover.
        if (isValid) {
            mView.setPasswordInputValid(menu);
        } else {
            mView.setPasswordInputInvalid(menu);
        }
    }

    @Override
    public void setSpannableText(boolean isSignIn, Spannable spannable) {
        // Routes the text to the tab picked by isSignIn.
        if (isSignIn) {
            mView.setSignInSpannableText(spannable);
        } else {
            mView.setSignUpSpannableText(spannable);
        }
    }

    @Override
    public void onSignInButtonClicked(String email, String password) {
        // Both checks run, so both fields show their errors at once.
        boolean isEmailValid = verifyEmail(email, true);
        boolean isPasswordValid = verifyPassword(password, true);
        if (!isEmailValid || !isPasswordValid) {
            return;
        }
        // Reached only when both fields pass. Focus and the old form error are cleared before
        // signIn sets saving mode.
        mView.setPasswordClearFocus();
        mView.hideFormError();
        // Native sign-in passes null facebookData, so a "404" is shown as an error instead of
        // leading to sign-up.
        signIn(email, password, SignInUpActivity.LOGIN_NATIVE, true, null);
    }

    @Override
    public void onSignUpButtonClicked(String email, String password, String zip) {
        // All three checks run before the result is tested, so each field shows its own error at
        // once.
        boolean isEmailValid = verifyEmail(email, false);
        boolean isPasswordValid = verifyPassword(password, false);
        boolean isZipValid = verifyZip(zip);
        if (!isEmailValid || !isPasswordValid || !isZipValid) {
            return;
        }
        mView.setSignUpPasswordClearFocus();
        mView.hideSignUpFormError();
        // Calls the sign-up saving mode directly; setSavingMode(false) would do the same.
        mView.setSignUpSavingMode();

        // Native sign-up passes LOGIN_NATIVE and no Facebook data.
        mCompositeDisposable.add(mSignInUpModel.signUp(email, password, zip, SignInUpActivity.LOGIN_NATIVE, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isSignedUp) {
                        if (isSignedUp) {
                            // The success event is logged first, then the form is reset and
                            // cleared.
                            mView.logSignUpAccountCreated(true);
                            mView.resetSignUpSavingMode();
                            mView.clearSignUpFields();
                            // The next steps run above this screen; closing them ends the flow.
                            mView.launchSelectStoreActivity();
                            // Passes false, while the sign-in path passes true to logInToFirebase.
                            logInToFirebase(false);
                        } else {
                            // A false reply becomes onError(null): the generic message for code 1
                            // appears on the sign-up tab, and a failed creation is logged.
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        showError(false, e);
                        mView.resetSignUpSavingMode();
                        mView.logSignUpAccountCreated(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void setFacebookProfileData(Profile profile) {
        // A null profile leaves the view as it was.
        if (profile == null) {
            return;
        }
        mView.setFacebookFirstName(profile.getFirstName());
        mView.setFacebookLastName(profile.getLastName());
        // The same size is used for width and height, so the request is 200 by 200. A null Uri is
        // passed on as null.
        Uri pictureUri = profile.getProfilePictureUri(PROFILE_PICTURE_SIZE, PROFILE_PICTURE_SIZE);
        mView.setFacebookProfilePicture(pictureUri != null ? pictureUri.toString() : null);
    }

    @Override
    public void onFacebookButtonClicked(boolean isSignIn, FacebookData facebookData) {
        // From the sign-in tab an existing account is signed in, and a missing one is created.
        // From the sign-up tab the account is created, and an existing one is signed in.
        // Progress and errors show on the tab the login started from.
        if (isSignIn) {
            // The form error is cleared on the tab the login came from, before the request starts.
            mView.hideFormError();
            facebookSignIn(facebookData, true);
        } else {
            mView.hideSignUpFormError();
            facebookSignUp(facebookData, false);
        }
    }

    /**
     * The Facebook user id and access token stand for email and password of a Facebook account.
     */
    private void facebookSignIn(FacebookData facebookData, boolean isSignIn) {
        // Passing facebookData, which is never null here, turns on the "404" switch to sign-up and
        // the storeFacebookData call in signIn.
        signIn(facebookData.userId, facebookData.accessToken, SignInUpActivity.LOGIN_FACEBOOK, isSignIn,
                facebookData);
    }

    private void facebookSignUp(final FacebookData facebookData, final boolean isSignIn) {
        // Sign-up needs email and zip code; when Facebook did not give both, the user is asked
        // for them on the next screen, which then creates the account.
        if (TextUtils.isEmpty(facebookData.email) || TextUtils.isEmpty(facebookData.zipCode)) {
            // Returns before saving mode is set, so there is nothing to reset. This can also
            // follow a "404" from the sign-in tab.
            mView.startFacebookMissingInfoActivity();
            return;
        }
        // Saving mode is shown on the tab the Facebook login started from, so progress appears
        // where the user is.
        setSavingMode(isSignIn);
        mCompositeDisposable.add(mSignInUpModel.signUp(facebookData.userId, facebookData.accessToken,
                facebookData.zipCode, SignInUpActivity.LOGIN_FACEBOOK, facebookData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isSignedUp) {
                        if (isSignedUp) {
                            // Facebook data is stored only once the account exists.
                            mView.storeFacebookData();
                            resetSavingMode(isSignIn);
                            mView.launchSelectStoreActivity();
                            logInToFirebase(false);
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reset happens before the branch, so both the retry and the error leave
                        // saving mode. A retry through facebookSignIn sets it again.
                        resetSavingMode(isSignIn);
                        // The message must equal "409" exactly. For example "409" switches to
                        // sign-in, while "409 Conflict" falls through and is shown as an error.
                        if (e != null && "409".equals(e.getMessage())) {
                            // Account already exists: sign in instead
                            facebookSignIn(facebookData, isSignIn);
                            return;
                        }
                        Crashlytics.logException(e);
                        showError(isSignIn, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Signs in and closes the screen. For Facebook (facebookData not null) a missing account
     * ("404") goes on to sign-up. Errors show on the tab that started the sign-in.
     */
    private void signIn(String email, String password, final String loginType, final boolean isSignIn,
                        final FacebookData facebookData) {
        // Saving mode goes on the tab named by isSignIn, which for Facebook is the tab the login
        // started from.
        setSavingMode(isSignIn);
        mCompositeDisposable.add(mSignInUpModel.signIn(email, password, loginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isSignedIn) {
                        if (isSignedIn) {
                            // facebookData is non-null only for Facebook logins, so native sign-in
                            // skips this store.
                            if (facebookData != null) {
                                mView.storeFacebookData();
                            }
                            // true logs a native login and false a Facebook one.
                            mView.logFirebaseLoginEvent(facebookData == null);
                            // Sign-in asks for listeners, unlike the sign-up paths.
                            logInToFirebase(true);
                            getCustomer();
                            resetSavingMode(isSignIn);
                            // Closes last; the untracked customer and Firebase calls keep running
                            // after this.
                            mView.closeActivity();
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reset first, so saving mode ends whether the code retries as sign-up or
                        // shows an error.
                        resetSavingMode(isSignIn);
                        // Only a Facebook sign-in whose message is exactly "404" goes on to
                        // sign-up. A native "404" is shown as the service message.
                        if (facebookData != null && e != null && "404".equals(e.getMessage())) {
                            // No account for this Facebook user yet: create it
                            facebookSignUp(facebookData, isSignIn);
                            return;
                        }
                        Crashlytics.logException(e);
                        showError(isSignIn, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Picks the saving-mode call for the tab named by isSignIn.
     */
    private void setSavingMode(boolean isSignIn) {
        if (isSignIn) {
            mView.setSavingMode();
        } else {
            mView.setSignUpSavingMode();
        }
    }

    /**
     * The counterpart of setSavingMode. Every failure path in this class calls it before showing
     * an error or retrying.
     */
    private void resetSavingMode(boolean isSignIn) {
        if (isSignIn) {
            mView.resetSavingMode();
        } else {
            mView.resetSignUpSavingMode();
        }
    }

    /**
     * No reply means a network problem; otherwise the service's message is shown, or the generic
     * one when there is none.
     */
    private void showError(boolean isSignIn, Throwable e) {
        // Example: a SocketTimeoutException is an IOException and shows KEY_NETWORK_ISSUE. An
        // exception with message "Invalid password" shows that text. A null e shows the generic
        // message for code 1.
        String message = e != null ? e.getMessage() : ErrorMappingUtils.getMessageForErrorCode(1, "");
        if (isSignIn) {
            if (e instanceof IOException) {
                mView.showFormError(SignInUpActivity.KEY_NETWORK_ISSUE);
            } else {
                mView.showFormErrorMessage(message);
            }
        } else {
            if (e instanceof IOException) {
                mView.showSignUpFormError(SignInUpActivity.KEY_NETWORK_ISSUE);
            } else {
                mView.showSignUpFormErrorMessage(message);
            }
        }
    }

    /**
     * The returned Disposable is dropped on purpose; the annotation silences lint's unused-result
     * check.
     */
    @SuppressLint("CheckResult")
    private void getCustomer() {
        // Not tracked by mCompositeDisposable: the screen closes right after, and the customer
        // data should still load.
        mSignInUpModel.getCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isLoaded) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The Disposable is dropped here too, and the annotation silences the same lint check.
     */
    @SuppressLint("CheckResult")
    private void logInToFirebase(final boolean setListeners) {
        // Firebase login happens only when the JWT fetch emits true; a failure leaves the shopping
        // list offline without a message. Not tracked, for the same reason as getCustomer.
        mShoppingListModel.getJWT()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // A false emission skips the Firebase login and shows nothing.
                        if (result) {
                            mShoppingListModel.fireBaseAuthLogIn(setListeners);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels only the sign-in and sign-up requests held in the container. The customer and
        // Firebase calls are not affected.
        mCompositeDisposable.clear();
    }
}
