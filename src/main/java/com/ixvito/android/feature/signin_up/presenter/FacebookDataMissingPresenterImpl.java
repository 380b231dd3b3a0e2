/*
 * Drives the screen shown when a Facebook login lacks the email, the zip code or both: it picks
 * which layout to show, validates the two fields and registers the account. attachView must be
 * called first, since every method writes to the stored view, and onFirstLoad must run before
 * signUp because it stores the FacebookData that signUp forwards. signUp runs on the io scheduler
 * and reports on the main thread, and a "409" error falls through to silentSignIn, which signs in
 * to an existing account instead. After either succeeds, a JWT fetch and Firebase login follow.
 * onDestroy clears the tracked subscriptions.
 */
package com.ixvito.android.feature.signin_up.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.view.FacebookDataMissingView;
import com.ixvito.android.feature.signin_up.webservice.facebookdata.FacebookData;
import com.ixvito.android.utils.ErrorMappingUtils;
import com.ixvito.android.utils.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

public class FacebookDataMissingPresenterImpl implements FacebookDataMissingPresenter {

    private FacebookDataMissingView mFacebookDataMissingView;
    private SignInUpModel mSignInUpModel;
    private ShoppingListModel mShoppingListModel;

    private CompositeDisposable mCompositeDisposable;
    /**
     * Set only in onFirstLoad and stays null until then. signUp forwards whatever it holds to the
     * model.
     */
    private FacebookData facebookData;

    @Inject
    public FacebookDataMissingPresenterImpl(SignInUpModel signInUpModel, ShoppingListModel shoppingListModel) {
        // Holds the signUp and silentSignIn subscriptions so onDestroy can dispose them. The
        // getCustomer and logInToFirebase subscriptions are never added here.
        mCompositeDisposable = new CompositeDisposable();
        mSignInUpModel = signInUpModel;
        mShoppingListModel = shoppingListModel;
    }

    @Override
    public void attachView(FacebookDataMissingView facebookDataMissingView) {
        this.mFacebookDataMissingView = facebookDataMissingView;
    }

    @Override
    public void onFirstLoad(FacebookData fbData) {
        facebookData = fbData;

        mFacebookDataMissingView.initTextFields();
        mFacebookDataMissingView.setEmailTextField();
        mFacebookDataMissingView.setZipTextField();

        mFacebookDataMissingView.setEmailEditorActionListener();
        mFacebookDataMissingView.setEmailFocusChangeListener();
        mFacebookDataMissingView.setZipCodeEditorActionListener();
        mFacebookDataMissingView.setZipCodeFocusChangeListener();

        mFacebookDataMissingView.setCloseIconClickListener();

        // TextUtils.isEmpty treats null as empty. If both fields are empty, the combined layout is
        // shown. If only the email is empty, the email layout is shown; for example, email "" with
        // zip "12345" calls showEmailMissingLayout. Every other case, including both fields
        // present, falls to the zip layout.
        if (TextUtils.isEmpty(facebookData.email) && TextUtils.isEmpty(facebookData.zipCode)) {
            mFacebookDataMissingView.showEmailZipMissingLayout();
        } else if (TextUtils.isEmpty(facebookData.email) && !TextUtils.isEmpty(facebookData.zipCode)) {
            mFacebookDataMissingView.showEmailMissingLayout();
        } else {
            mFacebookDataMissingView.showZipMissingLayout();
        }
    }

    @Override
    public boolean verifyEmail(String email) {
        // Checks stop at the first failure, so only one error key reaches the view at a time. The
        // view receives a key string, not display text.
        if (TextUtils.isEmpty(email)) {
            mFacebookDataMissingView.showEmailError("emailRequired");
            return false;
        } else if (!ValidationUtils.validateEmail(email)) {
            mFacebookDataMissingView.showEmailError("emailIncorrectFormat");
            return false;
        }

        // Reached only when both checks pass, which clears any error shown earlier.
        mFacebookDataMissingView.hideEmailError();
        return true;
    }

    @Override
    public boolean verifyZipCode(String zipcode) {
        // The checks run in order: empty, then non-numeric, then validateZip. For example, "12a45"
        // gets zipNotNumeric, and a purely numeric value that validateZip rejects gets zip5Digits.
        if (TextUtils.isEmpty(zipcode)) {
            mFacebookDataMissingView.showZipCodeError("zipRequired");
            return false;
        } else if (!ValidationUtils.validateOnlyNumber(zipcode)) {
            mFacebookDataMissingView.showZipCodeError("zipNotNumeric");
            return false;
        } else if (!ValidationUtils.validateZip(zipcode)) {
            mFacebookDataMissingView.showZipCodeError("zip5Digits");
            return false;
        }

        mFacebookDataMissingView.hideZipCodeError();
        return true;
    }

    @Override
    public boolean isEmailValid(String email) {
        // Same test as verifyEmail but silent: it returns the boolean without touching the view.
        return !TextUtils.isEmpty(email) && ValidationUtils.validateEmail(email);
    }

    @Override
    public boolean isZipValid(String zip) {
        // Unlike verifyZipCode, this skips validateOnlyNumber, so apart from the empty check the
        // result rests on validateZip alone.
        return !TextUtils.isEmpty(zip) && ValidationUtils.validateZip(zip);
    }

    @Override
    public void signUp(final String email, final String password, String firstName, String lastName) {
        // Progress mode starts before the request. Every outcome below resets it except the 409
        // branch, which leaves it on until silentSignIn finishes.
        mFacebookDataMissingView.setProgressMode();

        // The stored FacebookData goes along with the typed fields. The model call runs on io,
        // callbacks run on the main thread, and the disposable joins the composite so onDestroy
        // cancels it.
        mCompositeDisposable.add(mSignInUpModel.signUp(email, password, firstName, lastName, facebookData)
                                           .subscribeOn(Schedulers.io())
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .subscribeWith(new DisposableObserver<Boolean>() {
                                               @Override
                                               public void onNext(Boolean response) {
                                                   // A false response is routed to onError with null,
                                                   // which lands in the generic-message branch.
                                                   if (response) {
                                                       mFacebookDataMissingView.saveFacebookData();
                                                       mFacebookDataMissingView.logSignUpAccountCreated(true);

                                                       // Progress is reset before navigating away. Firebase
                                                       // login then starts without listeners, while
                                                       // silentSignIn passes true.
                                                       mFacebookDataMissingView.resetProgressMode();
                                                       mFacebookDataMissingView.launchSelectStoreActivity();

                                                       // Fire base authentication
                                                       logInToFirebase(false);
                                                   } else {
                                                       onError(null);
                                                   }
                                               }

                                               @Override
                                               public void onError(Throwable e) {
                                                   // The 409 check compares the throwable's message
                                                   // text case-insensitively. On a match, the same
                                                   // email and password go to silentSignIn and the
                                                   // progress indicator stays on.
                                                   if (e instanceof IOException) {
                                                       mFacebookDataMissingView.showFormError("networkIssue");
                                                       mFacebookDataMissingView.resetProgressMode();
                                                   } else if (e != null && "409".equalsIgnoreCase(e.getMessage())) {
                                                       // Account already exists: sign in instead
                                                       silentSignIn(email, password);
                                                   } else if (e != null) {
                                                       mFacebookDataMissingView.showFormErrorMessage(e.getMessage());
                                                       mFacebookDataMissingView.resetProgressMode();
                                                   } else {
                                                       // Reached only through onNext(false), using the
                                                       // mapped message for error code 1.
                                                       mFacebookDataMissingView.showFormErrorMessage(ErrorMappingUtils.getMessageForErrorCode(1, ""));
                                                       mFacebookDataMissingView.resetProgressMode();
                                                   }
                                                   // Runs after every branch, so account creation is
                                                   // logged as failed even when the 409 path goes on to
                                                   // sign in.
                                                   mFacebookDataMissingView.logSignUpAccountCreated(false);
                                               }

                                               @Override
                                               public void onComplete() {
                                               }
                                           }));
    }

    private void silentSignIn(final String email, String password) {
        // The sign-in passes "FACEBOOK" as the third argument. On success, it saves the data,
        // starts Firebase login with listeners, fetches the customer, resets progress and calls
        // closeAffinity, never the select-store launch used after sign-up.
        mCompositeDisposable.add(mSignInUpModel.signIn(email, password, "FACEBOOK")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean response) {
                        if (response) {
                            mFacebookDataMissingView.saveFacebookData();

                            logInToFirebase(true);
                            getCustomer();

                            mFacebookDataMissingView.resetProgressMode();
                            mFacebookDataMissingView.closeAffinity();
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        if (e instanceof IOException) {
                            mFacebookDataMissingView.showFormError("networkIssue");
                        } else if (e != null) {
                            mFacebookDataMissingView.showFormErrorMessage(e.getMessage());
                        } else {
                            mFacebookDataMissingView.showFormErrorMessage(ErrorMappingUtils.getMessageForErrorCode(1, ""));
                        }
                        // Progress is reset after every error branch, since this is the end of the
                        // flow that signUp started.
                        mFacebookDataMissingView.resetProgressMode();
                    }

                    @Override
                    public void onComplete() { }
                }));
    }

    @SuppressLint("CheckResult")
    private void getCustomer() {
        // The returned disposable is dropped, so onDestroy cannot cancel this call;
        // @SuppressLint("CheckResult") silences the lint warning about that. onNext ignores the
        // flag, and errors are only printed.
        mSignInUpModel.getCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onComplete() { }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Boolean isLoaded) { }
                });
    }

    @SuppressLint("CheckResult")
    private void logInToFirebase(final boolean setListeners) {
        // The Firebase login runs only when the JWT fetch emits true. A false result or an error
        // does nothing, and this subscription is also left outside the composite.
        mShoppingListModel.getJWT()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            mShoppingListModel.fireBaseAuthLogIn(setListeners);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // clear() disposes every subscription added so far but leaves the composite usable, so
        // later additions are still tracked.
        mCompositeDisposable.clear();
    }
}
