/*
 * Runs the contact-details step of sign-up: it collects a phone number, first and last name,
 * street address, city and zip, and shows a read-only state field. onCreate injects dependencies
 * and hands control to SignUpInfoPresenter. The presenter calls back into this view to build the
 * text fields, fill them from AppPreferences, fill state and city from a zip lookup, and switch
 * between editing, saving and saved modes. Each field carries an integer id (1 phone, 2 first
 * name, 7 last name, 3 address, 4 city, 6 zip) that its editor-action, focus and text-change
 * listeners switch on. Continue validates every field and sends a ContactInfo to the presenter;
 * skip, back and close log analytics events and leave the screen.
 */
package com.ixvito.android.feature.signin_up.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.geolocation.model.StateCity;
import com.ixvito.android.feature.signin_up.SignUpUtil;
import com.ixvito.android.feature.signin_up.di.DaggerSignInUpComponent;
import com.ixvito.android.feature.signin_up.model.ContactInfo;
import com.ixvito.android.feature.signin_up.presenter.SignUpInfoPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVIconB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.Common;
import com.ixvito.android.utils.ErrorHandler;
import com.ixvito.android.utils.Utils;
import com.ixvito.android.utils.ValidationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVDoubleButton;
import com.ixvito.svclibrary.molecules.SVPrimaryButton;
import com.ixvito.svclibrary.molecules.SVTextField;

import javax.inject.Inject;

public class SignUpInfoActivity extends BaseActivity implements SignUpInfoView {

    /**
     * Left half is the back button and right half is continue. Shown while editing and hidden
     * during saving, when mPrimaryButton takes its place.
     */
    @BindView(R.id.btnDouble)
    SVDoubleButton mDoubleButton;

    @BindView(R.id.txtSkipTheStep)
    SVTextButtonB2C mSkipStepTextView;

    @BindView(R.id.form_name)
    SVFormRowB2C mNameRow;

    @BindView(R.id.form_phone_number)
    SVFormRowB2C mPhoneNumberRow;

    @BindView(R.id.form_street_address)
    SVFormRowB2C mAddressRow;

    @BindView(R.id.form_state)
    SVFormRowB2C mStateRow;

    @BindView(R.id.primary_button)
    SVPrimaryButtonB2C mPrimaryButton;

    @BindView(R.id.form_city)
    SVFormRowB2C mCityRow;

    /**
     * Form-level error bar, used for network or presenter messages rather than per-field errors.
     */
    @BindView(R.id.form_error)
    SVFormErrorB2C formError;

    @BindView(R.id.signInInfoScrollView)
    ScrollView mScrollView;

    @BindView(R.id.relativeLayoutParent)
    RelativeLayout mRelativeLayoutParent;

    @BindView(R.id.svsStepProcessHeader_signup_info)
    SVStepProcessHeaderB2C mSignUpInfoHeader;

    /**
     * Taken from the step header in setAllTextFields and cast to SVIconB2C.
     */
    private SVIconB2C mCloseIcon;

    @Inject
    SignUpInfoPresenter mSignUpInfoPresenter;

    /**
     * The seven text fields below are created in code by the set*TextData methods, not bound by
     * ButterKnife, so they stay null until setAllTextFields has run.
     */
    private SVTextFieldB2C mPhoneNumberTextField;

    private SVTextFieldB2C mFirstNameTextField;

    private SVTextFieldB2C mLastNameTextField;

    private SVTextFieldB2C mAddressTextField;

    private SVTextFieldB2C mCityTextField;

    private SVTextFieldB2C mStateTextField;

    private SVTextFieldB2C mZipTextField;

    /**
     * Both buttons are the halves of mDoubleButton, assigned in setDoubleButton.
     */
    private SVPrimaryButton mSubmitButton;

    private SVPrimaryButton mBackButton;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Assigned only in setUsersData; every log* method reads the rewards number from it, so
     * setUsersData must run before any event is logged.
     */
    private AppPreferences mAppPreferences;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        // The layout must be set before initViews binds views, and injection must finish first
        // because initViews calls straight into the injected presenter.
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_sign_up_info);
        initiateGradleComponent();
        initViews();
    }

    @Override
    public void initiateGradleComponent() {
        // Builds the feature component on top of the application-wide component; getApplication()
        // must be an ApplicationClass or the cast throws.
        DaggerSignInUpComponent.builder().appComponent(((ApplicationClass) getApplication()).getAppComponent()).build().inject(this);
    }


    @Override
    public void setStepHeaderText() {
        mSignUpInfoHeader.setStepText(getString(R.string.step_text_2_2));
    }


    @Override
    public void logContactUpdatedEvent(boolean success) {
        // Analytics values are strings, so the outcome is logged as "success" or "fail".
        String contactUpdateResult = success ? "success" : "fail";
        Bundle params = new Bundle();
        // Needs mAppPreferences, which is set only by setUsersData.
        params.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        params.putString("contact_updated_results", contactUpdateResult);
        mFirebaseAnalytics.logEvent("contact_updated", params);
        params.clear();
    }

    @Override
    public void showFormError(String errorType) {
        // Only "networkIssue" has mapped text; any other value leaves formError's current text in
        // place but still makes the bar visible.
        switch (errorType) {
            case "networkIssue":
                formError.setErrorText(getString(R.string.network_error));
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
    public void setSavingMode() {
        // Locks all seven fields so nothing can be edited while the profile update is in flight.
        mPhoneNumberTextField.enableTextField(false);
        mFirstNameTextField.enableTextField(false);
        mLastNameTextField.enableTextField(false);
        mAddressTextField.enableTextField(false);
        mStateTextField.enableTextField(false);
        mCityTextField.enableTextField(false);
        mZipTextField.enableTextField(false);

        //update Button
        mDoubleButton.setVisibility(View.GONE);
        // Swaps the double button and skip link for the single primary button in its saving
        // animation; resetSavingMode undoes each of these steps.
        mSkipStepTextView.setVisibility(View.GONE);
        mPrimaryButton.setVisibility(View.VISIBLE);
        mPrimaryButton.setEnabled(false);
        mPrimaryButton.setSavingType(true);
        mPrimaryButton.savingAnimationEnabled(true);
        // Moving focus to the parent takes it away from the field being edited; that field's focus
        // listener then runs its lose-focus validation.
        mRelativeLayoutParent.requestFocus();
    }

    @Override
    public void resetSavingMode() {
        mPhoneNumberTextField.enableTextField(true);
        mFirstNameTextField.enableTextField(true);
        mLastNameTextField.enableTextField(true);
        mAddressTextField.enableTextField(true);
        // enableTextField(true) makes state editable, so disableStateTextField must follow it to
        // keep state read-only; state is only ever filled by the zip lookup.
        mStateTextField.enableTextField(true);
        disableStateTextField();
        mCityTextField.enableTextField(true);
        mZipTextField.enableTextField(true);

        //update Button
        mDoubleButton.setVisibility(View.VISIBLE);
        mSkipStepTextView.setVisibility(View.VISIBLE);
        mPrimaryButton.setVisibility(View.GONE);
        mPrimaryButton.setEnabled(true);
        mPrimaryButton.savingAnimationEnabled(false);
        mPrimaryButton.setSavingType(false);
    }

    @Override
    public void setSavedMode() {
        // Keeps the primary button in its disabled saving look but relabels it as saved with a
        // white check icon.
        mPrimaryButton.setSavingType(true);
        mPrimaryButton.setEnabled(false);
        mPrimaryButton.getPrimaryButton().setText(R.string.change_password_saved);
        mPrimaryButton.getIcon().getIconImage().setImageDrawable(VectorColorUtils
                .setDrawableColor(this, R.drawable.ic_icn_check, getResources().getColor(R.color.white)));
        // After 1000 ms the form returns to editing mode and the confirmation screen opens. The
        // Handler is tied to the thread that calls this method.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resetSavingMode();
                SignUpUtil.launchSignUpConfirmationActivity(SignUpInfoActivity.this);
            }
        }, 1000);
    }

    /**
     * init view
     */
    private void initViews() {
        // Views must be bound before the presenter is attached and starts calling view methods
        // that touch them.
        ButterKnife.bind(this);
        mSignUpInfoPresenter.onAttach(this);
        mSignUpInfoPresenter.onFirstLoad();
        // The listeners are attached only after this step, so any text these calls set does not
        // reach the text watchers and does not start a zip lookup.
        mSignUpInfoPresenter.setUsersDataFromSharePref();
        setListenerForInputFields();

    }

    /**
     * set editor action, focus change and text change listeners for input fields
     * (1 phone, 2 first name, 3 address, 4 city, 6 zip, 7 last name)
     */
    @Override
    public void setListenerForInputFields() {
        // There is no id 5, and the state field gets no listeners because it is never typed into.
        // Zip lives in the state row, so id 6 validates against mStateRow.
        setEditActionListenerForTextFields(mNameRow, mFirstNameTextField, 2);
        setEditActionListenerForTextFields(mPhoneNumberRow, mPhoneNumberTextField, 1);
        setEditActionListenerForTextFields(mNameRow, mLastNameTextField, 7);
        setEditActionListenerForTextFields(mAddressRow, mAddressTextField, 3);
        setEditActionListenerForTextFields(mCityRow, mCityTextField, 4);
        setEditActionListenerForTextFields(mStateRow, mZipTextField, 6);

        setFocusChangeListenerForTextFields(mPhoneNumberRow, mPhoneNumberTextField, 1);
        setFocusChangeListenerForTextFields(mNameRow, mFirstNameTextField, 2);
        setFocusChangeListenerForTextFields(mNameRow, mLastNameTextField, 7);
        setFocusChangeListenerForTextFields(mAddressRow, mAddressTextField, 3);
        setFocusChangeListenerForTextFields(mCityRow, mCityTextField, 4);
        setFocusChangeListenerForTextFields(mStateRow, mZipTextField, 6);

        setTextChangeListenerForTextFields(mPhoneNumberRow, mPhoneNumberTextField, 1);
        setTextChangeListenerForTextFields(mNameRow, mFirstNameTextField, 2);
        setTextChangeListenerForTextFields(mNameRow, mLastNameTextField, 7);
        setTextChangeListenerForTextFields(mAddressRow, mAddressTextField, 3);
        setTextChangeListenerForTextFields(mCityRow, mCityTextField, 4);
        setTextChangeListenerForTextFields(mStateRow, mZipTextField, 6);

    }

    /**
     * get help text from firebase remote config
     */
    private String getPhoneNumberHelpText() {
        // Help text under the phone row comes from remote config; it is also restored whenever the
        // phone field is empty or fully formatted.
        return mFirebaseRemoteConfig.getString("phone_num_help_text");
    }

    /**
     * set listeners to go to next text field
     *
     * @param formRow       -SVFormRowB2C of text field
     * @param textField     -SVTextFieldB2C of text field
     * @param buttonPressed -identifier of the input field
     */
    private void setEditActionListenerForTextFields(final SVFormRowB2C formRow, final SVTextFieldB2C textField, final int buttonPressed) {
        // Returning true consumes the IME action so focus stays in the field; returning false lets
        // TextView's default next or done handling run.
        textField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For each field, a valid value moves focus to the next field and an invalid one
                // keeps the keyboard on the current field.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    boolean consumedEvent = false;
                    boolean validInput;
                    switch (buttonPressed) {
                        //for phone number validation
                        case 1:
                            validInput = ErrorHandler.isValidPhoneNumber(SignUpInfoActivity.this, formRow, textField, getPhoneNumberHelpText());
                            if (validInput) {
                                // Phone flows into first name. The row, the wrapper and the inner
                                // EditText all request focus so the edit text is shown and
                                // receives input.
                                mNameRow.requestFocus();
                                mFirstNameTextField.showEditText();
                                mFirstNameTextField.requestFocus();
                                mFirstNameTextField.getEditText().requestFocus();
                            } else {
                                consumedEvent = true;
                            }
                            break;
                        //for firstname validation
                        case 2:

                            validInput = ErrorHandler.isValidFirstName(SignUpInfoActivity.this, formRow, textField);
                            if (validInput) {
                                // Nothing is focused here directly. The event is not consumed, so
                                // the default next action follows these forward ids, which match
                                // the ids given to the last-name views in setNameTextData.
                                mLastNameTextField.showEditText();
                                mFirstNameTextField.setNextFocusForwardId(R.id.txtLastName);
                                mFirstNameTextField.getEditText().setNextFocusForwardId(R.id.edtLastName);
                            } else {
                                consumedEvent = true;
                            }
                            break;
                        //for lastname validation
                        case 7:
                            validInput = ErrorHandler.isValidLastName(SignUpInfoActivity.this, formRow, textField);
                            if (validInput) {
                                // Scrolls the address row into view before focusing it, because
                                // the following rows may sit below the visible part of the
                                // ScrollView.
                                focusOnView(mAddressRow);
                                mAddressTextField.showEditText();
                                mAddressTextField.getEditText().requestFocus();
                            } else {
                                consumedEvent = true;
                            }
                            break;
                        //for address validation
                        case 3:
                            validInput = ErrorHandler.isValidAddress(SignUpInfoActivity.this, formRow, textField);
                            if (validInput) {
                                focusOnView(mCityRow);
                                mCityTextField.showEditText();
                                mCityTextField.getEditText().requestFocus();
                            } else {
                                consumedEvent = true;
                            }
                            break;
                        //for city validation
                        case 4:
                            validInput = ErrorHandler.isValidCity(SignUpInfoActivity.this, formRow, textField);
                            if (validInput) {
                                // City moves straight to zip, skipping the read-only state field
                                // in the same row.
                                focusOnView(mStateRow);
                                mZipTextField.showEditText();
                                mZipTextField.getEditText().requestFocus();
                            } else {
                                consumedEvent = true;
                            }
                            break;
                        //for zip validation
                        case 6:
                            validInput = ErrorHandler.isValidZipCode(SignUpInfoActivity.this, formRow, textField);
                            // Zip is the last field, so next only validates; it consumes the event
                            // only when the zip is invalid.
                            consumedEvent = !validInput;
                            break;
                        default:
                            break;
                    }
                    return consumedEvent;
                }
                //for zip validation when done button in side keyboard is pressed
                else if (actionId == EditorInfo.IME_ACTION_DONE && buttonPressed == 6) {
                    boolean validZip;
                    validZip = ErrorHandler.isValidZipCode(SignUpInfoActivity.this, formRow, textField);
                    return !validZip;

                }
                // Other action ids, and done on any field other than zip, fall through to default
                // handling.
                return false;
            }
        });
    }

    /**
     * set focus change listeners for input fields
     *
     * @param formRow       -SVFormRowB2C of text field
     * @param textField     -SVTextFieldB2C of text field
     * @param buttonPressed -identifier of the input field
     */
    private void setFocusChangeListenerForTextFields(final SVFormRowB2C formRow, final SVTextFieldB2C textField, final int buttonPressed) {
        textField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // On losing focus each field revalidates its own value. The only result used is
                // the phone check, which decides whether the number is reformatted.
                if (!hasFocus) {
                    switch (buttonPressed) {
                        case 1:
                            if (ErrorHandler.isValidPhoneNumber(SignUpInfoActivity.this, formRow, textField, getPhoneNumberHelpText())) {
                                // The cap is widened to 14 before setText because InputFilters
                                // also apply to setText; a 10-character cap would cut the
                                // formatted number short.
                                mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                                // This setText fires the phone text watcher. With 10 digits the
                                // watcher then tightens the cap to the formatted text's length, so
                                // the 14 set just above does not last.
                                mPhoneNumberTextField.getEditText().setText(Utils.formatPhoneNumber(Common.getNumberFromString(mPhoneNumberTextField)));
                            }
                            break;
                        case 2:
                            ErrorHandler.isValidFirstName(SignUpInfoActivity.this, formRow, textField);
                            break;
                        case 7:
                            ErrorHandler.isValidLastName(SignUpInfoActivity.this, formRow, textField);
                            break;
                        case 3:
                            ErrorHandler.isValidAddress(SignUpInfoActivity.this, formRow, textField);
                            break;
                        case 4:
                            ErrorHandler.isValidCity(SignUpInfoActivity.this, formRow, textField);
                            break;
                        case 6:
                            ErrorHandler.isValidZipCode(SignUpInfoActivity.this, formRow, textField);
                            break;
                        default:
                            break;
                    }

                } else {
                    if (buttonPressed == 1) {
                        ErrorHandler.isValidPhoneNumber(SignUpInfoActivity.this, formRow, textField, getPhoneNumberHelpText());
                        // On gaining focus the phone is turned back into bare digits for editing.
                        // The cap drops to 10 first, so at most 10 digits survive the setText; the
                        // watcher then sets the cap to that text's length when there are exactly
                        // 10 digits.
                        mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        mPhoneNumberTextField.getEditText().setText(Common.getNumberFromString(mPhoneNumberTextField));
                    }
                }

            }
        });
    }

    /**
     * add change list to input texts for validation on change of value
     *
     * @param formRow       -SVFormRowB2C of text field
     * @param textField     -SVTextFieldB2C of text field
     * @param buttonPressed -identifier of the input field
     */
    private void setTextChangeListenerForTextFields(final SVFormRowB2C formRow, final SVTextFieldB2C textField, final int buttonPressed) {
        textField.addSVTextChangeListener(new SVTextField.SVTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including programmatic setText calls from the focus
                // listener and setUsersData.
                switch (buttonPressed) {
                    //for phone number validation
                    case 1:
                        //once 10 digits are entered, limit the input to its current length
                        if (Common.getNumberFromString(mPhoneNumberTextField).length() == 10) {
                            // Example: once the tenth digit is typed, the cap becomes the text's
                            // current length, 10 when unformatted or 14 when formatted, so no more
                            // characters can be added. With fewer digits the cap stays at 14.
                            mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(Common.getTextFromEditText(mPhoneNumberTextField).length())});
                        } else {
                            mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                        }
                        //show help text instead of error when the field is empty or fully formatted
                        if (s.length() == 0 || s.length() == 14) {
                            // Length 0 or 14 puts the row back into message-bar mode 1 with the
                            // help text and turns off the field's error look. Errors themselves
                            // are only set by the ErrorHandler validators.
                            formRow.setMessageBarMode(1);
                            formRow.setMessageBarText(getPhoneNumberHelpText());
                            textField.setShowErrorMode(false);
                        }
                        break;
                    //for firstname validation
                    case 2:
                        // Typing into a field that was flagged clears its error. Deleting back to
                        // empty does not re-flag it; that waits for the next validation.
                        if (s.length() > 0) {
                            ErrorHandler.removeErrorMode(formRow, textField);
                        }
                        break;
                    //for lastname validation
                    case 7:
                        if (s.length() > 0) {
                            ErrorHandler.removeErrorMode(formRow, textField);
                        }
                        break;
                    //for address validation
                    case 3:
                        if (s.length() > 0) {
                            ErrorHandler.removeErrorMode(formRow, textField);
                        }
                        break;
                    //for city validation
                    case 4:
                        if (s.length() > 0) {
                            ErrorHandler.removeErrorMode(formRow, textField);
                        }
                        break;
                    //for zip/state validation
                    case 6:
                        //for removing error on editText
                        if (s.length() == 5) {
                            ErrorHandler.removeErrorMode(formRow, textField);
                            clearStateField();
                            //for removing state field and getting the state/city from server
                            mSignUpInfoPresenter.getSteCityFromServer(s.toString());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void clearStateField() {
        // The state is hidden and set to a single space rather than emptied. getState() trims, so
        // the abandoned-event log counts this as an empty state.
        mStateTextField.getEditText().setVisibility(View.GONE);
        mStateTextField.getEditText().setText(" ");
        mStateTextField.getClearIcon().setVisibility(View.GONE);
    }

    //skip this step
    @OnClick(R.id.txtSkipTheStep)
    public void launchConfirmationActivity() {
        // Skip logs the event and opens the confirmation screen without validating or saving
        // anything.
        logContactSkipEvent();
        SignUpUtil.launchSignUpConfirmationActivity(this);

    }

    private void logContactSkipEvent() {
        Bundle params = new Bundle();
        // Carries only the rewards number; the skip event has no other parameters.
        params.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        mFirebaseAnalytics.logEvent("contact_skipped", params);
        params.clear();
    }

    /**
     * add listener to buttons in double button
     */
    @Override
    public void setDoubleButton() {
        // Called from setAllTextFields; it caches the two halves of the double button and relabels
        // the right half as continue.
        mDoubleButton.setBackgroundColor(getResources().getColor(R.color.secondary_color));
        mSubmitButton = mDoubleButton.getRightButton();
        mSubmitButton.setPrimaryButtonText(getString(R.string.continue_text));
        mBackButton = mDoubleButton.getLeftButton();
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean validAllData;
                // The && chain stops at the first invalid field, so only that field's validator
                // runs and shows its error. Order: zip, last name, first name, address, city, phone.
                validAllData = ErrorHandler.isValidZipCode(SignUpInfoActivity.this, mStateRow, mZipTextField)
                        && ErrorHandler.isValidLastName(SignUpInfoActivity.this, mNameRow, mLastNameTextField)
                        && ErrorHandler.isValidFirstName(SignUpInfoActivity.this, mNameRow, mFirstNameTextField)
                        && ErrorHandler.isValidAddress(SignUpInfoActivity.this, mAddressRow, mAddressTextField)
                        && ErrorHandler.isValidCity(SignUpInfoActivity.this, mCityRow, mCityTextField)
                        && ErrorHandler.isValidPhoneNumber(SignUpInfoActivity.this, mPhoneNumberRow, mPhoneNumberTextField, getPhoneNumberHelpText());
                if (validAllData) {
                    // Clearing focus first fires the focused field's lose-focus listener. For
                    // phone, this reformats the number before the data is read.
                    clearFocus();
                    // Only reached when all six validators pass. getContactInfoData reads the
                    // fields at this moment.
                    mSignUpInfoPresenter.updateProfile(getContactInfoData());

                }

            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before leaving, while mAppPreferences and the activity are
                // still live.
                logContactBackEvent();
                onBackPressed();
            }
        });

    }

    private void clearFocus() {
        // getCurrentFocus() returns null when no view has focus, so the null check is needed.
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed() so the finish uses the stay/slide-to-right animation
        // pair instead of the default.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_right);
    }

    private void logContactBackEvent() {
        Bundle params = new Bundle();
        params.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        mFirebaseAnalytics.logEvent("contact_back", params);
        params.clear();
    }


    private ContactInfo getContactInfoData() {
        ContactInfo contactInfo = new ContactInfo();
        // Every value is read from the current field text. State can be the single-space
        // placeholder left by clearStateField if no lookup result has arrived.
        contactInfo.setCity(Common.getTextFromEditText(mCityTextField));
        contactInfo.setState(Common.getTextFromEditText(mStateTextField));
        contactInfo.setFirstName(Common.getTextFromEditText(mFirstNameTextField));
        contactInfo.setLastName(Common.getTextFromEditText(mLastNameTextField));
        contactInfo.setAddress(Common.getTextFromEditText(mAddressTextField));
        contactInfo.setZipCod(Common.getTextFromEditText(mZipTextField));
        // Phone is sent as the number pulled from the field by Common.getNumberFromString, not the
        // formatted display text.
        contactInfo.setPhoneNumber(Common.getNumberFromString(mPhoneNumberTextField));
        return contactInfo;
    }

    /**
     * set all input fields
     */
    @Override
    public void setAllTextFields() {
        // Must run before setUsersData, setListenerForInputFields or the saving-mode methods,
        // since those all use the fields created here. setStateTextData creates both state and
        // zip.
        setPhoneNumberTextData();
        setNameTextData();
        setAddressTextData();
        setCityCityTextData();
        setDoubleButton();
        setStateTextData();
        // The header's close icon must be an SVIconB2C or this cast throws.
        mCloseIcon = (SVIconB2C) mSignUpInfoHeader.getCloseIcon();
        mCloseIcon.setDrawableWithTransparentBackground(VectorColorUtils
                .setDrawableColor(this, R.drawable.ic_icn_close, getResources().getColor(R.color.dark_grey)));
        mCloseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing logs which fields were filled before handing off to SignUpUtil's close
                // handling.
                logContactAbandonedEvent();
                SignUpUtil.onSignUpCloseIconClick(SignUpInfoActivity.this);
            }
        });
    }


    private void logContactAbandonedEvent() {
        Bundle params = new Bundle();
        params.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        // Each flag is "true" or "false" for whether the trimmed field is non-empty. Only presence
        // is logged, never the values themselves.
        params.putString("phone", Boolean.toString(!TextUtils.isEmpty(getPhoneNumber())));
        params.putString("first_name", Boolean.toString(!TextUtils.isEmpty(getFirstName())));
        params.putString("last_name", Boolean.toString(!TextUtils.isEmpty(getLastName())));
        params.putString("address", Boolean.toString(!TextUtils.isEmpty(getAddress())));
        params.putString("city", Boolean.toString(!TextUtils.isEmpty(getCity())));
        params.putString("state", Boolean.toString(!TextUtils.isEmpty(getState())));
        params.putString("zip", Boolean.toString(!TextUtils.isEmpty(getZip())));
        mFirebaseAnalytics.logEvent("contact_abandoned", params);
        params.clear();
    }

    /**
     * set state value from server
     *
     * @param stateCity -stateCity model
     */
    @Override
    public void setState(StateCity stateCity) {
        // The state text is written only when the response carries a non-empty city; otherwise the
        // state field keeps whatever clearStateField left.
        if (!ValidationUtils.isEmpty(stateCity.getCity())) {
            mStateTextField.showEditText();
            mStateTextField.getEditText().setText(stateCity.getState());
        }
        // Called after setText so the state field stays disabled and not touch-focusable, whatever
        // showEditText changed.
        disableStateTextField();
        // The looked-up city fills the city field only when it is empty. Example: if the user
        // already typed a city, the field keeps it and only the state changes.
        if (ValidationUtils.isEmpty(Common.getTextFromEditText(mCityTextField))) {
            mCityTextField.showEditText();
            mCityTextField.getEditText().setText(stateCity.getCity());
        }
    }

    /**
     * set users data from shared preferences
     *
     * @param appPreferences -preferences holding the user's data
     */
    @Override
    public void setUsersData(AppPreferences appPreferences) {
        // Kept for the log* methods, which read the rewards number from it.
        this.mAppPreferences = appPreferences;
        // Each stored value is shown and set only when non-empty, so empty preferences leave that
        // field's label-only state untouched.
        if (!ValidationUtils.isEmpty(appPreferences.getFirstName())) {
            mFirstNameTextField.showEditText();
            mFirstNameTextField.getEditText().setText(appPreferences.getFirstName());
        }

        if (!ValidationUtils.isEmpty(appPreferences.getLastName())) {
            mLastNameTextField.showEditText();
            mLastNameTextField.getEditText().setText(appPreferences.getLastName());
        }
        if (!ValidationUtils.isEmpty(appPreferences.getStreetAddress())) {
            mAddressTextField.showEditText();
            mAddressTextField.getEditText().setText(appPreferences.getStreetAddress());
        }
        if (!ValidationUtils.isEmpty(appPreferences.getCity())) {
            mCityTextField.showEditText();
            mCityTextField.getEditText().setText(appPreferences.getCity());
        }
        if (!ValidationUtils.isEmpty(appPreferences.getState())) {
            mStateTextField.showEditText();
            mStateTextField.getEditText().setText(appPreferences.getState());
        }
        if (!ValidationUtils.isEmpty(appPreferences.getZipCode())) {
            mZipTextField.showEditText();
            mZipTextField.getEditText().setText(appPreferences.getZipCode());
            // Both the EditText and its wrapper drop focus so the prefilled zip is not left
            // focused.
            mZipTextField.getEditText().clearFocus();
            mZipTextField.clearFocus();
        }
        // When isLinkAvailable() is true, the stored phone is shown formatted and then fully
        // locked: wrapper disabled, message bar replaced by the disabled-phone message, and no
        // touch focus. The key passed to getFinalPhoneNumber comes from remote config.
        if (mAppPreferences.isLinkAvailable()) {
            mPhoneNumberTextField.showEditText();
            String mappingKey = mFirebaseRemoteConfig.getString("phone_num_mapping");
            mPhoneNumberTextField.getEditText().setText(Utils.formatPhoneNumber(mAppPreferences.getFinalPhoneNumber(mappingKey)));
            mPhoneNumberTextField.setEnabled(false);
            mPhoneNumberRow.setMessageBarText(getString(R.string.phone_number_disabbled_message));
            mPhoneNumberTextField.getEditText().setFocusableInTouchMode(false);
            mPhoneNumberTextField.enableTextField(false);
        } else {
            mPhoneNumberTextField.showEditText();
            // Otherwise the phone is prefilled the same way but stays editable.
            mPhoneNumberTextField.getEditText().setText(Utils.formatPhoneNumber(mAppPreferences.getFinalPhoneNumber(mFirebaseRemoteConfig.getString("phone_num_mapping"))));
        }
        // Filling fields may show their clear icons, so all seven are hidden again afterwards.
        hideClearIcon();
    }

    /**
     * set & add data in phone number eidttext
     */
    public void setPhoneNumberTextData() {
        mPhoneNumberTextField = new SVTextFieldB2C(this);
        mPhoneNumberTextField.setTextFieldType(1);
        mPhoneNumberTextField.setLabelText(getString(R.string.phone_number));
        // One int per field: 100 for a single-field row, against 50/50 in the two-field name and
        // state rows.
        mPhoneNumberRow.setData(new SVTextFieldB2C[]{mPhoneNumberTextField}, new int[]{100});
        mPhoneNumberTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mPhoneNumberTextField.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // 14 is the same cap the focus listener and text watcher use for the formatted number.
        mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        mPhoneNumberRow.setMessageBarText(getPhoneNumberHelpText());
    }

    private String getPhoneNumber() {
        // The trimmed getters below feed only the abandoned-event flags.
        return mPhoneNumberTextField.getEditText().getText().toString().trim();
    }

    /**
     * set & add data in first and last name edittext
     */
    public void setNameTextData() {
        mFirstNameTextField = new SVTextFieldB2C(this);
        mFirstNameTextField.setTextFieldType(1);
        mFirstNameTextField.setLabelText(getString(R.string.first_name));
        mFirstNameTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mFirstNameTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        mLastNameTextField = new SVTextFieldB2C(this);
        mLastNameTextField.setTextFieldType(1);
        mLastNameTextField.setLabelText(getString(R.string.last_name_label));
        mLastNameTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mLastNameTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        // These ids are the targets named by the first-name editor action's setNextFocusForwardId
        // calls, so next from first name lands in last name.
        mLastNameTextField.getEditText().setId(R.id.edtLastName);
        mLastNameTextField.setId(R.id.txtLastName);
        SVTextFieldB2C[] svTextFieldB2CArray = {mFirstNameTextField, mLastNameTextField};
        mNameRow.setData(svTextFieldB2CArray, new int[]{50, 50});
    }

    private String getFirstName() {
        return mFirstNameTextField.getEditText().getText().toString().trim();
    }

    private String getLastName() {
        return mLastNameTextField.getEditText().getText().toString().trim();
    }

    /**
     * set and add data in address eidttext
     */
    public void setAddressTextData() {
        mAddressTextField = new SVTextFieldB2C(this);
        mAddressTextField.setTextFieldType(1);
        mAddressTextField.setLabelText(getString(R.string.street_address_label));
        mAddressTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The postal-address variation lets the keyboard offer address-friendly input.
        mAddressTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        SVTextFieldB2C[] svTextFieldB2CArray = {mAddressTextField};
        mAddressRow.setData(svTextFieldB2CArray, new int[]{100});
    }

    private String getAddress() {
        return mAddressTextField.getEditText().getText().toString().trim();
    }

    /**
     * add data in city edittext
     */
    public void setCityCityTextData() {
        mCityTextField = new SVTextFieldB2C(this);
        mCityTextField.setTextFieldType(1);
        mCityTextField.setLabelText(getString(R.string.city_label));
        mCityTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mCityTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        SVTextFieldB2C[] svTextFieldB2CArray = {mCityTextField};
        mCityRow.setData(svTextFieldB2CArray, new int[]{100});

    }

    private String getCity() {
        return mCityTextField.getEditText().getText().toString().trim();
    }

    /**
     * add data in state and zip code edittext
     */

    public void setStateTextData() {
        mStateTextField = new SVTextFieldB2C(this);
        // State is created disabled and not touch-focusable; it only ever shows lookup or stored
        // values.
        mStateTextField.setTextFieldType(1);
        mStateTextField.setGravity(2);
        mStateTextField.setLabelText(getString(R.string.state_label));
        disableStateTextField();
        mZipTextField = new SVTextFieldB2C(this);
        mZipTextField.setTextFieldType(1);
        mZipTextField.setLabelText(getString(R.string.zip_code_label));
        // Zip is the only field using DONE, which the editor-action listener handles as a separate
        // branch.
        mZipTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mZipTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The 5-character cap is what makes the text watcher's length-5 check mean "complete zip".
        mZipTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        SVTextFieldB2C[] svTextFieldB2CArray = {mStateTextField, mZipTextField};
        mStateRow.setData(svTextFieldB2CArray, new int[]{50, 50});
        mZipTextField.getClearIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State is cleared before the zip is emptied. The resulting zero-length text
                // reaches the zip watcher but starts no lookup.
                clearStateField();
                mZipTextField.getEditText().setText("");
            }
        });
    }

    private String getState() {
        return mStateTextField.getEditText().getText().toString().trim();
    }

    private String getZip() {
        return mZipTextField.getEditText().getText().toString().trim();
    }

    /**
     * disable state text field and hide clear/cancel icon when disbled
     */
    private void disableStateTextField() {
        // Both the wrapper and its EditText are disabled, the clear icon is hidden, and touch
        // focus is removed, so the state cannot be typed into or cleared by hand.
        mStateTextField.setEnabled(false);
        mStateTextField.getEditText().setEnabled(false);
        mStateTextField.getClearIcon().setVisibility(View.GONE);
        mStateTextField.getEditText().setFocusableInTouchMode(false);
    }

    /**
     * hide key board on screen pause
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen is paused, for example when the confirmation
        // screen opens on top.
        hideKeyboard();
    }


    private void hideClearIcon() {
        mStateTextField.getClearIcon().setVisibility(View.GONE);
        mCityTextField.getClearIcon().setVisibility(View.GONE);
        mFirstNameTextField.getClearIcon().setVisibility(View.GONE);
        mLastNameTextField.getClearIcon().setVisibility(View.GONE);
        mPhoneNumberTextField.getClearIcon().setVisibility(View.GONE);
        mZipTextField.getClearIcon().setVisibility(View.GONE);
        mAddressTextField.getClearIcon().setVisibility(View.GONE);

    }

    /**
     * make sure view is visible on screen
     *
     * @param view -view to scroll to
     */
    private final void focusOnView(final View view) {
        // Posting defers the scroll until after pending layout, so getBottom() reflects the row's
        // laid-out position. Example: a row whose bottom is at 900 px scrolls to y 900, which
        // ScrollView clamps to its maximum scroll range.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, view.getBottom());
            }
        });
    }
}
