/*
 * Drives the change-password screen: onFirstLoad builds and wires the fields, the verify methods
 * and popover setters turn validation results into view calls, and onChangePasswordButtonClicked
 * runs the change. The request runs on the io scheduler and its result returns on the main thread,
 * where it moves the view from saving to saved, or back to editable with an error. attachView must
 * come first, since every other method calls the view.
 */
package com.ixvito.android.feature.myaccount.presenter;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.myaccount.model.MyAccountModel;
import com.ixvito.android.feature.myaccount.view.ChangePasswordActivity;
import com.ixvito.android.feature.myaccount.view.ChangePasswordView;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVArrowMenuPopOverView;
import com.ixvito.android.utils.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * Checks the two password fields and sends the change through MyAccountModel. The server judges
 * the current password, so a wrong one shows the message it sends back.
 */
public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {

    /**
     * Set by attachView; every method below uses it, so calling one before attachView throws
     * NullPointerException.
     */
    private ChangePasswordView mChangePasswordView;
    private MyAccountModel mMyAccountModel;
    private AppPreferences mAppPreferences;
    /**
     * Collects the password-request subscription so it can be disposed together with any others.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ChangePasswordPresenterImpl(MyAccountModel myAccountModel, AppPreferences appPreferences) {
        mMyAccountModel = myAccountModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void attachView(ChangePasswordView changePasswordView) {
        mChangePasswordView = changePasswordView;
    }

    @Override
    public void onFirstLoad() {
        // The fields are created first; every later step styles or wires one of them, and the
        // arrow menu anchors to the new-password field.
        mChangePasswordView.initTextFields();
        mChangePasswordView.initAppBar();
        mChangePasswordView.setAppBarClickListener();
        mChangePasswordView.setOldPasswordTextField();
        mChangePasswordView.setOldPasswordEditorActionListener();
        mChangePasswordView.setOldPasswordFocusChangeListener();
        mChangePasswordView.setNewPasswordTextField();
        mChangePasswordView.setNewPasswordEditorActionListener();
        mChangePasswordView.setNewPasswordFocusChangeListener();
        mChangePasswordView.setNewPasswordArrowMenu();
        mChangePasswordView.setNewPasswordTextWatcher();
        mChangePasswordView.hideFormError();
    }

    @Override
    public boolean verifyCurrentPassword(String currentPassword) {
        // Empty input shows the required message; anything else clears an earlier error, so the
        // field shows the result of the latest check.
        if (ValidationUtils.isEmpty(currentPassword)) {
            mChangePasswordView.showCurrentPasswordError(
                    ChangePasswordActivity.KEY_CURRENT_PASSWORD_REQUIRED);
            return false;
        }
        mChangePasswordView.hideOldPasswordError();
        return true;
    }

    @Override
    public boolean verifyNewPassword(String newPassword) {
        // Example: an empty value shows the required error and returns false; a non-empty value
        // failing either rule shows the format error instead; only a value passing both clears the
        // error and returns true.
        if (ValidationUtils.isEmpty(newPassword)) {
            mChangePasswordView.showNewPasswordError(ChangePasswordActivity.KEY_NEW_PASSWORD_REQUIRED);
            return false;
        }
        // The same two rules the popover shows while typing.
        if (!ValidationUtils.validatePasswordLength(newPassword)
                || !ValidationUtils.validatePasswordInput(newPassword)) {
            mChangePasswordView.showNewPasswordError(ChangePasswordActivity.KEY_PASSWORD_INCORRECT_FORMAT);
            return false;
        }
        mChangePasswordView.hideNewPasswordError();
        return true;
    }

    @Override
    public void setPasswordLengthValid(boolean isValid, SVArrowMenuPopOverView svArrowMenuPopOverView) {
        // Only switches the popover icon; whether the password may be saved is decided separately
        // in verifyNewPassword.
        if (isValid) {
            mChangePasswordView.setPasswordCountValid(svArrowMenuPopOverView);
        } else {
            mChangePasswordView.setPasswordCountInvalid(svArrowMenuPopOverView);
        }
    }

    @Override
    public void setPasswordInputValid(boolean isValid, SVArrowMenuPopOverView svArrowMenuPopOverView) {
        if (isValid) {
            mChangePasswordView.setPasswordInputValid(svArrowMenuPopOverView);
        } else {
            mChangePasswordView.setPasswordInputInvalid(svArrowMenuPopOverView);
        }
    }

    @Override
    public void onChangePasswordButtonClicked(String currentPassword, String newPassword) {
        // Clears any error left from an earlier attempt before this one is judged.
        mChangePasswordView.hideFormError();
        // A new password equal to the current one is refused here, without asking the server.
        if (currentPassword.equals(newPassword)) {
            // Example: current and new both "abc" shows the form error and clears the new-password
            // field, and no request is sent. currentPassword must not be null, since equals is
            // called on it.
            mChangePasswordView.showFormError(ChangePasswordActivity.KEY_PASSWORD_INCORRECT_OLD_NEW_PASSWORD);
            mChangePasswordView.clearNewPasswordFields();
            return;
        }
        mChangePasswordView.setPasswordClearFocus();
        mChangePasswordView.setNewPasswordClearFocus();
        // Saving mode lasts until onNext switches to saved mode or onError resets it.
        mChangePasswordView.setSavingMode();
        // subscribeOn moves the request and the model's preference write onto the io scheduler;
        // observeOn brings the result back to the main thread, where the view calls must run.
        mCompositeDisposable.add(mMyAccountModel.changePassword(currentPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean changed) {
                        // The model saves the new password for the next sign-in; the screen
                        // shows "saved" and closes itself.
                        mChangePasswordView.setSavedMode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each failure is reported to Crashlytics before the screen is made
                        // editable again for another try.
                        Crashlytics.logException(e);
                        mChangePasswordView.resetSavingMode();
                        // A failed connection has its own message; any other error carries the
                        // server's message, such as a wrong current password.
                        if (e instanceof IOException) {
                            mChangePasswordView.showFormError(ChangePasswordActivity.KEY_NETWORK_ISSUE);
                        } else {
                            mChangePasswordView.showFormErrorMessage(e.getMessage());
                        }
                    }

                    // The model emits a single value or an error, so completion needs no action.
                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
