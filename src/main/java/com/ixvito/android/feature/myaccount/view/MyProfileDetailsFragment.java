/*
 * Shows and edits the user's profile form: email, first and last name, phone, street address,
 * city, state and zip, plus a password row that appears only when enabled. The fragment exposes
 * MyProfileDetailsView callbacks the presenter can call to build the field widgets, fill them with
 * stored values, lock fields, switch saving states and show dialogs. The fragment validates input
 * through ErrorHandler in three places: keyboard Next/Done, focus loss and text changes. The field
 * widgets are created at run time into fields shared by every listener, so they must exist before
 * setListenerForInputFields runs. Saving runs from the save button through full validation to
 * presenter.checkProfileToSave, and a confirmed save dialog passes a ContactInfo built from the
 * fields to checkEmailToSave.
 */
package com.ixvito.android.feature.myaccount.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.geolocation.model.StateCity;
import com.ixvito.android.feature.myaccount.di.DaggerMyAccountComponent;
import com.ixvito.android.feature.myaccount.presenter.MyProfileDetailsPresenter;
import com.ixvito.android.feature.signin_up.model.ContactInfo;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.Common;
import com.ixvito.android.utils.ErrorHandler;
import com.ixvito.android.utils.Utils;
import com.ixvito.android.utils.ValidationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;
import com.ixvito.svclibrary.molecules.SVTextField;

import javax.inject.Inject;

public class MyProfileDetailsFragment extends BaseFragment implements MyProfileDetailsView {

    /**
     * Each row receives its field widgets at run time through setData; the name row holds first
     * and last name, and the state row holds state and zip.
     */
    @BindView(R.id.profile_details_form_name) SVFormRowB2C mNameRow;
    @BindView(R.id.profile_details_form_phone_number) SVFormRowB2C mPhoneNumberRow;
    @BindView(R.id.profile_details_form_street_address) SVFormRowB2C mAddressRow;
    @BindView(R.id.profile_details_form_city) SVFormRowB2C mCityRow;
    @BindView(R.id.profile_details_form_zip) SVFormRowB2C mZipRow;
    @BindView(R.id.profile_details_form_state) SVFormRowB2C mStateRow;
    @BindView(R.id.profile_details_password) SVFormRowB2C mPassword;
    @BindView(R.id.profile_details_email_address) SVFormRowB2C mEmailAddress;
    @BindView(R.id.profile_details_submit_button) SVPrimaryButtonB2C mPrimaryButton;
    /**
     * Scrolled by focusOnView when Next moves between rows.
     */
    @BindView(R.id.myaccount_profile_ScrollView) ScrollView mScrollView;
    /**
     * Target of requestParentLayoutFocus, used to pull focus off whichever edit text holds it.
     */
    @BindView(R.id.constraintLayout) ConstraintLayout mConstraintLayout;

    /**
     * Error banner shown by showFormError and showFormErrorMessage and hidden by hideFormError.
     */
    @BindView(R.id.form_error) SVFormErrorB2C formError;
    /**
     * Key that showFormError matches by string value to pick the message about updating name and
     * address elsewhere.
     */
    public static final String KEY_ASSOCIATE_CARD_MESSAGE = "associate_card_restriction_message";

    /**
     * Filled by the Dagger injection in onCreateView; nothing may use these before that call.
     */
    @Inject MyProfileDetailsPresenter mMyProfileDetailsPresenter;
    @Inject FirebaseRemoteConfig remoteConfig;
    @Inject RxBus rxBus;

    /**
     * These widgets are built by the set...Data methods rather than bound from the layout, so they
     * stay null until setAllTextFields runs; mPasswordTextField stays null unless
     * enablePasswordTextField is called.
     */
    private SVTextFieldB2C mEmailAddressTextField;
    private SVTextFieldB2C mPasswordTextField;
    private SVTextFieldB2C mFirstNameTextField;
    private SVTextFieldB2C mLastNameTextField;
    private SVTextFieldB2C mCityTextField;
    private SVTextFieldB2C mStateTextField;
    private SVTextFieldB2C mZipTextField;
    private SVTextFieldB2C mPhoneNumberTextField;
    private SVTextFieldB2C mAddressTextField;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View MyAccountDetailslayout=inflater.inflate(R.layout.fragment_my_account_details, container, false);
        // Binding comes first so the @BindView rows exist when initViews and later presenter
        // callbacks touch them.
        ButterKnife.bind(this, MyAccountDetailslayout);
        // Injection must come before initViews, which calls the presenter and, through the
        // listeners, reads remoteConfig and rxBus.
        DaggerMyAccountComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build()
                .inject(this);
        initViews();
        // Logs at error level under the tag Timecapture each time the view is created.
        Log.e("Timecapture", "MyProfile Launched");
        return MyAccountDetailslayout;
    }

    private void initViews() {
        // The presenter gets the view before any other call so that its later calls can reach this
        // fragment.
        mMyProfileDetailsPresenter.onAttach(this);
        mMyProfileDetailsPresenter.onFirstLoad();
        mMyProfileDetailsPresenter.setUsersDataFromSharePref();
        // Every field widget except password and state is dereferenced here, so the widgets must
        // already have been created by setAllTextFields by this point.
        setListenerForInputFields();
        // Hands the injected event bus to the presenter.
        mMyProfileDetailsPresenter.catchLocalInEvent(rxBus);
    }

    /**
     * Here setting up listener for all input fields on profile details screen.
     * Method also responsible for validate and moving from one input field to other.
     * Field codes: 1 phone, 2 first name, 3 address, 4 city, 6 zip, 7 last name, 8 email.
     */
    @Override
    public void setListenerForInputFields() {
        // Zip is registered under the state row with code 6; the state field itself gets no
        // listeners, since it changes only through setState, checkStateEmpty and the zip watcher.
        setEditActionListenerForTextFields(mEmailAddress, mEmailAddressTextField, 8);
        setEditActionListenerForTextFields(mPhoneNumberRow, mPhoneNumberTextField, 1);
        setEditActionListenerForTextFields(mNameRow, mFirstNameTextField, 2);
        setEditActionListenerForTextFields(mNameRow, mLastNameTextField, 7);
        setEditActionListenerForTextFields(mAddressRow, mAddressTextField, 3);
        setEditActionListenerForTextFields(mCityRow, mCityTextField, 4);
        setEditActionListenerForTextFields(mStateRow, mZipTextField, 6);

        //All these methods are used for catching text view on focus change listener events
        setFocusChangeListenerForTextFields(mEmailAddress, mEmailAddressTextField, 8);
        setFocusChangeListenerForTextFields(mPhoneNumberRow, mPhoneNumberTextField, 1);
        setFocusChangeListenerForTextFields(mNameRow, mFirstNameTextField, 2);
        setFocusChangeListenerForTextFields(mNameRow, mLastNameTextField, 7);
        setFocusChangeListenerForTextFields(mAddressRow, mAddressTextField, 3);
        setFocusChangeListenerForTextFields(mCityRow, mCityTextField, 4);
        setFocusChangeListenerForTextFields(mStateRow, mZipTextField, 6);

        //This method is used to set the text change listener to all the input text fields
        //Used for doing some validation while user trying to input some data  in input filed.
        setTextChangeListenerForTextFields(mEmailAddress, mEmailAddressTextField, 8);
        setTextChangeListenerForTextFields(mPhoneNumberRow, mPhoneNumberTextField, 1);
        setTextChangeListenerForTextFields(mNameRow, mFirstNameTextField, 2);
        setTextChangeListenerForTextFields(mNameRow, mLastNameTextField, 7);
        setTextChangeListenerForTextFields(mAddressRow, mAddressTextField, 3);
        setTextChangeListenerForTextFields(mCityRow, mCityTextField, 4);
        setTextChangeListenerForTextFields(mStateRow, mZipTextField, 6);
    }

    /**
     * Read from Firebase Remote Config on every call, so each message reset shows the currently
     * active value.
     */
    private String getPhoneNumberHelpText() {
        return remoteConfig.getString("phone_num_help_text");
    }

    private void setEditActionListenerForTextFields(
            final SVFormRowB2C svFormRow,
            final SVTextFieldB2C svTextFieldB2C,
            final int svTextFieldIdentifier
    ) {
        // The identifier picks the validation and the next field to focus. Returning true consumes
        // the action, so TextView's default Next/Done handling does not run and focus stays put;
        // returning false lets that default handling proceed.
        svTextFieldB2C.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    switch (svTextFieldIdentifier) {
                        case 8: // email
                            // An invalid email consumes Next, so focus stays on the email field.
                            if (ErrorHandler.isValidEmailAddress(getActivity(), svFormRow, svTextFieldB2C)) {
                                // Focus is requested on the row, then the widget, then its edit
                                // text, so the cursor ends up in the first name's edit text.
                                mNameRow.requestFocus();
                                mFirstNameTextField.showEditText();
                                mFirstNameTextField.requestFocus();
                                mFirstNameTextField.getEditText().requestFocus();
                            } else { return true; }
                            break;
                        case 2: // first name
                            if (ErrorHandler.isValidFirstName(getActivity(), svFormRow, svTextFieldB2C)) {
                                // No focus is requested here. The forward ids point at the last
                                // name widget and its edit text, which setNameTextData assigns,
                                // and the false return lets default Next handling follow them.
                                mLastNameTextField.showEditText();
                                mFirstNameTextField.setNextFocusForwardId(R.id.myaccounttxtLastName);
                                mFirstNameTextField.getEditText().setNextFocusForwardId(R.id.myaccountedtLastName);
                            } else { return true; }
                            break;
                        case 7: // last name
                            if (ErrorHandler.isValidLastName(getActivity(), svFormRow, svTextFieldB2C)) {
                                // When the phone edit text is disabled, Next skips the phone and
                                // goes straight to the address.
                                if (mPhoneNumberTextField.getEditText().isEnabled()) {
                                    mPhoneNumberTextField.showEditText();
                                    mPhoneNumberTextField.getEditText().requestFocus();
                                } else {
                                    focusOnView(mAddressRow);
                                    mAddressTextField.showEditText();
                                    mAddressTextField.getEditText().requestFocus();
                                }
                            } else { return true; }
                            break;
                        case 1: // phone number
                            if (ErrorHandler.isValidPhoneNumber(getActivity(), svFormRow, svTextFieldB2C,
                                    getPhoneNumberHelpText())) {
                                // focusOnView only posts the scroll, so the edit text takes focus
                                // first and the scroll runs afterwards.
                                focusOnView(mAddressRow);
                                mAddressTextField.showEditText();
                                mAddressTextField.getEditText().requestFocus();
                            } else { return true; }
                            break;
                        case 3: // address
                            if (ErrorHandler.isValidAddress(getActivity(), svFormRow, svTextFieldB2C)) {
                                focusOnView(mCityRow);
                                mCityTextField.showEditText();
                                mCityTextField.getEditText().requestFocus();
                            } else { return true; }
                            break;
                        case 4: // city
                            if (ErrorHandler.isValidCity(getActivity(), svFormRow, svTextFieldB2C)) {
                                focusOnView(mStateRow);
                                // City jumps to zip, passing over the disabled state field that
                                // shares the row.
                                mZipTextField.showEditText();
                                mZipTextField.getEditText().requestFocus();
                            } else { return true; }
                            break;
                        default:
                            break;
                    }
                }
                // Zip is the only field given the Done action, in setStateTextData. An invalid zip
                // consumes Done, so the default Done handling, which normally closes the keyboard,
                // is skipped.
                if ((actionId == EditorInfo.IME_ACTION_DONE) && (svTextFieldIdentifier == 6)) {
                    if (!ErrorHandler.isValidZipCode(getActivity(), svFormRow, svTextFieldB2C)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void setFocusChangeListenerForTextFields(
            final SVFormRowB2C svFormRow,
            final SVTextFieldB2C svTextFieldB2C,
            final int svTextFieldIdentifier
    ) {
        svTextFieldB2C.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Leaving a field validates it so any error shows. The results are ignored except
                // for phone, which is reformatted only when valid.
                if (hasFocus == false) {
                    switch (svTextFieldIdentifier) {
                        case 8: // email
                            ErrorHandler.isValidEmailAddress(getActivity(), svFormRow, svTextFieldB2C);
                            break;
                        case 2: // first name
                            ErrorHandler.isValidFirstName(getActivity(), svFormRow, svTextFieldB2C);
                            break;
                        case 7: // last name
                            ErrorHandler.isValidLastName(getActivity(), svFormRow, svTextFieldB2C);
                            break;
                        case 1: // phone number
                            if (ErrorHandler.isValidPhoneNumber(getActivity(), svFormRow, svTextFieldB2C,
                                    getPhoneNumberHelpText())) {
                                // The limit is raised to 14 before setText, because
                                // TextView.setText runs the input filters and a 10-character limit
                                // would cut the formatted number.
                                mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                                // The text is rebuilt from the number form of the field, so
                                // formatting is applied once whatever separators were typed. This
                                // setText also fires the text watcher, which sets the length
                                // filter again from the new text.
                                mPhoneNumberTextField.getEditText().setText(Utils.formatPhoneNumber(Common.getNumberFromString(mPhoneNumberTextField)));
                            }
                            break;
                        case 3: // address
                            ErrorHandler.isValidAddress(getActivity(), svFormRow, svTextFieldB2C);
                            break;
                        case 4: // city
                            ErrorHandler.isValidCity(getActivity(), svFormRow, svTextFieldB2C);
                            break;
                        case 6: // zip
                            ErrorHandler.isValidZipCode(getActivity(), svFormRow, svTextFieldB2C);
                            break;
                        default:
                            break;
                    }
                } else {
                    // Gaining focus strips the phone to its digits for editing. The 10 limit is
                    // set before setText, so a longer value would be cut to its first 10
                    // characters.
                    if (svTextFieldIdentifier == 1) {
                        ErrorHandler.isValidPhoneNumber(getActivity(), svFormRow, svTextFieldB2C,
                                getPhoneNumberHelpText());
                        // While editing, show only the digits of the phone number
                        mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{
                            new InputFilter.LengthFilter(10)
                        });
                        mPhoneNumberTextField.getEditText().setText(Common.getNumberFromString(mPhoneNumberTextField));
                    }
                }
            }
        });
    }

    /**
     * This method brings focus to parent layout so that edit text filed will be freed from focus.
     */
    public void requestParentLayoutFocus() {
        // The focus moves only if the layout can take focus; when it does, the edit text that had
        // focus runs its focus-loss validation.
        mConstraintLayout.requestFocus();
    }
    /**
     * Set text change listener for all input text views
     *
     * @param svFormRowB2C     receiving svFormRowB2C for show error and messages for particular form row
     * @param svTextFieldB2C   receiving input text filed
     * @param svTextFieldIndex receiving text filed index to identify which text filed is under work
     */
    private void setTextChangeListenerForTextFields(final SVFormRowB2C svFormRowB2C, final SVTextFieldB2C svTextFieldB2C, final int svTextFieldIndex) {
        // Only afterTextChanged does work. It runs for typed input and for every setText made on
        // these fields once the watcher is attached, including reloads of stored data.
        svTextFieldB2C.addSVTextChangeListener(new SVTextField.SVTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                switch (svTextFieldIndex) {
                    case 8: // email
                        // Non-empty text clears the error. An emptied field keeps any error and is
                        // checked again on focus loss or save.
                        if (s.length() > 0) {
                            ErrorHandler.removeErrorMode(svFormRowB2C, svTextFieldB2C);
                        }
                        break;
                    case 2: // first name
                        if (s.length() > 0) {
                            ErrorHandler.removeErrorMode(svFormRowB2C, svTextFieldB2C);
                        }
                        break;
                    case 7: // last name
                        if (s.length() > 0) {
                            ErrorHandler.removeErrorMode(svFormRowB2C, svTextFieldB2C);
                        }
                        break;
                    case 1: // phone number
                        // The limit follows the digit count. With 10 digits, for example
                        // "1234567890" (length 10), the limit is pinned to the current text
                        // length, so nothing more can be typed; a 14-character formatted text with
                        // 10 digits gets a limit of 14. Below 10 digits the limit stays at 14.
                        int charCount = Common.getNumberFromString(mPhoneNumberTextField).length();
                        if (charCount == 10) {
                            mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(Common.getTextFromEditText(mPhoneNumberTextField).length())
                            });
                        } else {
                            mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(14)
                            });
                        }
                        // At length 0 or 14 the row returns to the help text in mode 1, the mode
                        // this class pairs with help text, and the error look is dropped. Other
                        // lengths keep whatever the last validation showed.
                        if (s.length() == 0 || s.length() == 14) {
                            svFormRowB2C.setMessageBarMode(1);
                            svFormRowB2C.setMessageBarText(getPhoneNumberHelpText());
                            svTextFieldB2C.setShowErrorMode(false);
                        }
                        break;
                    case 3: // address
                        if (s.length() > 0) {
                            ErrorHandler.removeErrorMode(svFormRowB2C, svTextFieldB2C);
                        }
                        break;
                    case 4: // city
                        if (s.length() > 0) {
                            ErrorHandler.removeErrorMode(svFormRowB2C, svTextFieldB2C);
                        }
                        break;
                    case 6: // zip
                        // An empty zip shows the required error; exactly 5 characters clear the
                        // error and start a lookup; 1 to 4 characters show the 5-digit error.
                        // Example: "1234" shows the 5-digit error, and typing a fifth digit to
                        // make "12345" triggers the lookup. The length filter keeps the zip at 5
                        // characters or fewer.
                        if (s.length() == 0) {
                            svFormRowB2C.setMessageBarMode(0);
                            svFormRowB2C.setMessageBarText(getString(R.string.error_zip_required));
                            svTextFieldB2C.setShowErrorMode(true);
                        } else if (s.length() == 5) {
                            ErrorHandler.removeErrorMode(svFormRowB2C, svTextFieldB2C);
                            // State is blanked before the lookup, so the old state is not left
                            // beside a new zip.
                            mStateTextField.getEditText().setText("");
                            mMyProfileDetailsPresenter.getSteCityFromServer(s.toString());

                        } else {
                            svFormRowB2C.setMessageBarMode(0);
                            svFormRowB2C.setMessageBarText(getString(R.string.zip_code_5_digits));
                            svTextFieldB2C.setShowErrorMode(true);
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Called from setAllTextFields; colors the button and routes taps to saveProfileInfo.
     */
    @Override
    public void setPrimaryButton() {
        mPrimaryButton.setBackgroundColor(getResources().getColor(R.color.secondary_color));
        mPrimaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfileInfo();
            }
        });
    }

    /**
     * Builds a ContactInfo from the current form. Every field is read as text except phone, which
     * goes through Common.getNumberFromString, so the displayed formatting is not passed to the
     * presenter. All field widgets must exist.
     */
    private ContactInfo setData() {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setEmailAddress(Common.getTextFromEditText(mEmailAddressTextField));
        contactInfo.setCity(Common.getTextFromEditText(mCityTextField));
        contactInfo.setState(Common.getTextFromEditText(mStateTextField));
        contactInfo.setFirstName(Common.getTextFromEditText(mFirstNameTextField));
        contactInfo.setLastName(Common.getTextFromEditText(mLastNameTextField));
        contactInfo.setAddress(Common.getTextFromEditText(mAddressTextField));
        contactInfo.setZipCod(Common.getTextFromEditText(mZipTextField));
        contactInfo.setPhoneNumber(Common.getNumberFromString(mPhoneNumberTextField));
        return contactInfo;
    }

    @Override
    public void setAllTextFields() {
        // Each call creates new widgets and replaces the field references, so listeners attached
        // before it stay on the old widgets; setListenerForInputFields must run after this. The
        // save button is wired here as well.
        setPhoneNumberTextData();
        setNameTextData();
        setAddressTextData();
        setCityCityTextData();
        setPrimaryButton();
        setStateTextData();
        setEmailAddressData();
    }

    @Override
    public void setActionButtonClickListener() {
        // Requires enablePasswordTextField to have run, since the password widget is created only
        // there; tapping the action text opens ChangePasswordActivity.
        mPasswordTextField.getActionTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity().getApplicationContext(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void checkEmailAddressEmpty(String emailAddress) {
        // This fills the email field with the given value, shows it with the clear icon hidden and
        // drops focus; nothing here checks for emptiness.
        mEmailAddressTextField.showEditText();
        mEmailAddressTextField.getEditText().setText(emailAddress);
        mEmailAddressTextField.getClearIcon().setVisibility(View.GONE);
        mEmailAddressTextField.clearFocus();
    }

    @Override
    public void checkPasswordEmpty(String password) {
        // Fills and locks the password: its edit text is disabled and unfocusable, so the row's
        // only interaction is the change action.
        mPasswordTextField.showEditText();
        mPasswordTextField.getEditText().setText(password);
        mPasswordTextField.getClearIcon().setVisibility(View.GONE);
        mPasswordTextField.getEditText().setEnabled(false);
        mPasswordTextField.getEditText().setFocusable(false);
        mPasswordTextField.clearFocus();
    }

    @Override
    public void checkFirstNameEmpty(String firstName) {
        // Same fill pattern as email. The value goes in as given, and setText fires the field's
        // text watcher if listeners are already attached.
        mFirstNameTextField.showEditText();
        mFirstNameTextField.getEditText().setText(firstName);
        mFirstNameTextField.getClearIcon().setVisibility(View.GONE);
        mFirstNameTextField.clearFocus();
    }

    @Override
    public void checkLastNameEmpty(String lastName) {
        mLastNameTextField.showEditText();
        mLastNameTextField.getEditText().setText(lastName);
        mLastNameTextField.getClearIcon().setVisibility(View.GONE);
        mLastNameTextField.clearFocus();
    }

    @Override
    public void checkAddressEmpty(String address) {
        mAddressTextField.showEditText();
        mAddressTextField.getEditText().setText(address);
        mAddressTextField.getClearIcon().setVisibility(View.GONE);
        mAddressTextField.clearFocus();
    }

    @Override
    public void checkCityEmpty(String city) {
        mCityTextField.showEditText();
        mCityTextField.getEditText().setText(city);
        mCityTextField.getClearIcon().setVisibility(View.GONE);
        mCityTextField.clearFocus();
    }

    @Override
    public void checkZipcodeEmpty(String zipcode) {
        mZipTextField.showEditText();
        mZipTextField.getEditText().setText(zipcode);
        mZipTextField.getClearIcon().setVisibility(View.GONE);
        mZipTextField.clearFocus();

    }

    @Override
    public void checkStateEmpty(String state) {
        // State is filled but left disabled and unfocusable, like everywhere else in this class.
        mStateTextField.showEditText();
        mStateTextField.getEditText().setText(state);
        mStateTextField.getEditText().setEnabled(false);
        mStateTextField.getClearIcon().setVisibility(View.GONE);
        mStateTextField.getEditText().setFocusable(false);
        mStateTextField.clearFocus();
    }

    @Override
    public void checkPhoneNumberIsLinked(boolean isPhoneLinked, String phone) {
        // A linked phone is shown formatted and locked: unfocusable, row disabled and its message
        // replaced. resetSavingMode reads the row's enabled flag, so the phone stays locked after
        // a save. An unlinked phone only gets its value, and a null phone leaves the field
        // untouched.
        if (isPhoneLinked) {
            if (phone != null) {
                mPhoneNumberTextField.getEditText().setText(Utils.formatPhoneNumber(phone));
            }
            mPhoneNumberTextField.getEditText().setFocusable(false);
            mPhoneNumberRow.setMessageBarText(getString(R.string.phone_number_disabbled_message));
            mPhoneNumberRow.setEnabled(false);
            mPhoneNumberTextField.enableTextField(false);
            mPhoneNumberTextField.getClearIcon().setVisibility(View.GONE);
            mPhoneNumberTextField.showEditText();
        } else {
            if (phone != null) {
                mPhoneNumberTextField.getEditText().setText(Utils.formatPhoneNumber(phone));
                mPhoneNumberTextField.getClearIcon().setVisibility(View.GONE);
                mPhoneNumberTextField.showEditText();
            }
        }
    }

    @Override
    public void showSaveMessageBox() {
        // Confirms the save with Cancel and Save buttons; only Save continues, while Cancel and
        // the close icon just dismiss.
        final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(getActivity());
        SVMessageBoxB2C svMessageBoxB2C = svMessageBoxDialog.getMessageBox();
        svMessageBoxB2C.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        svMessageBoxB2C.getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_error, getResources().getColor(R.color.bad_red)));
        svMessageBoxB2C.setMessageText((getString(R.string.myaccount_save_message)));
        svMessageBoxB2C.setActionTypeButton(SVMessageBox.ActionButtonType.DOUBLE_BUTTON.ordinal());
        svMessageBoxB2C.getDoubleButton().setLeftText(getActivity().getResources().getString(R.string.cancel));
        svMessageBoxB2C.getDoubleButton().setRightText(getActivity().getResources().getString(R.string.change_password_save));
        svMessageBoxB2C.getDoubleButton().getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svMessageBoxDialog.dismiss();
                // Focus leaves the edited field before setData reads the form, so that field's
                // focus-loss handler runs first; the presenter then gets the snapshot through
                // checkEmailToSave.
                requestParentLayoutFocus();
                mMyProfileDetailsPresenter.checkEmailToSave(setData());
            }
        });
        svMessageBoxB2C.getDoubleButton().getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svMessageBoxDialog.dismiss();
            }
        });
        svMessageBoxB2C.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svMessageBoxDialog.dismiss();
            }
        });
        svMessageBoxDialog.show();
    }

    @Override
    public void showNoChangeMessageBox() {
        // Single OK button; both OK and the close icon only dismiss.
        final SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(getActivity());
        SVMessageBoxB2C svMessageBoxB2C = svMessageBoxDialog.getMessageBox();
        svMessageBoxB2C.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
        svMessageBoxB2C.getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_error, getResources().getColor(R.color.bad_red)));
        svMessageBoxB2C.setMessageText((getString(R.string.myaccount_save_no_changes)));
        svMessageBoxB2C.setActionTypeButton(SVMessageBox.ActionButtonType.PRIMARY_BUTTON.ordinal());
        svMessageBoxB2C.getPrimaryButton().setPrimaryButtonText(getActivity().getResources().getString(android.R.string.ok));
        svMessageBoxB2C.getPrimaryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svMessageBoxDialog.dismiss();
            }
        });
        svMessageBoxB2C.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svMessageBoxDialog.dismiss();
            }
        });
        svMessageBoxDialog.show();
    }

    @Override
    public boolean checkPasswordChanged(String password) {
        // Returns true when the trimmed field text equals the trimmed given value, so true means
        // unchanged; the same holds for the other check...Changed methods. The argument must not
        // be null, since trim is called on it.
        return mPasswordTextField.getEditText().getText().toString().trim().equals(password.trim());
    }

    @Override
    public boolean checkFirstNameChanged(String firstName) {
        return mFirstNameTextField.getEditText().getText().toString().trim().equals(firstName.trim());
    }

    @Override
    public boolean checkLastNameChanged(String lastName) {
        return mLastNameTextField.getEditText().getText().toString().trim().equals(lastName.trim());
    }

    @Override
    public boolean checkEmailChanged(String email) {
        return mEmailAddressTextField.getEditText().getText().toString().trim().equals(email.trim());
    }

    @Override
    public boolean checkAddressChanged(String address) {
        return mAddressTextField.getEditText().getText().toString().trim().equals(address.trim());
    }

    @Override
    public boolean checkCityChanged(String city) {
        return mCityTextField.getEditText().getText().toString().trim().equals(city.trim());
    }

    @Override
    public boolean checkZipcodeChanged(String zipcode) {
        return mZipTextField.getEditText().getText().toString().trim().equals(zipcode.trim());
    }

    /**
     * The phone is compared as digits, since the field may show it formatted.
     */
    @Override
    public boolean checkPhoneNumberChanged(String phoneNumber) {
        // The field's number form from Common.getNumberFromString is compared with the trimmed
        // stored value, so the stored value counts as unchanged only if it has that same form.
        return Common.getNumberFromString(mPhoneNumberTextField).equals(phoneNumber.trim());
    }

    private void setEmailAddressData() {
        mEmailAddressTextField = new SVTextFieldB2C(getActivity());
        mEmailAddressTextField.setTextFieldType(2);
        mEmailAddressTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_email, getResources().getColor(R.color.light_middle_grey)));
        mEmailAddressTextField.setLabelText(getString(R.string.email_label));
        mEmailAddressTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mEmailAddressTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // setData takes parallel arrays of widgets and widths; a single widget gets the whole row.
        SVTextFieldB2C tfOne[] = {mEmailAddressTextField};
        int widthOnePerc[] = {100};
        mEmailAddress.setData(tfOne, widthOnePerc);
    }

    public void setPasswordTextField() {
        // This is the only place that makes the password row visible and creates its widget.
        mPassword.setVisibility(View.VISIBLE);
        mPasswordTextField = new SVTextFieldB2C(getActivity());
        mPasswordTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mPasswordTextField.setTextFieldType(5);
        mPasswordTextField.getClearIcon().setVisibility(View.GONE);
        mPasswordTextField.setActionText(getString(R.string.change_password_change));
        mPasswordTextField.getEditText().setEnabled(false);
        mPasswordTextField.setLabelText(getString(R.string.password_label));
        mPasswordTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_password, getResources().getColor(R.color.light_middle_grey)));
        // At most 20 characters, masked by PasswordTransformationMethod and disabled from the
        // start.
        mPasswordTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mPasswordTextField.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        SVTextFieldB2C tfTwo[] = {mPasswordTextField};
        int widthOnePerc[] = {100};
        mPassword.setData(tfTwo, widthOnePerc);
    }

    @Override
    public void setState(StateCity stateCity) {
        // State is written only when the lookup returned a city, and the state field is disabled
        // again in every case. City is filled only if empty, so typed text is never overwritten;
        // with an empty city both fields are filled, and with a typed city only the state changes.
        if (!ValidationUtils.isEmpty(stateCity.getCity())) {
            mStateTextField.getEditText().setText(stateCity.getState());
            mStateTextField.showEditText();
        }
        disableStateTextField();
        if (ValidationUtils.isEmpty(Common.getTextFromEditText(mCityTextField))) {
            mCityTextField.getEditText().setText(stateCity.getCity());
            mCityTextField.showEditText();
        }
    }

    public void setPhoneNumberTextData() {
        mPhoneNumberTextField = new SVTextFieldB2C(getActivity());
        mPhoneNumberTextField.setTextFieldType(1);
        mPhoneNumberTextField.setLabelText(getString(R.string.phone_number));
        SVTextFieldB2C tfOne[] = {mPhoneNumberTextField};
        int widthOnePerc[] = {100};
        mPhoneNumberRow.setData(tfOne, widthOnePerc);
        mPhoneNumberTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mPhoneNumberTextField.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // The limit of 14 leaves room for the formatted number; the focus handler and watcher
        // change this limit later.
        mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        mPhoneNumberRow.setMessageBarText(getPhoneNumberHelpText());
    }

    public void setNameTextData() {
        mFirstNameTextField = new SVTextFieldB2C(getActivity());
        mFirstNameTextField.setTextFieldType(1);
        mFirstNameTextField.setLabelText(getString(R.string.firstname));
        mFirstNameTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mFirstNameTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);

        mLastNameTextField = new SVTextFieldB2C(getActivity());
        mLastNameTextField.setTextFieldType(1);
        mLastNameTextField.setLabelText(getString(R.string.last_name_label));
        mLastNameTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mLastNameTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        // These ids are the targets of the first-name forward focus set in the Next handler, so
        // both must stay in step with it.
        mLastNameTextField.getEditText().setId(R.id.myaccountedtLastName);
        mLastNameTextField.setId(R.id.myaccounttxtLastName);
        SVTextFieldB2C tfTow[] = {mFirstNameTextField, mLastNameTextField};
        // The first and last name widgets share the row with equal widths.
        int widthTow[] = {50, 50};
        mNameRow.setData(tfTow, widthTow);
    }

    public void setAddressTextData() {
        mAddressTextField = new SVTextFieldB2C(getActivity());
        mAddressTextField.setTextFieldType(1);
        mAddressTextField.setLabelText(getString(R.string.street_address_label));
        mAddressTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mAddressTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        SVTextFieldB2C tfOne[] = {mAddressTextField};
        int widthOnePerc[] = {100};
        mAddressRow.setData(tfOne, widthOnePerc);
    }

    public void setCityCityTextData() {
        mCityTextField = new SVTextFieldB2C(getActivity());
        mCityTextField.setTextFieldType(1);
        mCityTextField.setLabelText(getString(R.string.city_label));
        mCityTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mCityTextField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        SVTextFieldB2C tfOne[] = {mCityTextField};
        int widthOnePerc[] = {100};
        mCityRow.setData(tfOne, widthOnePerc);
    }

    public void setStateTextData() {
        mStateTextField = new SVTextFieldB2C(getActivity());
        mStateTextField.setTextFieldType(1);
        mStateTextField.setGravity(2);
        mStateTextField.setLabelText(getString(R.string.state_label));
        // State is disabled as soon as it is created and is never opened for typing.
        disableStateTextField();

        mZipTextField = new SVTextFieldB2C(getActivity());
        mZipTextField.setTextFieldType(1);
        mZipTextField.setLabelText(getString(R.string.zip_code_label));
        // Done rather than Next, so the editor listener's zip check fires on this key.
        mZipTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mZipTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The limit of 5 means the zip watcher only ever sees lengths 0 to 5.
        mZipTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});

        SVTextFieldB2C tfTwo[] = {mStateTextField, mZipTextField};
        int widthTwo[] = {50, 50};
        mStateRow.setData(tfTwo, widthTwo);

        // Clearing zip hides and blanks the state first, then empties zip; the empty zip fires the
        // watcher, which shows the required error.
        mZipTextField.getClearIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearStateField();
                mZipTextField.getEditText().setText("");
            }
        });
    }

    /**
     * Used only by the zip clear icon.
     */
    private void clearStateField() {
        mStateTextField.getEditText().setVisibility(View.GONE);
        mStateTextField.getEditText().setText(" ");
        mStateTextField.getClearIcon().setVisibility(View.GONE);
    }
    /**
     * Both the widget and its edit text are disabled; callers run this after any
     * enableTextField(true) on state to keep it locked.
     */
    private void disableStateTextField() {
        mStateTextField.setEnabled(false);
        mStateTextField.getEditText().setEnabled(false);
    }

    @Override
    public void setSavingMode() {
        // The guard skips all view work when the fragment has no activity or is not added.
        if (getActivity() != null && this.isAdded()) {
            mEmailAddressTextField.enableTextField(false);
            // The password widget exists only after enablePasswordTextField, hence the null check
            // here and in resetSavingMode.
            if (mPasswordTextField != null) {
                mPasswordTextField.enableTextField(false);
            }
            mPhoneNumberTextField.enableTextField(false);
            mFirstNameTextField.enableTextField(false);
            mLastNameTextField.enableTextField(false);
            mAddressTextField.enableTextField(false);
            mStateTextField.enableTextField(false);
            mCityTextField.enableTextField(false);
            mZipTextField.enableTextField(false);
            mPrimaryButton.setEnabled(false);
            mPrimaryButton.setSavingType(true);
            mPrimaryButton.savingAnimationEnabled(true);
        }
    }

    @Override
    public void resetSavingMode() {
        if (getActivity() != null && this.isAdded()) {
            mEmailAddressTextField.enableTextField(true);
            if (mPasswordTextField != null) {
                mPasswordTextField.enableTextField(true);
            }
            // Phone is re-enabled only if its row is still enabled, so a linked phone stays
            // locked.
            mPhoneNumberTextField.enableTextField(mPhoneNumberRow.isEnabled());
            mFirstNameTextField.enableTextField(true);
            mLastNameTextField.enableTextField(true);
            mAddressTextField.enableTextField(true);
            mStateTextField.enableTextField(true);
            // The enableTextField(true) on state is undone immediately, so state stays locked.
            disableStateTextField();
            mCityTextField.enableTextField(true);
            mZipTextField.enableTextField(true);
            mPrimaryButton.setEnabled(true);
            mPrimaryButton.savingAnimationEnabled(false);
            mPrimaryButton.setSavingType(false);
        }
    }

    @Override
    public void setSavedMode() {
        if (getActivity() != null && this.isAdded()) {
            mPrimaryButton.setSavingType(true);
            mPrimaryButton.setEnabled(false);
            mPrimaryButton.getPrimaryButton().setText(R.string.change_password_saved);
            mPrimaryButton.getIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                    R.drawable.ic_icn_check, getResources().getColor(R.color.white)));

            // Shows the saved look for 1000 ms, then resetSavingMode restores the form. new
            // Handler() binds to the calling thread's looper, so this must run on a looper thread
            // such as the main thread. The runnable checks attachment again because the fragment
            // may be gone by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getActivity() != null && isAdded()){
                        resetSavingMode();
                    }
                }
            }, 1000L);
        }
    }

    @Override
    public void enablePasswordTextField() {
        setPasswordTextField();
    }

    @Override
    public void saveProfileInfo() {

        // Checks run from zip through last name, first name, address and city, then phone and
        // email, stopping at the first failure, so only that field shows its error. Address and
        // city are joined by &&, so a bad address skips the city check.
        if (ErrorHandler.isValidZipCode(getActivity(), mStateRow, mZipTextField)) {
            if (ErrorHandler.isValidLastName(getActivity(), mNameRow, mLastNameTextField)) {
                if (ErrorHandler.isValidFirstName(getActivity(), mNameRow, mFirstNameTextField)) {
                    if (ErrorHandler.isValidAddress(getActivity(), mAddressRow, mAddressTextField)
                            && ErrorHandler.isValidCity(getActivity(), mCityRow, mCityTextField)) {
                        if (ErrorHandler.isValidPhoneNumber(getActivity(), mPhoneNumberRow, mPhoneNumberTextField,
                                getPhoneNumberHelpText())) {
                            if (ErrorHandler.isValidEmailAddress(getActivity(), mEmailAddress, mEmailAddressTextField)) {
                                // With every field valid, the presenter decides the next step.
                                mMyProfileDetailsPresenter.checkProfileToSave();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void setEmailFormError() {
        // Mode 0 is the mode this class pairs with error text.
        mEmailAddress.setMessageBarMode(0);
        mEmailAddressTextField.setShowErrorMode(true);
        mEmailAddress.setMessageBarText(getString(R.string.email_incorrect_format));
    }

    @Override
    public void resetEmailFormError() {
        // Clears the error look and the message text; the message bar mode is left as it was.
        mEmailAddressTextField.setShowErrorMode(false);
        mEmailAddress.setMessageBarText("");
    }

    @Override
    public void onGetCustomerEvent() {
        if (getActivity() != null) {
            // The reload runs on the UI thread whatever thread delivers the event, and it is
            // dropped when there is no activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mMyProfileDetailsPresenter.setUsersDataFromSharePref();
                }
            });
        }
    }

    /**
     * Set error text on form error
     * error text decided on params
     * @param errorParam receive the error message type
     */
    @Override
    public void showFormError(String errorParam) {
        // An unmatched key leaves the previous error text but still shows the banner.
        switch (errorParam) {
            case "networkIssue":
                formError.setErrorText(getString(R.string.network_error));
                break;
            case KEY_ASSOCIATE_CARD_MESSAGE:
                formError.setErrorText(getString(R.string.name_address_to_update_via_hr_mio));
                break;
        }
        formError.setVisibility(View.VISIBLE);
    }
    /**
     * display form error on screen
     * @param message reciveing message for display as an error
     */
    @Override
    public void showFormErrorMessage(String message) {
        formError.setErrorText(message);
        formError.setVisibility(View.VISIBLE);
    }
    /**
     * Method used for hiding form error
     */
    @Override
    public void hideFormError() {
        formError.setVisibility(View.GONE);
    }

    @Override
    public void setFieldsDisableForAssociateCard() {
        // Locks email, both names and address; phone, city, zip and state keep their current
        // state.
        mEmailAddressTextField.enableTextField(false);
        mFirstNameTextField.enableTextField(false);
        mLastNameTextField.enableTextField(false);
        mAddressTextField.enableTextField(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the keyboard whenever the fragment pauses.
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter, pairing with onAttach in initViews.
        mMyProfileDetailsPresenter.onDestroy();
    }

    private final void focusOnView(final View view){
        // Posted, so it runs after the current event on the UI thread. The scroll offset becomes
        // the view's bottom edge in its parent's coordinates; a row whose bottom is at 600 px
        // scrolls the view to 600.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, view.getBottom());
            }
        });
    }
}
