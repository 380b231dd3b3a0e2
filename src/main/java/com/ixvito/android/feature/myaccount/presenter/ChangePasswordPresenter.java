package com.ixvito.android.feature.myaccount.presenter;

import com.ixvito.android.feature.myaccount.view.ChangePasswordView;
import com.ixvito.android.svchemistry.molecules.SVArrowMenuPopOverView;

/**
 * Presenter of the change-password screen. The verify methods show their own field errors and
 * return whether the value may be saved.
 */
public interface ChangePasswordPresenter {
    void attachView(ChangePasswordView changePasswordView);
    void onFirstLoad();
    boolean verifyCurrentPassword(String currentPassword);
    boolean verifyNewPassword(String newPassword);
    /**
     * Sets the length icon of the password rules popover.
     */
    void setPasswordLengthValid(boolean isValid, SVArrowMenuPopOverView svArrowMenuPopOverView);
    /**
     * Sets the format icon of the password rules popover.
     */
    void setPasswordInputValid(boolean isValid, SVArrowMenuPopOverView svArrowMenuPopOverView);
    void onChangePasswordButtonClicked(String currentPassword, String newPassword);
}
