/*
 * Runs the refill screen that collects a prescription number, a pharmacy number and a phone
 * number, checks each one, and submits all three to find a prescription. The fragment is a passive
 * view: it forwards the trimmed field text to FindPrescriptionPresenter and shows whatever the
 * presenter sends back through the FindPrescriptionView methods (field errors, saving mode,
 * network errors, QR data, navigation). Fields are checked when they lose focus and on the
 * keyboard's Next or Done actions, and the button sends all three together. initTextFields must
 * run before initListener, because every listener setter uses the three text fields it creates.
 * Either scan icon opens a barcode scanner after a camera permission check, and a QR result is
 * passed to the presenter to fill both number fields.
 */
package com.ixvito.android.feature.prescription_refill.view;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.feature.prescription_refill.di.DaggerPrescriptionComponent;
import com.ixvito.android.feature.prescription_refill.presenter.FindPrescriptionPresenter;
import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.BuildTypeUtils;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVTextField;

import javax.inject.Inject;

public class FindPrescriptionFragment extends BaseFragment implements FindPrescriptionView, PermissionListener {
    /**
     * The KEY_ strings are matched by the switch in showTextFieldError. They are public so that
     * other classes can pass the same values.
     */
    public static final String KEY_PRESCRIPTION_ONLY_NUMBER = "prescriptionNumberOnlyNumber";
    public static final String KEY_PRESCRIPTION_NUMBER_REQUIRED = "prescriptionNumberRequired";
    public static final String KEY_PRESCRIPTION_NUMBER_7_DIGITS = "prescriptionNumber7Digit";
    public static final String KEY_PHONE_NUMBER_REQUIRED = "phoneNumberRequired";
    public static final String KEY_PHARMACY_NUMBER_REQUIRED = "pharmacyNumberRequired";
    public static final String KEY_PHARMACY_NUMBER_4_DIGITS = "pharmacyNumber4Digit";
    public static final String KEY_PHARMACY_ONLY_NUMBER = "pharmacyNumberOnlyNumber";
    /**
     * The BUNDLE_ keys name the entries launchFragment writes into ConfirmPrescriptionFragment's
     * arguments, so the reading side must use the same strings.
     */
    public static final String BUNDLE_PRESCRIPTION_DATA = "findPrescriptionData";
    public static final String BUNDLE_PRESCRIPTION_NUMBER = "PrescriptionNumber";
    public static final String BUNDLE_PHARMACY_NUMBER = "PharmacyNumber";
    public static final String BUNDLE_PHONE_NUMBER = "PhoneNumber";
    /**
     * Reported to Firebase Analytics only when the view is first inflated, not each time the
     * fragment is shown again.
     */
    private final String mScreenName = "Refill Prescription";
    /**
     * onActivityResult checks for this code, so it must match the one startScanning passes, or
     * scan results are ignored.
     */
    public static final int BARCODE_SCAN_REQUEST_CODE = 0;

    @BindView(R.id.prescription_number)
    SVFormRowB2C mPrescriptionNumberRow;
    @BindView(R.id.pharmacy_number)
    SVFormRowB2C mPharmacyNumberRow;
    @BindView(R.id.phone_number)
    SVFormRowB2C mPhoneNumberRow;
    @BindView(R.id.rxImage1)
    SVStyledImageB2C mRxImage1;
    @BindView(R.id.rxImage2)
    SVImageViewB2C mRxImage2;
    @BindView(R.id.rxImage3)
    SVImageViewB2C mRxImage3;
    @BindView(R.id.form_error)
    SVFormErrorB2C mFormError;
    @BindView(R.id.find_prescription_button)
    SVPrimaryButtonB2C mPrimaryButton;
    @BindView(R.id.process_header)
    SVStepProcessHeaderB2C mStepProcessHeader;
    /**
     * These fields are built in code by initTextFields rather than bound by ButterKnife. They stay
     * null until that runs, so every listener setter and view callback that uses them depends on
     * initTextFields having been called first.
     */
    private SVTextFieldB2C mPrescriptionNumberTextField;
    private SVTextFieldB2C mPharmacyTextField;
    private SVTextFieldB2C mPhoneNumberTextField;
    private View mView;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    FindPrescriptionPresenter mFindPrescriptionPresenter;
    /**
     * Lifecycle method for new fragment is instantiated for the first time.
     * Creation of The dagger component instantiate to inject the class dependencies.
     *
     * @param savedInstanceState saved state of fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must finish here, before onCreateView uses mFindPrescriptionPresenter and
        // mFirebaseAnalytics. The cast requires the host application to be ApplicationClass.
        DaggerPrescriptionComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent()).build()
                .inject(this);
    }

    /**
     * Lifecycle method invoke when UI is instantiate for the first time.
     * Inflate the view, attach the presenter to the view and load the data to the view.
     *
     * @param inflater           layout inflation
     * @param container          container within which inflation needs to be placed
     * @param savedInstanceState saved state of fragment
     * @return inflated view
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in mView. When this fragment comes back from the back stack,
        // the same view and its typed values are returned, and binding, presenter attachment,
        // first load and analytics are not repeated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_find_prescription, container, false);
            // Binding comes before attachView and onFirstLoad, so any view method the presenter
            // calls during first load finds the bound views already set.
            ButterKnife.bind(this, mView);
            mFindPrescriptionPresenter.attachView(this);
            mFindPrescriptionPresenter.onFirstLoad();
            mFirebaseAnalytics.setCurrentScreen(getActivity(), mScreenName, null);
        }
        return mView;
    }

    @Override
    public void setPrescriptionImage() {
        // CENTER_INSIDE scales the label image down to fit without cropping and never enlarges it.
        // The minimum height keeps room for it either way.
        mRxImage1.getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mRxImage1.setMinimumHeight((int) getResources().getDimension(R.dimen.prescription_image_min_height));
        mRxImage1.setMainImageDrawable(AppCompatResources.getDrawable(getActivity(), R.drawable.img_rx_label_1));
        mRxImage2.setImageResource(R.drawable.ic_img_rx_label_2);
        // Only the third label image is tinted, with the primary color. The second one uses its
        // resource as it is.
        mRxImage3.setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_img_rx_label_3, getResources().getColor(R.color.primary_color)));
    }

    @Override
    public void initTextFields() {
        mPrescriptionNumberTextField = new SVTextFieldB2C(getActivity());
        mPrescriptionNumberTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_icn_big_prescription, getResources().getColor(R.color.light_middle_grey)));
        mPrescriptionNumberTextField.setRightIconDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_icn_sm_scan, getResources().getColor(R.color.light_middle_grey)));
        mPrescriptionNumberTextField.setLabelText(getResources().getString(R.string.label_prescription_number));
        mPrescriptionNumberTextField.setHelpText(getResources().getString(R.string.help_text_prescription));
        mPrescriptionNumberTextField.setTextFieldType(4);
        mPrescriptionNumberRow.setData(new SVTextFieldB2C[]{mPrescriptionNumberTextField}, new int[]{100});
        // With IME_ACTION_NEXT, the keyboard's action reaches setPrescriptionEditorActionListener.
        // The length filter caps typed or set text at 7 characters, the same count as the 7-digit
        // error key. setFilters replaces any filters already on the EditText.
        mPrescriptionNumberTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mPrescriptionNumberTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mPrescriptionNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        // Each EditText gets its own id. Android's view state saving needs this to restore the
        // text for a view.
        mPrescriptionNumberTextField.getEditText().setId(R.id.prescriptionNumberId);

        mPharmacyTextField = new SVTextFieldB2C(getActivity());
        mPharmacyTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_icn_sm_store, getResources().getColor(R.color.light_middle_grey)));
        mPharmacyTextField.

                setRightIconDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                        R.drawable.ic_icn_sm_scan, getResources().getColor(R.color.light_middle_grey)));
        mPharmacyTextField.setLabelText(getResources().getString(R.string.label_pharmacy_number));
        mPharmacyTextField.setTextFieldType(4);
        mPharmacyNumberRow.setData(new SVTextFieldB2C[]{mPharmacyTextField}, new int[]{100});
        mPharmacyTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mPharmacyTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mPharmacyTextField.getEditText().setId(R.id.pharmacyNumberId);
        // Test builds accept 5 characters and show the test help text, while other builds accept
        // 4. showTextFieldError makes the same test-build choice for the digit-count message, so
        // the two places must change together.
        if (BuildTypeUtils.isTest()) {
            mPharmacyTextField.setHelpText(getResources().getString(R.string.help_text_pharmacy_test));
            mPharmacyTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        } else {
            mPharmacyTextField.setHelpText(getResources().getString(R.string.help_text_pharmacy));
            mPharmacyTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }

        mPhoneNumberTextField = new SVTextFieldB2C(getActivity());
        mPhoneNumberTextField.setLeftIconDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_icn_sm_phone, getResources().getColor(R.color.light_middle_grey)));
        mPhoneNumberTextField.setLabelText(getResources().getString(R.string.label_phone_number));
        mPhoneNumberTextField.setHelpText(getResources().getString(R.string.help_text_phonenumber));
        mPhoneNumberTextField.setTextFieldType(2);
        mPhoneNumberRow.setData(new SVTextFieldB2C[]{mPhoneNumberTextField}, new int[]{100});
        // The phone field is last, so it uses Done instead of Next. TextView also applies the
        // 14-character filter to text set in code, so the formatted value written by
        // setPhoneNumber is cut to 14 characters as well.
        mPhoneNumberTextField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        mPhoneNumberTextField.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        mPhoneNumberTextField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
        mPhoneNumberTextField.getEditText().setId(R.id.phoneNumberId);
    }

    @Override
    public void initListener() {
        // Each setter below uses the text fields, so this must follow initTextFields.
        // setScanClickListener also registers this fragment to receive permission results.
        setPrescriptionFocusChangeListener();
        setPharmacyFocusChangeListener();
        setPhoneNumberFocusChangeListener();
        setPrescriptionEditorActionListener();
        setPharmacyEditorActionListener();
        setPhoneNumberEditorActionListener();
        setPhoneNumberTextChangeListener();
        setScanClickListener();
        setFindPrescriptionClickListener();
    }

    public void setPrescriptionFocusChangeListener() {
        mPrescriptionNumberTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs only when focus leaves the field, with trimmed text. A cleared
                // field is sent as an empty string.
                if (!hasFocus) {
                    mFindPrescriptionPresenter.verifyPrescriptionNumber(mPrescriptionNumberTextField.getEditText().getText().toString().trim());
                }
            }
        });
    }

    public void setPharmacyFocusChangeListener() {
        mPharmacyTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mFindPrescriptionPresenter.verifyPharmacyNumber(mPharmacyTextField.getEditText().getText().toString().trim());
                }
            }
        });
    }

    public void setPhoneNumberFocusChangeListener() {
        mPhoneNumberTextField.setSVFocusChangedListener(new SVTextField.SVFocusChangedListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mFindPrescriptionPresenter.verifyPhoneNumber(mPhoneNumberTextField.getEditText().getText().toString().trim());
                }
            }
        });
    }

    public void setPrescriptionEditorActionListener() {
        mPrescriptionNumberTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // When the action is Next and the number passes, focus moves to the pharmacy field
                // and false is returned, so the event is not consumed and the default Next
                // handling still runs. For a failed check or any other action, true consumes the
                // event and focus stays here. showEditText comes before requestFocus so the
                // field's EditText is shown when it takes focus.
                if (actionId == EditorInfo.IME_ACTION_NEXT && mFindPrescriptionPresenter
                        .verifyPrescriptionNumber(mPrescriptionNumberTextField.getEditText().getText().toString().trim())) {
                    mPharmacyTextField.showEditText();
                    mPharmacyTextField.requestFocus();
                    mPharmacyTextField.getEditText().requestFocus();
                    return false;
                }
                return true;
            }
        });
    }

    public void setPharmacyEditorActionListener() {
        mPharmacyTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same Next handling as the prescription field, moving on to the phone field when
                // the pharmacy number passes.
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        && mFindPrescriptionPresenter.verifyPharmacyNumber(mPharmacyTextField.getEditText().getText().toString().trim())) {
                    mPhoneNumberTextField.showEditText();
                    mPhoneNumberTextField.requestFocus();
                    mPhoneNumberTextField.getEditText().requestFocus();
                    return false;
                }
                return true;
            }
        });
    }

    public void setPhoneNumberEditorActionListener() {
        mPhoneNumberTextField.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // false is returned only for Done with a valid phone number, which lets the
                // default Done handling run and close the keyboard. In every other case the event
                // is consumed and the keyboard stays open.
                return !(actionId == EditorInfo.IME_ACTION_DONE
                        && mFindPrescriptionPresenter.verifyPhoneNumber(mPhoneNumberTextField.getEditText().getText().toString().trim()));
            }
        });
    }

    public void setFindPrescriptionClickListener() {
        mPrimaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends all three trimmed values in the order pharmacy, prescription, phone. This
                // is the presenter's parameter order, not the on-screen order, so swapping
                // arguments passes the wrong field.
                mFindPrescriptionPresenter.validatePrescription(mPharmacyTextField.getEditText().getText().toString().trim(), mPrescriptionNumberTextField.getEditText().getText().toString().trim(),
                        mPhoneNumberTextField.getEditText().getText().toString().trim());
            }
        });
    }

    public void setPhoneNumberTextChangeListener() {
        mPhoneNumberTextField.addSVTextChangeListener(new SVTextField.SVTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text goes to the presenter on every change. If formatting
                // leads to setPhoneNumber, that setText fires this watcher again, so formatting
                // must settle on unchanged text to stop.
                mFindPrescriptionPresenter.formatPhoneNumber(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setPhoneNumber(String phone) {
        // Replaces the whole field text. The 14-character filter still applies, and the phone text
        // watcher fires again.
        mPhoneNumberTextField.getEditText().setText(phone);
    }

    public void setScanClickListener(){
        // The camera grant comes back through BaseFragment to onCameraPermissionResult.
        setPermissionResultListener(this);
        // Both scan icons behave the same way: scan at once if the camera permission is held,
        // otherwise request it and let onCameraPermissionResult start the scan on a grant. One
        // request code serves both, so a QR result fills both fields no matter which icon was
        // tapped.
        mPrescriptionNumberTextField.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCameraPermissionEnabled()) {
                    startScanning();
                } else {
                    requestCameraPermissions();
                }
            }
        });

        mPharmacyTextField.getRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCameraPermissionEnabled()) {
                    startScanning();
                } else {
                    requestCameraPermissions();
                }
            }
        });
    }

    @Override
    public void setSavingMode() {
        // Locks the form while a request is running by disabling the three fields, the button and
        // touch input, and switching the button to its saving animation. resetSavingMode undoes
        // each step, so the two lists must stay matched or a control stays disabled.
        mPrescriptionNumberTextField.enableTextField(false);
        mPharmacyTextField.enableTextField(false);
        mPhoneNumberTextField.enableTextField(false);
        mPrimaryButton.setEnabled(false);
        mPrimaryButton.setSavingType(true);
        mPrimaryButton.savingAnimationEnabled(true);
        disableTouch();
    }

    @Override
    public void resetSavingMode() {
        mPrescriptionNumberTextField.enableTextField(true);
        mPharmacyTextField.enableTextField(true);
        mPhoneNumberTextField.enableTextField(true);
        mPrimaryButton.setEnabled(true);
        mPrimaryButton.setSavingType(false);
        mPrimaryButton.savingAnimationEnabled(false);
        enableTouch();
    }

    @Override
    public void showTextFieldError(String key) {
        // Each case turns on error mode for its field and puts its message in that field's row. A
        // key not listed changes nothing, and a null key throws, as a switch on a String does.
        switch (key) {
            case (KEY_PRESCRIPTION_ONLY_NUMBER):
                mPrescriptionNumberTextField.setShowErrorMode(true);
                mPrescriptionNumberRow.setMessageBarMode(0);
                mPrescriptionNumberRow.setMessageBarText(getResources().getString(R.string.prescription_number_only_digits));
                break;
            case (KEY_PRESCRIPTION_NUMBER_REQUIRED):
                mPrescriptionNumberTextField.setShowErrorMode(true);
                mPrescriptionNumberRow.setMessageBarMode(0);
                mPrescriptionNumberRow.setMessageBarText(getResources().getString(R.string.prescription_number_required));
                break;
            case (KEY_PRESCRIPTION_NUMBER_7_DIGITS):
                mPrescriptionNumberTextField.setShowErrorMode(true);
                mPrescriptionNumberRow.setMessageBarMode(0);
                mPrescriptionNumberRow.setMessageBarText(getResources().getString(R.string.prescription_number_7_digits));
                break;
            case (KEY_PHONE_NUMBER_REQUIRED):
                mPhoneNumberTextField.setShowErrorMode(true);
                mPhoneNumberRow.setMessageBarMode(0);
                mPhoneNumberRow.setMessageBarText(getResources().getString(R.string.phone_number_required));
                break;
            case (KEY_PHARMACY_NUMBER_REQUIRED):
                mPharmacyTextField.setShowErrorMode(true);
                mPharmacyNumberRow.setMessageBarMode(0);
                mPharmacyNumberRow.setMessageBarText(getResources().getString(R.string.pharmacy_number_required));
                break;
            case (KEY_PHARMACY_NUMBER_4_DIGITS):
                mPharmacyTextField.setShowErrorMode(true);
                mPharmacyNumberRow.setMessageBarMode(0);
                // On test builds the 5-digit message is shown, to match the 5-character filter set
                // in initTextFields.
                if (BuildTypeUtils.isTest()) {
                    mPharmacyNumberRow.setMessageBarText(getResources().getString(R.string.pharmacy_number_5_digits));
                } else {
                    mPharmacyNumberRow.setMessageBarText(getResources().getString(R.string.pharmacy_number_4_digits));
                }
                break;
            case (KEY_PHARMACY_ONLY_NUMBER):
                mPharmacyTextField.setShowErrorMode(true);
                mPharmacyNumberRow.setMessageBarMode(0);
                mPharmacyNumberRow.setMessageBarText(getResources().getString(R.string.pharmacy_number_only_digits));
                break;
        }
    }

    @Override
    public void hidePharmacyFieldError() {
        mPharmacyTextField.setShowErrorMode(false);
        // Clearing the row's message to an empty string together with turning off error mode is
        // what hides the error.
        mPharmacyNumberRow.setMessageBarText("");
    }

    @Override
    public void hidePrescriptionFieldError() {
        mPrescriptionNumberTextField.setShowErrorMode(false);
        mPrescriptionNumberRow.setMessageBarText("");
    }

    @Override
    public void hidePhoneNumberFieldError() {
        mPhoneNumberTextField.setShowErrorMode(false);
        mPhoneNumberRow.setMessageBarText("");
    }

    @Override
    public void showNetworkErrors(String error) {
        mFormError.setVisibility(View.VISIBLE);
        // The sentinel "networkIssue" becomes the localized network message, and any other string
        // is shown as it is. A null error throws in the switch.
        switch (error) {
            case "networkIssue":
                mFormError.setErrorText(getResources().getString(R.string.network_error));
                break;
            default:
                mFormError.setErrorText(error);
        }
    }

    @Override
    public void hideNetworkError() {
        // GONE also removes the space the banner took. showInvalidQRCodeError uses the same
        // banner, so this hides that message too.
        mFormError.setVisibility(View.GONE);
    }

    @Override
    public void showInvalidQRCodeError() {
        mFormError.setVisibility(View.VISIBLE);
        mFormError.setErrorText(getResources().getString(R.string.invalid_qr_code));
    }

    private void startScanning() {
        // Passing the fragment itself sends the scanner's result to this fragment's
        // onActivityResult under BARCODE_SCAN_REQUEST_CODE.
        NavigationUtils.launchBarcodeScannerActivity(this, "showScanHelp", BARCODE_SCAN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with this request code are handled, and cancelled scans fall
        // through to super. Both number fields are shown before any data arrives, so filled-in
        // values are visible.
        if (requestCode == BARCODE_SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (!mPrescriptionNumberTextField.getEditText().isShown())
                mPrescriptionNumberTextField.showEditText();
            if (!mPharmacyTextField.getEditText().isShown())
                mPharmacyTextField.showEditText();

            String barcodeRawData = data.getStringExtra("barcodeRawValue");
            // A missing format extra becomes 0, which is not the QR value, so the scan is ignored
            // apart from showing the fields.
            int barcodeFormat = data.getIntExtra("barcodeFormat", 0);
            // 256 is the QR code barcode format
            if (barcodeFormat == 256) {
                mFindPrescriptionPresenter.setQRCodeData(barcodeRawData);
            }
        }
        // Every result, handled here or not, is also passed to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setQRCodeData(String prescriptionNumber, String pharmacyNumber) {
        // setText does not change focus, so neither field is checked until it loses focus or the
        // button is pressed.
        mPrescriptionNumberTextField.getEditText().setText(prescriptionNumber);
        mPharmacyTextField.getEditText().setText(pharmacyNumber);
    }

    @Override
    public void onCameraPermissionResult(boolean isPermissionEnabled) {
        // Only a grant starts the scan, and a denial does nothing. The call-phone and location
        // callbacks below are empty because this screen requests only the camera.
        if (isPermissionEnabled) {
            startScanning();
        }
    }

    @Override
    public void onCallPhonePermissionResult(boolean isPermissionEnabled) {

    }

    @Override
    public void onLocationPermissionResult(boolean isPermissionEnabled) {

    }

    @Override
    public void launchFragment(ValidatePrescription validatePrescription, String prescriptionNumber, String pharmacyNumber) {
        // The prescription and pharmacy numbers come from the presenter, but the phone number is
        // read from the field at launch time. Replacing the child frame and adding the transaction
        // to the back stack lets Back return to this fragment and its cached view. The four
        // animations are enter, exit, pop-enter and pop-exit.
        ConfirmPrescriptionFragment fragment = new ConfirmPrescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_PRESCRIPTION_DATA, validatePrescription);
        bundle.putString(BUNDLE_PRESCRIPTION_NUMBER, prescriptionNumber);
        bundle.putString(BUNDLE_PHARMACY_NUMBER, pharmacyNumber);
        bundle.putString(BUNDLE_PHONE_NUMBER, mPhoneNumberTextField.getEditText().getText().toString().trim());
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.in_from_right, R.animator.out_to_right,
                R.animator.in_from_right, R.animator.out_to_right);
        fragmentTransaction.replace(R.id.prescription_child_frame, fragment, null);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment is paused, such as after a move to the confirm
        // screen.
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released with the fragment and not with its view, to match attachView
        // running only once for the cached view.
        mFindPrescriptionPresenter.onDestroy();
    }
}
