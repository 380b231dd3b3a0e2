/*
 * Runs the forgot-password screen as the view half of a presenter pair. onCreate binds the layout
 * views, injects the presenter, attaches this activity to it and calls onFirstLoad, and from then
 * on the presenter drives the screen through the overridden view methods: building the email
 * field, installing listeners, showing or clearing errors, and switching button states. The email
 * field is created only in initTextFields, so every method that touches it needs that call to have
 * run first. Each submit path trims the typed email, checks it with verifyEmail and sends it to
 * signInForgotPassword only when that check returns true.
 */
package com.ixvito.android.feature.signin_up.view;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.signin_up.di.DaggerSignInUpComponent;
import com.ixvito.android.feature.signin_up.presenter.SignInForgotPasswordPresenter;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVIconB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVPrimaryButton;
import com.ixvito.svclibrary.molecules.SVTextField;

import javax.inject.Inject;

/**
 * {@link SignInForgotPasswordActivity} handles forgot password.
 */

public class SignInForgotPasswordActivity extends BaseActivity
        implements SignInForgotPasswordView{

    /**
     * Built by initTextFields rather than by view binding, so it stays null until the presenter
     * triggers that call.
     */
    private SVTextFieldB2C emailTextField;
    private SVIconB2C mCloseIcon;
    /**
     * Both are taken from the double-button row in onCreate: submit is its right button, back is
     * its left.
     */
    private SVPrimaryButton mSubmitButton, mBackButton;
    /**
     * Error codes matched by the string switches in showEmailError and showFormError; a code that
     * matches no case selects no message text.
     */
    public static final String KEY_EMAIL_REQUIRED = "emailRequired";
    public static final String KEY_EMAIL_INCORRECT_FORMAT = "emailIncorrectFormat";
    public static final String KEY_INCORRECT_COMBINATION = "incorrectCombination";
    public static final String KEY_NETWORK_ISSUE = "networkIssue";

    @BindView(R.id.stepprocessheader_forgotpassword)
    SVStepProcessHeaderB2C mStepProcessHeaderB2C;

    @BindView(R.id.form_error_forgot_password)
    SVFormErrorB2C formError;

    @BindView(R.id.email_forgot_password)
    SVFormRowB2C mEmailFormRowB2C;

    @BindView(R.id.forgot_password_primary_button)
    SVPrimaryButtonB2C mPrimaryButton;

    @BindView(R.id.forgot_password_db_buttons)
    SVDoubleButtonB2C mSignDoubleButton;

    @Inject
    SignInForgotPasswordPresenter signInForgotPasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in_forgot_password);
        // Must follow setContentView because binding looks the views up in the inflated layout,
        // and must precede the next line, which reads the bound header.
        ButterKnife.bind(SignInForgotPasswordActivity.this);
        mCloseIcon = (SVIconB2C) mStepProcessHeaderB2C.getCloseIcon();
        mSubmitButton = mSignDoubleButton.getRightButton();
        mBackButton = mSignDoubleButton.getLeftButton();

        // Fills signInForgotPasswordPresenter, so it has to run before the presenter is used two
        // lines below.
        DaggerSignInUpComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build().inject(SignInForgotPasswordActivity.this);

        // The view is attached before onFirstLoad so the presenter can call back into this
        // activity during its first load.
        signInForgotPasswordPresenter.attachView(this);
        signInForgotPasswordPresenter.onFirstLoad();

    }

    @Override
    public void initTextFields(){
        emailTextField = new SVTextFieldB2C(SignInForgotPasswordActivity.this);
    }

    @Override
    public void setEmailTextField(){
        emailTextField.setTextFieldType(2);
        emailTextField.setLabelText(getString(R.string.email_label));
        mEmailFormRowB2C.setData(new SVTextFieldB2C[]{emailTextField}, new int[]{100});
        emailTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_sm_email,
                getResources().getColor(R.color.light_middle_grey)));
        // Gives the keyboard a Done key, the only action the editor listener reacts to.
        emailTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        emailTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public void setEmailEditorActionListener(){
        emailTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // verifyEmail is evaluated only for the Done action because of short-circuit
                // evaluation; other actions and invalid emails both fall through to return true.
                if(actionId == EditorInfo.IME_ACTION_DONE &&
                        signInForgotPasswordPresenter.verifyEmail(getEmailText())){
                    // Makes the edit text visible before the keyboard is hidden from it and the
                    // request is sent.
                    if(!emailTextField.getEditText().isShown()){
                        emailTextField.showEditText();
                    }
                    // The keyboard is left up while the field is in error mode, so the user can
                    // keep typing.
                    if(!emailTextField.isShowErrorMode()){
                        hideKeyboard(emailTextField.getEditText());
                    }
                    signInForgotPasswordPresenter.signInForgotPassword(getEmailText());
                    // Returning false after submitting lets the framework apply its default Done
                    // handling, while the true below marks the action as consumed so nothing
                    // further happens.
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    public void setEmailFocusChangeListener(){
        emailTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener(){
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs only when focus leaves the field; the boolean result is dropped
                // here, so only verifyEmail's own effects matter.
                if(!hasFocus) {
                    signInForgotPasswordPresenter.verifyEmail(getEmailText());
                }
            }
        });
    }

    @Override
    public void showFormError(String errorCode){
        // A null code throws NullPointerException in a string switch; an unknown code still shows
        // the error box, with whatever text it held before.
        switch (errorCode) {
            case KEY_INCORRECT_COMBINATION:
                formError.setErrorText(getString(R.string.invalid_email_entered));
                break;
            case KEY_NETWORK_ISSUE:
                formError.setErrorText(getString(R.string.network_error));
                break;
        }
        // Runs after every case, so the box is made visible even when no text was set.
        formError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFormErrorMessage(String message){
        formError.setErrorText(message);
        formError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFormError(){
        formError.setVisibility(View.GONE);
    }

    @Override
    public void showEmailError(String emailError){
        // An unknown code changes nothing, and a null code throws NullPointerException.
        switch (emailError) {
            case KEY_EMAIL_REQUIRED:
                emailTextField.setShowErrorMode(true);
                mEmailFormRowB2C.setMessageBarMode(0);
                mEmailFormRowB2C.setMessageBarText(getString(R.string.email_required));
                break;
            case KEY_EMAIL_INCORRECT_FORMAT:
                emailTextField.setShowErrorMode(true);
                mEmailFormRowB2C.setMessageBarMode(0);
                mEmailFormRowB2C.setMessageBarText(getString(R.string.email_incorrect_format));
                break;
        }
    }

    @Override
    public void hideEmailError(){
        emailTextField.setShowErrorMode(false);
        // Only the error flag and the message text are reset; the message bar mode set by
        // showEmailError is left as it was.
        mEmailFormRowB2C.setMessageBarText("");
    }

    @Override
    public void setCloseIconClickListener(){
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon, the done button and the back button all just finish the
                // activity.
                finish();
            }
        });
    }

    @Override
    public void setDoneButtonClickListener() {

        mPrimaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached on the success screen, where enablePrimaryButtonMode has made this
                // button the only one shown.
                finish();
            }
        });

    }

    @Override
    public void setBackButtonClickListener() {

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void setSignInButtonClickListener(){
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read and trimmed twice, once for the check and once for the request.
                if(signInForgotPasswordPresenter.verifyEmail(getEmailText())){
                    signInForgotPasswordPresenter.signInForgotPassword(getEmailText());
                }
            }
        });
    }

    /**
     * Locks the field and swaps the back/submit pair for a disabled primary button that shows
     * submitting text and a saving animation, so the request cannot be sent again while in flight.
     */
    @Override
    public void setSavingMode() {
        emailTextField.enableTextField(false);
        mPrimaryButton.setVisibility(View.VISIBLE);
        mPrimaryButton.setSavingType(true);

        mPrimaryButton.setPrimaryButtonText(getString(R.string.forgot_password_submitting));
        mPrimaryButton.savingAnimationEnabled(true);

        mSignDoubleButton.setVisibility(View.GONE);
        mPrimaryButton.setEnabled(false);
    }

    @Override
    public void resetSavingMode() {
        emailTextField.enableTextField(true);
        mPrimaryButton.savingAnimationEnabled(false);
        mPrimaryButton.setSavingType(false);
        mPrimaryButton.setVisibility(View.GONE);
        mSignDoubleButton.setVisibility(View.VISIBLE);
    }

    /**
     * Success state: the email row is hidden, the primary button is enabled with done text, and
     * the header description changes, so the only remaining action is the done click, which
     * finishes the screen.
     */
    @Override
    public void enablePrimaryButtonMode() {

        mPrimaryButton.setVisibility(View.VISIBLE);
        mPrimaryButton.setEnabled(true);
        mSignDoubleButton.setVisibility(View.GONE);

        mEmailFormRowB2C.setVisibility(View.GONE);
        emailTextField.enableTextField(true);
        mPrimaryButton.savingAnimationEnabled(false);
        mPrimaryButton.setSavingType(false);
        mPrimaryButton.setPrimaryButtonText(getString(R.string.forgot_password_done));
        mStepProcessHeaderB2C.setDescriptionText(getString(R.string.forgot_password_success));

    }

    private String getEmailText(){
        return emailTextField.getEditText().getText().toString().trim();
    }

    /**
     * This will hide the keyboard from screen
     * @param editText the {@link EditText} from which the keyboard needs to be hidden
     */
    private void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is simply left alone.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified after the activity's own teardown.
        signInForgotPasswordPresenter.onDestroy();
    }

}
