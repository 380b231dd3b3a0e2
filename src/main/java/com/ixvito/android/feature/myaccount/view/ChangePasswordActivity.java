/*
 * Runs the screen where the user enters a current and a new password and saves the change, acting
 * as the view for ChangePasswordPresenter. onCreate binds the layout views, injects the presenter,
 * attaches this view and hands control to onFirstLoad. The presenter validates input and sends the
 * request, and this view carries out its setup, error, saving and saved callbacks. The two text
 * fields and the new-password arrow popover are built in code, not bound, so initTextFields must
 * run before anything that configures the fields. setNewPasswordArrowMenu must run before anything
 * that shows, dismisses or recolours the popover.
 */
package com.ixvito.android.feature.myaccount.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.myaccount.di.DaggerMyAccountComponent;
import com.ixvito.android.feature.myaccount.presenter.ChangePasswordPresenter;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVArrowMenuPopOverView;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.ValidationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.atoms.SVArrowBackground;
import com.ixvito.svclibrary.molecules.SVTextField;

import javax.inject.Inject;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {
    public static final String TAG = "ChangePasswordActivity";

    /**
     * Error codes that the presenter passes to showFormError, showNewPasswordError and
     * showCurrentPasswordError. Each switch matches them by string equality, so callers must send
     * exactly these values.
     */
    public static final String KEY_NETWORK_ISSUE = "networkIssue";
    public static final String KEY_INCORRECT_COMBINATION = "incorrectCombination";
    public static final String KEY_NEW_PASSWORD_REQUIRED = "passwordRequired";
    /**
     * Used by two handlers: showFormError puts it in the shared error panel, and
     * showCurrentPasswordError puts it on the current-password field.
     */
    public static final String KEY_CURRENT_PASSWORD_REQUIRED = "currentpasswordRequired";
    public static final String KEY_PASSWORD_INCORRECT_FORMAT = "passwordIncorrectFormat";
    public static final String KEY_PASSWORD_INCORRECT_OLD_NEW_PASSWORD ="oldnewPasswordSame";

    @BindView(R.id.change_password_app_bar)
    SVAppBarB2C mAppBar;

    @BindView(R.id.oldPassword)
    SVFormRowB2C oldPasswordFormRow;
    /**
     * Constructed in initTextFields rather than bound from the layout; setOldPasswordTextField
     * then places it as the only field inside oldPasswordFormRow.
     */
    private SVTextFieldB2C oldPasswordTextField;

    @BindView(R.id.form_error_password)
    SVFormErrorB2C formError;

    @BindView(R.id.newPassword)
    SVFormRowB2C newPasswordFormRow;
    private SVTextFieldB2C newPasswordTextField;

    @BindView(R.id.change_password_save_button)
    SVPrimaryButtonB2C saveButton;

    //arrow menus
    private SVArrowMenuPopOverView mArrowMenuNewPassword;

    /**
     * Stays null until the injection in onCreate, so no click or presenter path may run before
     * that line.
     */
    @Inject
    ChangePasswordPresenter changePasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        // Binding comes first so that bound views such as mAppBar and formError already exist when
        // the presenter starts calling back.
        ButterKnife.bind(this);

        // Fills changePasswordPresenter, which the next two lines need; moving the presenter calls
        // above this line would throw NullPointerException.
        DaggerMyAccountComponent.builder().appComponent(((ApplicationClass)getApplication()).getAppComponent()).build().inject(this);

        // attachView precedes onFirstLoad so the presenter already holds this view when loading
        // begins.
        changePasswordPresenter.attachView(this);
        changePasswordPresenter.onFirstLoad();
    }

    @Override
    public void initTextFields() {
        // Every later method that touches either field dereferences these objects, so calling any
        // of them before this one throws NullPointerException.
        oldPasswordTextField = new SVTextFieldB2C(this);
        newPasswordTextField = new SVTextFieldB2C(this);
    }

    @Override
    public void initAppBar() {
        mAppBar.getIconLeft().setVisibility(View.VISIBLE);
        mAppBar.getIconLeft().getIconImage()
                .setImageDrawable(VectorColorUtils.setDrawableColor(this,
                        R.drawable.ic_icn_back,
                        getResources().getColor(R.color.white)));
        mAppBar.getSearchIcon().setVisibility(View.GONE);
        mAppBar.getHeaderTextView().setText(getString(R.string.myaccount_change_password));
    }

    @Override
    public void setAppBarClickListener() {
        mAppBar.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                onBackPressed();
            }
        });
    }

    @Override
    public void setOldPasswordTextField() {
        oldPasswordTextField.setTextFieldType(2);
        oldPasswordTextField.setLabelText(getString(R.string.old_password_label));
        // Wraps the single field in an array and passes a matching single-entry int array, one
        // value per field.
        oldPasswordFormRow.setData(new SVTextFieldB2C[]{oldPasswordTextField}, new int[]{100});
        oldPasswordTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(this,
                R.drawable.ic_icn_sm_password,
                getResources().getColor(R.color.light_middle_grey)));
        oldPasswordTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Caps the field at 20 characters; pasting 25 characters keeps only the first 20.
        oldPasswordTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    public void setOldPasswordEditorActionListener() {
        oldPasswordTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Next first closes the new-password popover. It then moves focus to the
                // new field only if the presenter accepts the trimmed current password; on failure
                // focus stays where it is. Returning false leaves Next to the platform's default
                // handling as well. Any other action returns true and is consumed.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    hideNewPasswordArrowMenu();
                    String oldPassword = getOldPasswordText();

                    if (changePasswordPresenter.verifyCurrentPassword(oldPassword)) {
                        hidePassword();
                        oldPasswordTextField.clearFocus();
                        newPasswordTextField.showEditText();
                        newPasswordTextField.requestFocus();
                    }
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void setOldPasswordFocusChangeListener() {
        // Plain text is shown while the field has focus, and the text is masked again as soon as
        // focus leaves.
        oldPasswordTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) hidePassword();
                else showPassword();
            }
        });
    }

    /**
     * Reveals the current password by replacing the masking transformation with a single-line one
     * and switching to a visible-password input type; hidePassword restores the masking.
     */
    @Override
    public void showPassword() {
        oldPasswordTextField.getEditText().setTransformationMethod(new SingleLineTransformationMethod());
        oldPasswordTextField.getEditText().setInputType(
                InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_TEXT_VARIATION_NORMAL);
    }

    /**
     * Besides masking, this hides the clear icon and drops focus. The Next, Done and save paths
     * call it before moving on, so the old password is never left in plain text.
     */
    @Override
    public void hidePassword() {
        oldPasswordTextField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        oldPasswordTextField.getClearIcon().setVisibility(View.GONE);
        oldPasswordTextField.clearFocus();
    }

    @Override
    public void showNewPassword() {
        newPasswordTextField.getEditText().setTransformationMethod(new SingleLineTransformationMethod());
        newPasswordTextField.getEditText().setInputType(
                InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD |
                InputType.TYPE_TEXT_VARIATION_NORMAL);
    }

    @Override
    public void hideNewPassword() {
        newPasswordTextField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        newPasswordTextField.getClearIcon().setVisibility(View.GONE);
        newPasswordTextField.clearFocus();
    }

    /**
     * Maps an error code to a string in the shared error panel and always makes the panel visible.
     * A code that no case matches, such as KEY_NEW_PASSWORD_REQUIRED, leaves the panel's current
     * text unchanged but still shows it.
     */
    @Override
    public void showFormError(String errorCode) {
        String errorMessage = "";
        switch (errorCode)
        {
            case KEY_NETWORK_ISSUE:
                errorMessage = getString(R.string.network_error);
                formError.setErrorText(errorMessage);
                break;

            case KEY_INCORRECT_COMBINATION:
                errorMessage = getString(R.string.change_password_incorrect_old_password);
                formError.setErrorText(errorMessage);
                break;

            case KEY_CURRENT_PASSWORD_REQUIRED:
                errorMessage = getString(R.string.old_password_required);
                formError.setErrorText(errorMessage);
                break;

            case KEY_PASSWORD_INCORRECT_OLD_NEW_PASSWORD:
                errorMessage = getString(R.string.change_password_oldpassword_newpassword_same);
                formError.setErrorText(errorMessage);
                break;
        }
        formError.setVisibility(View.VISIBLE);
    }

    /**
     * Shows text supplied by the caller as is, without mapping an error code.
     */
    @Override
    public void showFormErrorMessage(String errorMessage) {
        formError.setErrorText(errorMessage);
        formError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFormError() {
        formError.setVisibility(View.GONE);
    }

    /**
     * Turns off the field's error styling and empties its message bar; an empty string is how the
     * message bar is cleared.
     */
    @Override
    public void hideOldPasswordError() {
        oldPasswordTextField.setShowErrorMode(false);
        oldPasswordFormRow.setMessageBarText("");
    }

    /**
     * Passes the length result and the popover through the presenter instead of recolouring the
     * icon here; the popover is passed so the call can target a given arrow menu.
     */
    private void setPasswordCountValid(boolean isValid, SVArrowMenuPopOverView svArrowMenuPopOverView) {
        changePasswordPresenter.setPasswordLengthValid(isValid, svArrowMenuPopOverView);
    }

    private void setPasswordInputValid(boolean isValid, SVArrowMenuPopOverView svArrowMenuPopOverView) {
        changePasswordPresenter.setPasswordInputValid(isValid, svArrowMenuPopOverView);
    }

    /**
     * The view binding calls this on each save tap, despite the name. The && short-circuits, so an
     * empty current password means verifyNewPassword is never called and the new-password error
     * does not appear on that tap. When both checks pass, it masks both fields, closes the popover
     * and keyboard, and sends the passwords to the presenter.
     */
    @Override
    @OnClick(R.id.change_password_save_button)
    public void setSaveButtonClickListener() {
        String oldPassword = getOldPasswordText();
        String newPassword = getNewPasswordText();

        if(changePasswordPresenter.verifyCurrentPassword(oldPassword) && changePasswordPresenter.verifyNewPassword(newPassword)){
            hidePassword();
            hideNewPassword();
            hideNewPasswordArrowMenu();
            hideKeyboard(newPasswordTextField.getEditText());
            changePasswordPresenter.onChangePasswordButtonClicked(oldPassword.trim(), newPassword.trim());
        }
    }

    /**
     * Locks both fields and closes the popover while the request runs. resetSavingMode unlocks the
     * fields and stops the animation, but the popover stays closed until the next edit reopens it.
     */
    @Override
    public void setSavingMode() {
        oldPasswordTextField.enableTextField(false);
        newPasswordTextField.enableTextField(false);
        mArrowMenuNewPassword.dismissPopover();

        saveButton.setSavingType(true);
        saveButton.savingAnimationEnabled(true);
    }

    @Override
    public void resetSavingMode() {
        oldPasswordTextField.enableTextField(true);
        newPasswordTextField.enableTextField(true);

        saveButton.savingAnimationEnabled(false);
        saveButton.setSavingType(false);
    }

    /**
     * Disables the button and shows a saved label with a check icon. It then closes the screen
     * 1000 ms later on the looper of the thread that created the Handler.
     */
    @Override
    public void setSavedMode() {
        saveButton.savingAnimationEnabled(false);
        saveButton.setSavingType(true);
        saveButton.setEnabled(false);

        saveButton.getPrimaryButton().setText(R.string.change_password_saved);
        saveButton.getIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this,
                R.drawable.ic_icn_check,
                getResources().getColor(R.color.white)));

        new Handler().postDelayed(new Runnable() {
            public void run()
                     {
                finish();
            }
        }, 1000);
    }

    /**
     * Trims surrounding whitespace, so '  abc ' becomes 'abc' and an input of spaces only becomes
     * empty before validation.
     */
    private String getOldPasswordText() {
        return oldPasswordTextField.getEditText().getText().toString().trim();
    }

    private String getNewPasswordText() {
        return newPasswordTextField.getEditText().getText().toString().trim();
    }

    /**
     * Uses the given field's window token to dismiss the soft keyboard; the null check covers
     * getSystemService returning no manager.
     */
    @Override
    public void hideKeyboard(EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Empties the current-password field and removes its inline error in the same step.
     */
    @Override
    public void clearOldPasswordFields() {
        oldPasswordTextField.getEditText().setText("");
        hideOldPasswordError();
    }

    /**
     * Unlike clearOldPasswordFields, this also dismisses the popover, so setNewPasswordArrowMenu
     * must have run first.
     */
    @Override
    public void clearNewPasswordFields() {
        newPasswordTextField.getEditText().setText("");
        hideNewPasswordError();
        mArrowMenuNewPassword.dismissPopover();
    }

    /**
     * Clears focus only when the field holds it; otherwise nothing happens.
     */
    @Override
    public void setPasswordClearFocus() {
        if (oldPasswordTextField.getEditText().hasFocus()) {
            oldPasswordTextField.getEditText().clearFocus();
        }
    }

    @Override
    public void setNewPasswordClearFocus(){
        if (newPasswordTextField.getEditText().hasFocus()) {
            newPasswordTextField.getEditText().clearFocus();
        }
    }

    @Override
    public void setNewPasswordTextField() {
        newPasswordTextField.setTextFieldType(2);
        newPasswordTextField.setLabelText(getString(R.string.new_password_label));
        newPasswordFormRow.setData(new SVTextFieldB2C[]{newPasswordTextField},new int[]{100});
        newPasswordTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(this,
                R.drawable.ic_icn_sm_password,
                getResources().getColor(R.color.light_middle_grey)));
        // Done here pairs with the action that setNewPasswordEditorActionListener checks.
        newPasswordTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        newPasswordTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    public void setNewPasswordEditorActionListener() {
        newPasswordTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done masks both fields, hides the keyboard and runs the new-password check so
                // its inline error can appear. Returning false leaves Done to the platform as
                // well, and any other action is consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hidePassword();
                    hideNewPassword();
                    hideKeyboard();
                    String newPassword = getNewPasswordText();
                    changePasswordPresenter.verifyNewPassword(newPassword);
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void setNewPasswordFocusChangeListener() {
        newPasswordTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) hideNewPassword();
                else showNewPassword();
            }
        });
    }

    @Override
    public void setNewPasswordTextWatcher() {
        // Runs after every edit, including deletions. It opens the popover and rechecks the whole
        // untrimmed text against the length and character rules, then routes both results through
        // the presenter to update the popover icons.
        newPasswordTextField.addSVTextChangeListener(new SVTextField.SVTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                showNewPasswordArrowMenu();

                String newPassword = editable.toString();
                boolean validLength = ValidationUtils.validatePasswordLength(newPassword);
                boolean validInput = ValidationUtils.validatePasswordInput(newPassword);

                setPasswordCountValid(validLength, mArrowMenuNewPassword);
                setPasswordInputValid(validInput, mArrowMenuNewPassword);
            }
        });
    }

    /**
     * Only the two listed codes change the field; any other code leaves it untouched. Both cases
     * turn on error styling and fill the message bar with the matching string.
     */
    @Override
    public void showNewPasswordError(String errorCode) {
        switch (errorCode)
        {
            case KEY_NEW_PASSWORD_REQUIRED:
                newPasswordTextField.setShowErrorMode(true);
                newPasswordFormRow.setMessageBarMode(0);
                newPasswordFormRow.setMessageBarText(getString(R.string.new_password_required));
                break;

            case KEY_PASSWORD_INCORRECT_FORMAT:
                newPasswordTextField.setShowErrorMode(true);
                newPasswordFormRow.setMessageBarMode(0);
                newPasswordFormRow.setMessageBarText(getString(R.string.password_incorrect_format));
                break;
        }
    }

    /**
     * Handles only KEY_CURRENT_PASSWORD_REQUIRED; any other code leaves the current-password field
     * unchanged.
     */
    @Override
    public void showCurrentPasswordError(String errorCode){
        switch (errorCode)
        {
            case KEY_CURRENT_PASSWORD_REQUIRED:
                oldPasswordTextField.setShowErrorMode(true);
                oldPasswordFormRow.setMessageBarMode(0);
                oldPasswordFormRow.setMessageBarText(getString(R.string.old_password_required));
                break;
        }
    }

    @Override
    public void hideNewPasswordError(){
        newPasswordTextField.setShowErrorMode(false);
        newPasswordFormRow.setMessageBarText("");
    }

    /**
     * Builds the popover that lists the two password hints and attaches it to the new-password
     * field, so newPasswordTextField must already exist. The top row carries the length hint and
     * the bottom row the format hint. Both rules then go to the presenter as failed, so the icons
     * start from a known state before the first keystroke.
     */
    @Override
    public void setNewPasswordArrowMenu() {
        mArrowMenuNewPassword = new SVArrowMenuPopOverView(this);

        mArrowMenuNewPassword.getArrowMenuB2C().getTopIcon().getIconImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mArrowMenuNewPassword.getArrowMenuB2C().getBottomIcon().getIconImage().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mArrowMenuNewPassword.getArrowMenuB2C().setIconVisible(true);

        mArrowMenuNewPassword.getArrowMenuB2C().setTopText(getString(R.string.password_length_hint));
        mArrowMenuNewPassword.getArrowMenuB2C().setBottomText(getString(R.string.password_format_hint));

        mArrowMenuNewPassword.setArrowDirection(SVArrowBackground.defaultPopoverArrowUpDrawable);
        mArrowMenuNewPassword.setViewToAttach(newPasswordTextField);

        setPasswordCountValid(false, mArrowMenuNewPassword);
        setPasswordInputValid(false, mArrowMenuNewPassword);
    }

    @Override
    public void showNewPasswordArrowMenu() {
        mArrowMenuNewPassword.showPopover();
    }

    @Override
    public void hideNewPasswordArrowMenu() {
        mArrowMenuNewPassword.dismissPopover();
    }

    /**
     * The top icon tracks the length rule: a green check here, and a red error icon from
     * setPasswordCountInvalid.
     */
    @Override
    public void setPasswordCountValid(SVArrowMenuPopOverView svArrowMenuPopOverView) {
        svArrowMenuPopOverView.getArrowMenuB2C().getTopIcon().getIconImage()
                .setImageDrawable(VectorColorUtils.setDrawableColor(this,
                        R.drawable.ic_icn_checked,
                        getResources().getColor(R.color.good_green)));
    }

    @Override
    public void setPasswordCountInvalid(SVArrowMenuPopOverView svArrowMenuPopOverView) {
        svArrowMenuPopOverView.getArrowMenuB2C().getTopIcon().getIconImage()
                .setImageDrawable(VectorColorUtils.setDrawableColor(this,
                        R.drawable.ic_icn_error,
                        getResources().getColor(R.color.bad_red)));
    }

    /**
     * The bottom icon tracks the character rule in the same way, with setPasswordInputInvalid
     * setting the red error icon.
     */
    @Override
    public void setPasswordInputValid(SVArrowMenuPopOverView svArrowMenuPopOverView) {
        svArrowMenuPopOverView.getArrowMenuB2C().getBottomIcon().getIconImage()
                .setImageDrawable(VectorColorUtils.setDrawableColor(this,
                        R.drawable.ic_icn_checked,
                        getResources().getColor(R.color.good_green)));
    }

    @Override
    public void setPasswordInputInvalid(SVArrowMenuPopOverView svArrowMenuPopOverView) {
        svArrowMenuPopOverView.getArrowMenuB2C().getBottomIcon().getIconImage()
                .setImageDrawable(VectorColorUtils.setDrawableColor(this,
                        R.drawable.ic_icn_error,
                        getResources().getColor(R.color.bad_red)));
    }
}
