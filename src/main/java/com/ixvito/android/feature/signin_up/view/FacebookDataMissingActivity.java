/*
 * Collects whichever of e-mail and zip code the incoming FacebookData lacks, then hands sign-up to
 * the presenter. onCreate binds the views, injects dependencies, and either attaches the presenter
 * and passes it the data or finishes when the extra is absent. The other overridden methods are
 * view callbacks. initTextFields must run before any of them, because they all use the two text
 * fields it creates. Whether a text field is shown is the shared state: it decides which values
 * are copied into facebookData, which fields are validated, and what the abandonment event
 * reports. String keys from the presenter select the texts in the error methods.
 */
package com.ixvito.android.feature.signin_up.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.signin_up.SignUpUtil;
import com.ixvito.android.feature.signin_up.di.DaggerSignInUpComponent;
import com.ixvito.android.feature.signin_up.presenter.FacebookDataMissingPresenter;
import com.ixvito.android.feature.signin_up.webservice.facebookdata.FacebookData;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.BitmapStorageUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVTextField;

import javax.inject.Inject;

public class FacebookDataMissingActivity extends BaseActivity implements FacebookDataMissingView {

    @Inject FacebookDataMissingPresenter facebookDataMissingPresenter;
    @Inject FirebaseAnalytics mFirebaseAnalytics;
    @Inject RxBus rxBus;

    @BindView(R.id.email_form_row) SVFormRowB2C emailFormRow;
    @BindView(R.id.zip_form_row) SVFormRowB2C zipFormRow;
    @BindView(R.id.continue_button) SVPrimaryButtonB2C continueButton;
    @BindView(R.id.step_process_header) SVStepProcessHeaderB2C stepProcessHeader;

    // Is shown in case of error occurs
    @BindView(R.id.form_error) SVFormErrorB2C formError;

    /**
     * Built in code rather than bound by id, and null until initTextFields runs. They are placed
     * into their form rows by setEmailTextField and setZipTextField.
     */
    private SVTextFieldB2C emailTextField, zipTextField;
    private FacebookData facebookData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_data_missing);
        // Views are bound before the presenter is attached, so layout callbacks made during
        // onFirstLoad find the form rows and header.
        ButterKnife.bind(this);

        DaggerSignInUpComponent.builder()
                .appComponent(((ApplicationClass)getApplication()).getAppComponent())
                .build()
                .inject(this);

        // Without the "facebookData" extra the screen closes at once, and the presenter is never
        // attached or given data.
        if(getIntent()!=null && getIntent().hasExtra("facebookData")){
            facebookData = getIntent().getParcelableExtra("facebookData");
            facebookDataMissingPresenter.attachView(this);
            facebookDataMissingPresenter.onFirstLoad(facebookData);
        } else {
            finish();
        }
    }

    @Override
    public void initTextFields() {
        emailTextField = new SVTextFieldB2C(this);
        zipTextField = new SVTextFieldB2C(this);
    }

    @Override
    public void setEmailTextField() {
        emailTextField.setTextFieldType(2);
        emailTextField.setLabelText(getString(R.string.email_label));
        emailFormRow.setData(new SVTextFieldB2C[]{emailTextField}, new int[]{100});
        emailTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_sm_email, getResources().getColor(R.color.light_middle_grey)));
        emailTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The Next action set here is the default. The show*Layout methods change it to Done when
        // e-mail is the last visible field.
        emailTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    public void setZipTextField() {
        zipTextField.setTextFieldType(2);
        zipTextField.setLabelText(getString(R.string.zip_code_label));
        zipFormRow.setData(new SVTextFieldB2C[]{zipTextField}, new int[]{100});
        zipTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_sm_home, getResources().getColor(R.color.light_middle_grey)));
        zipTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        zipTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps typed input at five characters and the input type gives a numeric
        // keyboard. showZipCodeError still has texts for a short or non-numeric zip.
        zipTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
    }

    @Override
    public void showEmailMissingLayout() {
        stepProcessHeader.setTitleText(getString(R.string.email_missing_heading));
        stepProcessHeader.setDescriptionText(getString(R.string.email_missing_desc));
        emailFormRow.setVisibility(View.VISIBLE);
        zipFormRow.setVisibility(View.GONE);
        // With e-mail as the only field, Done lets the keyboard submit instead of moving toward
        // the hidden zip row.
        emailTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void showZipMissingLayout() {
        stepProcessHeader.setTitleText(getString(R.string.zip_code_missing_heading));
        stepProcessHeader.setDescriptionText(getString(R.string.zip_code_missing_desc));
        emailFormRow.setVisibility(View.GONE);
        zipFormRow.setVisibility(View.VISIBLE);
        zipTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void showEmailZipMissingLayout() {
        stepProcessHeader.setTitleText(getString(R.string.email_zip_missing_heading));
        stepProcessHeader.setDescriptionText(getString(R.string.email_zip_missing_desc));
        emailFormRow.setVisibility(View.VISIBLE);
        zipFormRow.setVisibility(View.VISIBLE);
        // With both fields shown, Next on e-mail leads to the zip field and Done on zip finishes.
        emailTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        zipTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void setProgressMode() {
        // Hides the error, disables both fields and puts the button into its saving animation.
        // resetProgressMode undoes everything except the error visibility, so an error shown
        // meanwhile stays visible.
        formError.setVisibility(View.GONE);
        emailTextField.enableTextField(false);
        zipTextField.enableTextField(false);
        continueButton.setSavingType(true);
        continueButton.savingAnimationEnabled(true);
    }

    @Override
    public void resetProgressMode() {
        emailTextField.enableTextField(true);
        zipTextField.enableTextField(true);
        continueButton.setSavingType(false);
        continueButton.savingAnimationEnabled(false);
    }

    @Override
    public void setCloseIconClickListener() {
        stepProcessHeader.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before the screen closes because it reads the current field
                // text.
                logSignUpAbandoned();
                SignUpUtil.onSignUpCloseIconClick(FacebookDataMissingActivity.this);
            }
        });
    }

    /**
     * The empty override makes the system back key do nothing, so the header's close icon is the
     * only way out.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    private void logSignUpAbandoned() {
        Bundle bundle = new Bundle();
        // A shown field reports whether its current text passes the presenter's check, and a
        // hidden field, whose value came with the data, reports "true". The password is always
        // "true". For example, with only zip shown and "123" typed, provided_email_address is
        // "true" and provided_zip_code is the result of isZipValid("123").
        bundle.putString("provided_email_address", emailTextField.isShown()?String.valueOf(facebookDataMissingPresenter.isEmailValid(getEmailText())):String.valueOf(true));
        bundle.putString("provided_password", String.valueOf(true));
        bundle.putString("provided_zip_code", zipTextField.isShown()?String.valueOf(facebookDataMissingPresenter.isZipValid(getZipCodeText())):String.valueOf(true));
        mFirebaseAnalytics.logEvent("sign_up_abandoned", bundle);
    }

    private String getEmailText() {
        return emailTextField.getEditText().getText().toString().trim();
    }

    private String getZipCodeText() {
        return zipTextField.getEditText().getText().toString().trim();
    }

    @Override
    public void setEmailEditorActionListener() {
        emailTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true consumes the action. Next with a valid e-mail reveals the zip
                // field and returns false, so default handling moves on. Done with a valid e-mail
                // also returns false. Every other case is consumed, including Next or Done with an
                // invalid e-mail. Each branch calls verifyEmail at most once, thanks to
                // short-circuiting.
                if (actionId == EditorInfo.IME_ACTION_NEXT && facebookDataMissingPresenter.verifyEmail(getEmailText())) {
                    zipTextField.showEditText();
                    return false;
                }
                return actionId != EditorInfo.IME_ACTION_DONE || !facebookDataMissingPresenter.verifyEmail(getEmailText());
            }
        });
    }

    @Override
    public void setEmailFocusChangeListener() {
        emailTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus) {
                    // Validation runs only when focus leaves the field, not while typing, and the
                    // boolean result is not used.
                    facebookDataMissingPresenter.verifyEmail(getEmailText());
                }
            }
        });
    }

    @Override
    public void setZipCodeEditorActionListener() {
        zipTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only Done with a zip that passes verifyZipCode goes to default handling; every
                // other action is consumed.
                return actionId != EditorInfo.IME_ACTION_DONE || !facebookDataMissingPresenter.verifyZipCode(getZipCodeText());
            }
        });
    }

    @Override
    public void setZipCodeFocusChangeListener() {
        zipTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus) {
                    facebookDataMissingPresenter.verifyZipCode(getZipCodeText());
                }
            }
        });
    }

    @Override
    public void showFormError(String error) {
        // An unknown key keeps the previous error text but still makes the error bar visible.
        switch (error) {
            case "networkIssue":
                formError.setErrorText(getString(R.string.network_error));
                break;
            case "incorrectCombination":
                formError.setErrorText(getString(R.string.incorrect_combination));
                break;
        }
        formError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFormErrorMessage(String message) {
        formError.setErrorText(message);
        formError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFormError() {
        formError.setVisibility(View.GONE);
    }

    @Override
    public void showEmailError(String error) {
        // An unknown key changes nothing, leaving the field's current error state as it was.
        switch (error) {
            case "emailRequired":
                emailTextField.setShowErrorMode(true);
                emailFormRow.setMessageBarMode(0);
                emailFormRow.setMessageBarText(getString(R.string.email_required));
                break;
            case "emailIncorrectFormat":
                emailTextField.setShowErrorMode(true);
                emailFormRow.setMessageBarMode(0);
                emailFormRow.setMessageBarText(getString(R.string.email_incorrect_format));
                break;
        }
    }

    @Override
    public void hideEmailError() {
        emailTextField.setShowErrorMode(false);
        // Only the text and the field's error mode are cleared; the message-bar mode set by
        // showEmailError stays.
        emailFormRow.setMessageBarText("");
    }

    @Override
    public void showZipCodeError(String error) {
        switch (error) {
            case "zipRequired":
                zipTextField.setShowErrorMode(true);
                zipFormRow.setMessageBarMode(0);
                zipFormRow.setMessageBarText(getString(R.string.zip_code_Required));
                break;
            case "zip5Digits":
                zipTextField.setShowErrorMode(true);
                zipFormRow.setMessageBarMode(0);
                zipFormRow.setMessageBarText(getString(R.string.zip_code_5_digits));
                break;
            case "zipNotNumeric":
                zipTextField.setShowErrorMode(true);
                zipFormRow.setMessageBarMode(0);
                zipFormRow.setMessageBarText(getString(R.string.zip_code_only_digits));
                break;
        }
    }

    @Override
    public void hideZipCodeError() {
        zipTextField.setShowErrorMode(false);
        zipFormRow.setMessageBarText("");
    }

    @Override
    public void saveFacebookData() {
        // facebookData.email may already hold the value typed on this screen, because
        // onContinueButtonClickListener copies it in before sign-up.
        mAppPreferences.setFirstName(facebookData.firstName);
        mAppPreferences.setLastName(facebookData.lastName);
        mAppPreferences.setProfilePicUrl(facebookData.profilePicUrl);
        mAppPreferences.setCity(facebookData.city);
        mAppPreferences.setState(facebookData.state);
        mAppPreferences.setEmail(facebookData.email);
        BitmapStorageUtils.loadAndSaveProfilePic();
    }

    @Override
    public void logSignUpAccountCreated(boolean result) {
        String resultText = result ? "Success" : "Failure";
        Bundle bundle = new Bundle();
        // Every value in the event is read back from preferences rather than from facebookData.
        bundle.putString("customer_id", mAppPreferences.getAccountId());
        bundle.putString("account_creation_type", "Facebook");
        bundle.putString("email_address", mAppPreferences.getEmail());
        bundle.putString("zip_code", mAppPreferences.getZipCode());
        bundle.putString("account_creation_result", resultText);
        mFirebaseAnalytics.logEvent("account_created", bundle);
        mFirebaseAnalytics.setUserProperty("account_type", "Facebook");
        // The bundle is emptied only after logEvent and setUserProperty have used it.
        bundle.clear();
    }

    @Override
    public void launchSelectStoreActivity() {
        SignUpUtil.launchSignUpSelectStoreActivity(this);
    }

    @Override
    public void closeAffinity() {
        SignUpUtil.onSignUpCloseIconClick(this);
    }

    @OnClick(R.id.continue_button)
    public void onContinueButtonClickListener() {
        // Typed text is copied into facebookData before validation, so an invalid entry still
        // replaces the stored value. Sign-up runs only once every shown field passes.
        if (zipTextField.isShown()) {
            facebookData.zipCode = zipTextField.getEditText().getText().toString().trim();
        }
        if (emailTextField.isShown()) {
            facebookData.email = emailTextField.getEditText().getText().toString().trim();
        }

        // E-mail is checked first, and an invalid e-mail returns before the zip is verified in the
        // same tap.
        if (emailTextField.isShown() && !facebookDataMissingPresenter.verifyEmail(getEmailText())) {
            return;
        }
        if (zipTextField.isShown() && !facebookDataMissingPresenter.verifyZipCode(getZipCodeText())) {
            return;
        }

        // Only the zip goes to signUp. A typed e-mail reaches preferences through facebookData in
        // saveFacebookData.
        facebookDataMissingPresenter.signUp(facebookData.userId, facebookData.accessToken, facebookData.zipCode, "FACEBOOK");
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is notified after the activity's own teardown.
        facebookDataMissingPresenter.onDestroy();
    }
}
