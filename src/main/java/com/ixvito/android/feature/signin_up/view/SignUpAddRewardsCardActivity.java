/*
 * Runs the sign-up step where the user links a rewards card by entering a card number and last
 * name, or skips the step. After injection the activity attaches itself to the presenter and calls
 * onFirstLoad. The view-interface set... methods here build the two text fields and wire their
 * listeners, and every method that touches those fields needs setTextFields to have run first.
 * Trimmed input goes to the presenter on focus loss, on keyboard actions and on Continue, and the
 * presenter answers through the show/hide error, saving-mode and navigation methods. A
 * camera-gated barcode scan can fill the card number, and the back, skip, close and link outcomes
 * are each logged to Firebase Analytics with the stored digital id.
 */
package com.ixvito.android.feature.signin_up.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.feature.signin_up.SignUpUtil;
import com.ixvito.android.feature.signin_up.di.DaggerSignInUpComponent;
import com.ixvito.android.feature.signin_up.presenter.SignUpAddRewardsCardPresenter;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVTextField;

import javax.inject.Inject;

public class SignUpAddRewardsCardActivity extends BaseActivity implements SignUpAddRewardsCardView, PermissionListener {

    @BindView(R.id.step_process_header)
    SVStepProcessHeaderB2C stepProcessHeader;

    @BindView(R.id.card_number_form_row)
    SVFormRowB2C cardNumberFormRow;

    /**
     * Built in code by setTextFields rather than bound from the layout, then placed into
     * cardNumberFormRow by setCardNumberTextField; it is null until setTextFields runs.
     */
    private SVTextFieldB2C cardNumberTextField;

    @BindView(R.id.last_name_form_row)
    SVFormRowB2C lastNameFormRow;

    /**
     * Same lifecycle as cardNumberTextField: created in setTextFields and mounted into
     * lastNameFormRow by setLastNameTextField.
     */
    private SVTextFieldB2C lastNameTextField;

    @BindView(R.id.form_error)
    SVFormErrorB2C formError;

    @BindView(R.id.double_button)
    SVDoubleButtonB2C doubleButton;

    @BindView(R.id.skip_step_button)
    SVTextButtonB2C skipStepButton;

    @BindView(R.id.primary_button)
    SVPrimaryButtonB2C primaryButton;

    /**
     * Receives every user action wired below, such as continue, focus loss and keyboard actions,
     * and reports back through this activity's view methods.
     */
    @Inject
    SignUpAddRewardsCardPresenter mSignUpAddRewardsCardPresenter;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * The error switches below compare a reason string against these constants, so a reason only
     * gets a message if it equals one of them exactly.
     */
    public static final String KEY_ASSOCIATE_ID_7_DIGITS = "7Digits";                           //Associate id must have 7 digits
    public static final String KEY_ASSOCIATE_ID_NUMBER_REQUIRED = "associateIdRequired";        //Associate Id number cannot be empty and should numbers
    public static final String KEY_ASSOCIATE_ID_ONLY_NUMBERS = "onlyNumbersAssociateId";        //Associate Id number should numbers
    public static final String KEY_CARD_11_DIGITS = "11Digits";                                 //Card number must have 11 digits
    public static final String KEY_CARD_NUMBER_REQUIRED = "cardNumberRequired";                 //Card id number cannot be empty and should be numbers
    public static final String KEY_CARD_ONLY_NUMBERS = "onlyNumbers";                           //Card id number should be numbers
    public static final String KEY_LAST_NAME_REQUIRED = "lastNameRequired";                     //Last name cannot be empty and should alphabets (including whitespaces between the names)
    public static final String KEY_LAST_NAME_ONLY_ALPHA = "lastNameOnlyAlpha";                  //Last name should alphabets (including whitespaces between the names)
    public static final String KEY_NO_CARD_FOUND = "noCardFound";                               //No card was found for the entered number
    /**
     * Passed to the scanner launch in startScanning and matched again in onActivityResult, so the
     * two must stay equal.
     */
    public static final int BARCODE_SCAN_REQUEST_CODE = 2;                                      //Request code for the barcode scanner result
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_add_rewards_card);
        // Views must be bound before any setter touches them, and injection must come before
        // attachView because the presenter field is null until inject runs.
        ButterKnife.bind(this);

        DaggerSignInUpComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build()
                .inject(this);

        // Attaching first means the presenter already holds this view when onFirstLoad runs.
        mSignUpAddRewardsCardPresenter.attachView(this);
        mSignUpAddRewardsCardPresenter.onFirstLoad();
    }

    @Override
    public void setTextFields() {
        // Both fields must exist before setCardNumberTextField, setLastNameTextField or any
        // listener setter is called, since those dereference them.
        cardNumberTextField = new SVTextFieldB2C(this);
        lastNameTextField = new SVTextFieldB2C(this);
    }

    @Override
    public void setCardNumberTextField() {
        cardNumberTextField.setTextFieldType(4);
        cardNumberTextField.setLabelText(getString(R.string.rewards_card_number_label));
        cardNumberFormRow.setData(new SVTextFieldB2C[]{cardNumberTextField}, new int[]{100});
        cardNumberTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_sm_card, getResources().getColor(R.color.light_middle_grey)));
        cardNumberTextField.setRightIconDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_sm_scan, getResources().getColor(R.color.light_middle_grey)));
        // NEXT is the action the card number editor listener checks for; any other action from
        // this field is consumed there.
        cardNumberTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        cardNumberTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the field at 11 characters, matching the 11-digit card rule; longer input,
        // including pasted text, is cut off by the filter.
        cardNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
    }

    @Override
    public void setLastNameTextField() {
        lastNameTextField.setTextFieldType(2);
        lastNameTextField.setLabelText(getString(R.string.last_name_label));
        lastNameFormRow.setData(new SVTextFieldB2C[]{lastNameTextField}, new int[]{100});
        lastNameTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_sm_user, getResources().getColor(R.color.light_middle_grey)));
        // DONE is the action the last name editor listener checks for before validating.
        lastNameTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void setBackButtonClickListener() {
        doubleButton.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logCardLinkedBackEvent();
                // Runs through the override below, so the same exit animation applies whether the
                // user taps the left button or the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed() so this stay / slide_to_right pair replaces the
        // default transition for the closing screen.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_right);
    }

    //Back navigation from the card linking step event
    private void logCardLinkedBackEvent() {
        //Log the event
        Bundle bundle = new Bundle();
        bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        // The digital id comes from the inherited preferences; clearing the bundle afterwards is
        // safe because logEvent has already taken its contents.
        mFirebaseAnalytics.logEvent("card_linked_back", bundle);

        //Clear the bundle
        bundle.clear();
    }

    @Override
    public void setContinueButtonClickListener() {
        doubleButton.getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are passed trimmed, so whitespace-only input reaches the presenter
                // as an empty string.
                mSignUpAddRewardsCardPresenter.onContinueButtonClicked(getCardNumberText(), getLastNameText());
            }
        });
    }

    @Override
    public void setSkipStepButtonClickListener() {
        skipStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Set user skipped the card linking step
                mAppPreferences.setLoyaltyCardPreferences("UNASKED");
                // Skipping does not validate or send the fields; it records the preference, logs
                // the event and moves on to the contact information screen.
                LogCardLinkSkippedEvent();
                launchContactInformationScreen();
            }
        });
    }

    //Card link skipped event
    private void LogCardLinkSkippedEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        mFirebaseAnalytics.logEvent("card_linked_skipped", bundle);
        bundle.clear();
    }

    @Override
    public void setCloseIconClickListener() {
        stepProcessHeader.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same "UNASKED" value as the skip button, so closing and skipping leave
                // the loyalty card preference in the same state.
                mAppPreferences.setLoyaltyCardPreferences("UNASKED");
                logAddRewardCardAbandonedEvent();
                SignUpUtil.onSignUpCloseIconClick(SignUpAddRewardsCardActivity.this);
            }
        });
    }

    private void logAddRewardCardAbandonedEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        // Booleans are sent as the strings "true" or "false"; a last name of "  " trims to empty
        // and is reported as "false".
        bundle.putString("last_name_provided", Boolean.toString(!TextUtils.isEmpty(getLastNameText())));
        bundle.putString("card_number_provided", Boolean.toString(!TextUtils.isEmpty(getCardNumberText())));
        mFirebaseAnalytics.logEvent("card_abandoned", bundle);
        bundle.clear();
    }

    @Override
    public void setScanIconClickListener() {
        cardNumberTextField.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission the request is made instead, and scanning starts later
                // from onCameraPermissionResult only if it is granted.
                if (isCameraPermissionEnabled()) {
                    startScanning();
                } else {
                    requestCameraPermissions();
                }
            }
        });
    }

    private void startScanning() {
        // The scanned value comes back through onActivityResult under BARCODE_SCAN_REQUEST_CODE.
        NavigationUtils.launchBarcodeScannerActivity(this, "findingCard", BARCODE_SCAN_REQUEST_CODE);
    }

    @Override
    public void setCardNumberFocusChangeListener() {
        cardNumberTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Validation runs only when the field loses focus, not while typing.
                if (!hasFocus)
                    mSignUpAddRewardsCardPresenter.verifyCardNumber(getCardNumberText());
            }
        });
    }

    private String getCardNumberText() {
        // Trims surrounding whitespace, so "  12345678901 " becomes "12345678901" before it is
        // validated or logged.
        return cardNumberTextField.getEditText().getText().toString().trim();
    }

    @Override
    public void setLastNameFocusChangeListener() {
        lastNameTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus)
                    mSignUpAddRewardsCardPresenter.verifyLastName(getLastNameText());
            }
        });
    }

    private String getLastNameText() {
        return lastNameTextField.getEditText().getText().toString().trim();
    }

    @Override
    public void setCardNumberEditorActionListener() {
        cardNumberTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the system carry out NEXT and move focus on; returning true
                // consumes the action, so focus stays here when the number is invalid or the
                // action is not NEXT.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    boolean retValue = mSignUpAddRewardsCardPresenter.verifyCardNumber(getCardNumberText());
                    // we only want to show for next textField if there is a valid entry
                    if (retValue) {
                        // The last name field is shown only after the card number passes
                        // validation.
                        lastNameTextField.showEditText();
                        return false;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void setLastNameEditorActionListener() {
        lastNameTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On a valid last name the method returns false so the system handles DONE; an
                // invalid name or any other action is consumed by returning true.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    boolean retValue = mSignUpAddRewardsCardPresenter.verifyLastName(getLastNameText());
                    // we don't know if the card number is valid yet (they could have clicked it before fixing error here)
                    // if it is not shown, we want to show it
                    if (retValue) {
                        // The card field may still be hidden if the user reached this field first,
                        // so it is shown before its state is checked.
                        if (!cardNumberTextField.getEditText().isShown()) {
                            cardNumberTextField.showEditText();
                        }
                        lastNameTextField.clearFocus();
                        // just in case they went back to fix error, after both valid, then close keyboard
                        if (!cardNumberTextField.isShowErrorMode() &&
                                !cardNumberTextField.getEditText().getText().toString().isEmpty()) {
                            hideKeyboard(lastNameTextField.getEditText());
                        }
                        return false;
                    }
                }
                return true;
            }
        });
    }

    private void hideKeyboard(EditText view) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the hide call is skipped in that case.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showFormError(String errorReason) {
        // Only these two reasons set a message; any other reason leaves the previous error text
        // unchanged, but the error view is still made visible below.
        switch (errorReason) {
            case KEY_NO_CARD_FOUND:
                formError.setErrorText(getString(R.string.no_card_found));
                break;
            case "networkIssue":
                formError.setErrorText(getString(R.string.network_error));
                break;
        }
        formError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFormErrorMessage(String message) {
        // Shows text supplied by the caller as it is, unlike showFormError, which maps a reason
        // key to a string resource.
        formError.setErrorText(message);
        formError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFormError() {
        formError.setVisibility(View.GONE);
    }

    @Override
    public void showCardNumberError(String errorReason) {
        // A reason that matches none of these cases leaves the field and its message bar
        // unchanged.
        switch (errorReason) {
            case KEY_CARD_NUMBER_REQUIRED:
                cardNumberTextField.setShowErrorMode(true);
                cardNumberFormRow.setMessageBarMode(0);
                cardNumberFormRow.setMessageBarText(getString(R.string.card_number_required));
                break;
            case KEY_CARD_ONLY_NUMBERS:
                cardNumberTextField.setShowErrorMode(true);
                cardNumberFormRow.setMessageBarMode(0);
                cardNumberFormRow.setMessageBarText(getString(R.string.card_number_only_numbers));
                break;
            case KEY_CARD_11_DIGITS:
                cardNumberTextField.setShowErrorMode(true);
                cardNumberFormRow.setMessageBarMode(0);
                cardNumberFormRow.setMessageBarText(getString(R.string.card_number_11_digits));
                break;
        }
    }

    @Override
    public void hideCardNumberError() {
        cardNumberTextField.setShowErrorMode(false);
        // Resets both the field's error mode and the row's message text, so the two stay in step.
        cardNumberFormRow.setMessageBarText("");
    }

    @Override
    public void showLastNameError(String errorReason) {
        // A reason other than these two leaves the last name field unchanged.
        switch (errorReason) {
            case KEY_LAST_NAME_REQUIRED:
                lastNameTextField.setShowErrorMode(true);
                lastNameFormRow.setMessageBarMode(0);
                lastNameFormRow.setMessageBarText(getString(R.string.last_name_required));
                break;
            case KEY_LAST_NAME_ONLY_ALPHA:
                lastNameTextField.setShowErrorMode(true);
                lastNameFormRow.setMessageBarMode(0);
                lastNameFormRow.setMessageBarText(getString(R.string.last_name_only_letters));
                break;
        }
    }

    @Override
    public void hideLastNameError() {
        lastNameTextField.setShowErrorMode(false);
        lastNameFormRow.setMessageBarText("");
    }

    @Override
    public void setSavingMode() {
        // Hides any form error, locks both fields and the skip button, and swaps the two-button
        // row for the animated primary button while touch is disabled.
        formError.setVisibility(View.GONE);
        lastNameTextField.enableTextField(false);
        cardNumberTextField.enableTextField(false);
        doubleButton.setVisibility(View.GONE);
        skipStepButton.setEnabled(false);
        primaryButton.setVisibility(View.VISIBLE);
        primaryButton.savingAnimationEnabled(true);
        disableTouch();
    }

    @Override
    public void resetSavingMode() {
        // Reverses setSavingMode, except that the form error stays hidden until showFormError or
        // showFormErrorMessage is called again.
        lastNameTextField.enableTextField(true);
        cardNumberTextField.enableTextField(true);
        doubleButton.setVisibility(View.VISIBLE);
        skipStepButton.setEnabled(true);
        primaryButton.setVisibility(View.GONE);
        primaryButton.savingAnimationEnabled(false);
        enableTouch();
    }

    @Override
    public void setPermissionListener() {
        // Registers this activity for the permission callbacks below, which the scan icon's
        // permission request depends on.
        setPermissionResultListener(this);
    }

    @Override
    public void autoFillLastName(String userLastName) {
        // The edit text may not be shown yet, so it is revealed before the name is filled in.
        if (!lastNameTextField.getEditText().isShown()) {
            lastNameTextField.showEditText();
        }
        lastNameTextField.getEditText().setText(userLastName);
        // Puts the cursor after the last character, for example at position 3 for "Lee";
        // userLastName must not be null because its length is read.
        lastNameTextField.getEditText().setSelection(userLastName.length());
    }

    @Override
    public void launchContactInformationScreen() {
        SignUpUtil.launchSignUpInfoActivity(this);
    }

    @Override
    public void logCardLinkedEvent(String cardLinkedResult) {
        //Log the event
        Bundle bundle = new Bundle();
        bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        // The presenter supplies the result string, which is sent as given next to the stored
        // digital id.
        bundle.putString("card_linked_result", cardLinkedResult);
        mFirebaseAnalytics.logEvent("card_linked", bundle);

        //Clear bundle
        bundle.clear();
    }

    @Override
    public void setStepProcessHeaderText() {
        // The header help text is read from the "add_card_help_text" key in Firebase Remote
        // Config.
        stepProcessHeader.setDescriptionText(mFirebaseRemoteConfig.getString("add_card_help_text"));
    }

    @Override
    public void onCameraPermissionResult(boolean cameraPermission) {
        // A denied permission does nothing, leaving the card number to be typed by hand.
        if (cameraPermission)
            startScanning();
    }

    @Override
    public void onCallPhonePermissionResult(boolean callPermission) {

    }

    @Override
    public void onLocationPermissionResult(boolean locationPermission) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled scans are ignored; a successful scan reveals the field
        // if it is hidden and writes the "barcodeRawValue" extra into it.
        if (requestCode == BARCODE_SCAN_REQUEST_CODE && resultCode == RESULT_OK) {
            if (!cardNumberTextField.getEditText().isShown())
                cardNumberTextField.showEditText();
            cardNumberTextField.getEditText().setText(data.getStringExtra("barcodeRawValue"));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the inherited no-argument hideKeyboard, not the EditText overload in this class.
        hideKeyboard();
    }
}
