/*
 * Drives the forgot-password screen through the view interface. attachView must run first, then
 * onFirstLoad wires the field and buttons. verifyEmail guards the input. signInForgotPassword
 * sends the request on the io scheduler and handles the reply on the main thread: success enables
 * the primary button, and a false reply or an error shows a form error and leaves saving mode.
 * onDestroy cancels any request still in flight.
 */
package com.ixvito.android.feature.signin_up.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.view.SignInForgotPasswordActivity;
import com.ixvito.android.feature.signin_up.view.SignInForgotPasswordView;
import com.ixvito.android.utils.ErrorMappingUtils;
import com.ixvito.android.utils.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Runs the forgot-password screen: checks the email and asks the service to send the reset.
 */
public class SignInForgotPasswordPresenterImpl implements SignInForgotPasswordPresenter {

    /**
     * Every method dereferences this without a null check, so attachView must come before any
     * other call.
     */
    private SignInForgotPasswordView mView;
    private SignInUpModel mSignInUpModel;
    /**
     * Collects each reset request's subscription so onDestroy can cancel them all together.
     * Repeated taps add more than one.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public SignInForgotPasswordPresenterImpl(SignInUpModel signInUpModel) {
        mSignInUpModel = signInUpModel;
    }

    @Override
    public void attachView(SignInForgotPasswordView signInForgotPasswordView) {
        mView = signInForgotPasswordView;
    }

    @Override
    public void onFirstLoad() {
        // The field is created first; the setters and listeners below use it.
        mView.initTextFields();
        mView.setEmailTextField();
        mView.setEmailEditorActionListener();
        mView.setEmailFocusChangeListener();

        mView.setCloseIconClickListener();
        mView.setBackButtonClickListener();
        mView.setSignInButtonClickListener();
        mView.setDoneButtonClickListener();
    }

    /**
     * Email rules are checked in order. Null or empty gives KEY_EMAIL_REQUIRED, so validateEmail
     * never sees an empty value. Anything that validateEmail rejects gives
     * KEY_EMAIL_INCORRECT_FORMAT.
     */
    @Override
    public boolean verifyEmail(String email) {
        // Only the first failing rule's error is shown.
        if (TextUtils.isEmpty(email)) {
            mView.showEmailError(SignInForgotPasswordActivity.KEY_EMAIL_REQUIRED);
            return false;
        } else if (!ValidationUtils.validateEmail(email)) {
            mView.showEmailError(SignInForgotPasswordActivity.KEY_EMAIL_INCORRECT_FORMAT);
            return false;
        }
        mView.hideEmailError();
        return true;
    }

    @Override
    public void signInForgotPassword(String email) {
        // Clears the error left by an earlier attempt before the new request starts.
        mView.hideFormError();
        // Saving mode starts before subscribing so it covers the whole request. The success path
        // switches to enablePrimaryButtonMode instead of calling resetSavingMode.
        mView.setSavingMode();
        // The model call runs on the io scheduler and its result is delivered on the main thread,
        // so the observer can touch the view directly.
        mCompositeDisposable.add(mSignInUpModel.signInForgotPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isSent) {
                        if (isSent) {
                            mView.enablePrimaryButtonMode();
                        } else {
                            // A false reply is routed to onError with no Throwable. That branch
                            // then shows the generic message for code 1.
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No reply means a network problem; a refused request shows the service's
                        // message.
                        Crashlytics.logException(e);
                        if (e instanceof IOException) {
                            mView.showFormError(SignInForgotPasswordActivity.KEY_NETWORK_ISSUE);
                        } else {
                            // When e is null, the message comes from ErrorMappingUtils for code 1
                            // with an empty second argument.
                            mView.showFormErrorMessage(e != null ? e.getMessage() : ErrorMappingUtils.getMessageForErrorCode(1, ""));
                        }
                        // Only the failure path leaves saving mode, so the user can try again.
                        mView.resetSavingMode();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // clear disposes every held subscription, so a reply that arrives after the screen is gone
        // never reaches the view. It also leaves the container usable for later adds.
        mCompositeDisposable.clear();
    }
}
