/*
 * Declares what a change-password screen shows and wires: an old and a new password field, each
 * with editor-action, focus, show/hide, clear and error calls; a text watcher and arrow menu on
 * the new password; form-wide errors; and the save button with its saving states.
 */
package com.ixvito.android.feature.myaccount.view;

import android.widget.EditText;

import com.ixvito.android.svchemistry.molecules.SVArrowMenuPopOverView;

/**
 * Change-password screen contract. initTextFields must run before any other field method, and
 * setNewPasswordArrowMenu before the arrow menu ones. Error codes are the KEY_ constants of
 * ChangePasswordActivity.
 */
public interface ChangePasswordView {
    void initTextFields();
    void initAppBar();
    void setAppBarClickListener();
    void setOldPasswordTextField();
    void setOldPasswordEditorActionListener();
    void setOldPasswordFocusChangeListener();
    void setNewPasswordTextField();
    void setNewPasswordEditorActionListener();
    void setNewPasswordFocusChangeListener();
    void setNewPasswordTextWatcher();
    void setNewPasswordArrowMenu();
    void showNewPasswordArrowMenu();
    void hideNewPasswordArrowMenu();
    void setSaveButtonClickListener();
    void showPassword();
    void hidePassword();
    void showNewPassword();
    void hideNewPassword();
    /**
     * showFormError takes an error code, while showFormErrorMessage takes message text that is
     * shown as it is.
     */
    void showFormError(String errorCode);
    void showFormErrorMessage(String errorMessage);
    void hideFormError();
    void showCurrentPasswordError(String errorCode);
    void hideOldPasswordError();
    void showNewPasswordError(String errorCode);
    void hideNewPasswordError();
    void setSavingMode();
    void resetSavingMode();
    void setSavedMode();
    void hideKeyboard(EditText editText);
    void clearOldPasswordFields();
    void clearNewPasswordFields();
    void setPasswordClearFocus();
    void setNewPasswordClearFocus();
    /**
     * These four setters receive the popover to update as an argument, so the caller decides which
     * arrow menu they mark for the count and input rules.
     */
    void setPasswordCountValid(SVArrowMenuPopOverView svArrowMenuPopOverView);
    void setPasswordCountInvalid(SVArrowMenuPopOverView svArrowMenuPopOverView);
    void setPasswordInputValid(SVArrowMenuPopOverView svArrowMenuPopOverView);
    void setPasswordInputInvalid(SVArrowMenuPopOverView svArrowMenuPopOverView);
}
