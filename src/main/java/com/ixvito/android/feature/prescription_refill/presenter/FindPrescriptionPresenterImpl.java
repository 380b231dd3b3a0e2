/*
 * Drives the find form: each verify method checks one field, shows at most one error key on the
 * view or clears that field's error, and returns the result. formatPhoneNumber and setQRCodeData
 * fill fields as the user types or scans, and validatePrescription reuses the verify methods
 * before calling the model. The network call runs on the prescription scheduler and reports on the
 * main thread; its subscription is kept in a CompositeDisposable that onDestroy clears. attachView
 * must come first, since every other method calls mView.
 */
package com.ixvito.android.feature.prescription_refill.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.prescription_refill.model.RefillPrescriptionModel;
import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;
import com.ixvito.android.feature.prescription_refill.view.FindPrescriptionFragment;
import com.ixvito.android.feature.prescription_refill.view.FindPrescriptionView;
import com.ixvito.android.utils.BuildTypeUtils;
import com.ixvito.android.utils.SVSchedulers;
import com.ixvito.android.utils.Utils;
import com.ixvito.android.utils.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Presenter for the find step: checks the prescription number (7 digits), the pharmacy number
 * (4 digits, 5 in test builds) and the phone number (10 digits, formatted or not), then asks the
 * refill service whether the prescription exists before opening the confirm step.
 */
public class FindPrescriptionPresenterImpl implements FindPrescriptionPresenter {

    /**
     * Also the digit-run length that setQRCodeData takes as the prescription number.
     */
    private static final int PRESCRIPTION_NUMBER_LENGTH = 7;
    private static final int PHARMACY_NUMBER_LENGTH = 4;
    /**
     * Used instead of PHARMACY_NUMBER_LENGTH when BuildTypeUtils.isTest() is true, both in
     * verifyPharmacyNumber and in QR parsing.
     */
    private static final int PHARMACY_NUMBER_LENGTH_TEST = 5;
    /**
     * Matches each maximal run of digits, so "1234567-0123" yields "1234567" and then "0123".
     */
    private static final Pattern DIGIT_RUN = Pattern.compile("[0-9]+");

    /**
     * Holds the pending service call so onDestroy can stop its callbacks from reaching the view.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private FindPrescriptionView mView;
    private RefillPrescriptionModel mRefillPrescriptionModel;

    public FindPrescriptionPresenterImpl(RefillPrescriptionModel refillPrescriptionModel) {
        mRefillPrescriptionModel = refillPrescriptionModel;
    }

    @Override
    public void attachView(FindPrescriptionView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad() {
        mView.setPrescriptionImage();
        mView.initTextFields();
        mView.initListener();
    }

    @Override
    public boolean verifyPrescriptionNumber(String prescriptionNumber) {
        // Checks run in order and stop at the first failure, so one call shows at most one error
        // key; a six-character value that passes the first two checks reaches the length check and
        // shows the seven-digit key.
        if (ValidationUtils.isEmpty(prescriptionNumber)) {
            mView.showTextFieldError(FindPrescriptionFragment.KEY_PRESCRIPTION_NUMBER_REQUIRED);
            return false;
        } else if (!ValidationUtils.validateOnlyNumber(prescriptionNumber)) {
            mView.showTextFieldError(FindPrescriptionFragment.KEY_PRESCRIPTION_ONLY_NUMBER);
            return false;
        } else if (prescriptionNumber.length() != PRESCRIPTION_NUMBER_LENGTH) {
            mView.showTextFieldError(FindPrescriptionFragment.KEY_PRESCRIPTION_NUMBER_7_DIGITS);
            return false;
        }
        mView.hidePrescriptionFieldError();
        return true;
    }

    @Override
    public boolean verifyPharmacyNumber(String pharmacyNumber) {
        if (ValidationUtils.isEmpty(pharmacyNumber)) {
            mView.showTextFieldError(FindPrescriptionFragment.KEY_PHARMACY_NUMBER_REQUIRED);
            return false;
        } else if (!ValidationUtils.validateOnlyNumber(pharmacyNumber)) {
            mView.showTextFieldError(FindPrescriptionFragment.KEY_PHARMACY_ONLY_NUMBER);
            return false;
        } else if (pharmacyNumber.length() != getPharmacyNumberLength()) {
            mView.showTextFieldError(FindPrescriptionFragment.KEY_PHARMACY_NUMBER_4_DIGITS);
            return false;
        }
        mView.hidePharmacyFieldError();
        return true;
    }

    /**
     * Accepts the plain digits or the formatted "(123) 456-7890" the field shows.
     */
    @Override
    public boolean verifyPhoneNumber(String phoneNumber) {
        // The digit count is taken on the text with every non-digit removed, so "(123) 456-7890"
        // counts as the ten digits 1234567890; the || stops at the first failing check, and any
        // failure shows the one required-field error.
        if (ValidationUtils.isEmpty(phoneNumber) || !ValidationUtils.isValidPhoneNumeric(phoneNumber)
                || !ValidationUtils.validatePhoneNumberLength(getDigits(phoneNumber))) {
            mView.showTextFieldError(FindPrescriptionFragment.KEY_PHONE_NUMBER_REQUIRED);
            return false;
        }
        mView.hidePhoneNumberFieldError();
        return true;
    }

    /**
     * Once ten digits are typed the field shows them as "(123) 456-7890". Text that is already
     * formatted is left alone, which ends the change the view's setText causes.
     */
    @Override
    public void formatPhoneNumber(String phoneNumber) {
        // Input that is null or fails the numeric-phone check is left as typed.
        if (phoneNumber == null || !ValidationUtils.isValidPhoneNumeric(phoneNumber)) {
            return;
        }
        String digits = getDigits(phoneNumber);
        // A digit count the length check refuses leaves the text unchanged.
        if (ValidationUtils.validatePhoneNumberLength(digits)) {
            String formatted = Utils.formatPhoneNumber(digits);
            if (!formatted.equals(phoneNumber)) {
                mView.setPhoneNumber(formatted);
            }
        }
    }

    /**
     * The label's QR code holds the prescription number and then the pharmacy number as runs of
     * digits, e.g. "1234567-0123" or "RX1234567 STORE0123". A code without both is refused.
     */
    @Override
    public void setQRCodeData(String rawData) {
        String prescriptionNumber = null;
        String pharmacyNumber = null;
        if (rawData != null) {
            Matcher matcher = DIGIT_RUN.matcher(rawData);
            // The loop stops once the pharmacy number is found; runs of other lengths are skipped,
            // and a pharmacy-length run is taken only after the prescription run. Outside test
            // builds, "0123 1234567 0456" skips "0123", takes "1234567" as the prescription and
            // "0456" as the pharmacy number.
            while (matcher.find() && pharmacyNumber == null) {
                String run = matcher.group();
                if (prescriptionNumber == null && run.length() == PRESCRIPTION_NUMBER_LENGTH) {
                    prescriptionNumber = run;
                } else if (prescriptionNumber != null && run.length() == getPharmacyNumberLength()) {
                    pharmacyNumber = run;
                }
            }
        }
        // Either number missing, including null or digit-free input, shows the invalid-code error
        // and leaves the fields untouched.
        if (prescriptionNumber == null || pharmacyNumber == null) {
            mView.showInvalidQRCodeError();
            return;
        }
        mView.hideNetworkError();
        mView.setQRCodeData(prescriptionNumber, pharmacyNumber);
        // Run after the fields are filled so each field's error state matches its new value.
        verifyPrescriptionNumber(prescriptionNumber);
        verifyPharmacyNumber(pharmacyNumber);
    }

    /**
     * All three fields are checked, so every error shows at once; the service is asked only when
     * they all pass. Its refusal message, or the network error, shows on the form.
     */
    @Override
    public void validatePrescription(final String pharmacyNumber, final String prescriptionNumber, String phoneNumber) {
        mView.hideNetworkError();
        boolean isPrescriptionValid = verifyPrescriptionNumber(prescriptionNumber);
        boolean isPharmacyValid = verifyPharmacyNumber(pharmacyNumber);
        boolean isPhoneValid = verifyPhoneNumber(phoneNumber);
        if (!isPrescriptionValid || !isPharmacyValid || !isPhoneValid) {
            return;
        }
        // Saving mode is set only once the form passes; both onNext and onError reset it.
        mView.setSavingMode();
        // The phone number is sent as digits only; the final prescription and pharmacy numbers are
        // captured for launchFragment in onNext.
        mCompositeDisposable.add(mRefillPrescriptionModel.validatePrescription(pharmacyNumber, prescriptionNumber, getDigits(phoneNumber))
                .subscribeOn(SVSchedulers.getPrescriptionScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ValidatePrescription>() {
                    @Override
                    public void onNext(ValidatePrescription validatePrescription) {
                        mView.resetSavingMode();
                        mView.launchFragment(validatePrescription, prescriptionNumber, pharmacyNumber);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error is logged, including refusals built by the model.
                        Crashlytics.logException(e);
                        mView.resetSavingMode();
                        // An IOException, or an error with no message, shows the "networkIssue"
                        // key; any other message from the model is shown as it is.
                        if (e instanceof IOException || TextUtils.isEmpty(e.getMessage())) {
                            mView.showNetworkErrors("networkIssue");
                        } else {
                            mView.showNetworkErrors(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private int getPharmacyNumberLength() {
        return BuildTypeUtils.isTest() ? PHARMACY_NUMBER_LENGTH_TEST : PHARMACY_NUMBER_LENGTH;
    }

    /**
     * Removes every character other than 0-9; a null argument would throw.
     */
    private static String getDigits(String text) {
        return text.replaceAll("[^0-9]", "");
    }

    @Override
    public void onDestroy() {
        // clear disposes the pending call but leaves the container usable, so a later
        // validatePrescription still works.
        mCompositeDisposable.clear();
    }
}
