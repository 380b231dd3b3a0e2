package com.ixvito.android.feature.prescription_refill.presenter;

import com.ixvito.android.feature.prescription_refill.view.FindPrescriptionView;

/**
 * Presenter contract for the find step of the refill flow. The verify methods flag the field on
 * the view and return whether the value passed.
 */
public interface FindPrescriptionPresenter {

    void attachView(FindPrescriptionView view);

    void onFirstLoad();

    boolean verifyPrescriptionNumber(String prescriptionNumber);

    boolean verifyPharmacyNumber(String pharmacyNumber);

    boolean verifyPhoneNumber(String phoneNumber);

    /**
     * Called with the phone field's text on every change.
     */
    void formatPhoneNumber(String phoneNumber);

    /**
     * rawData is the text of the QR code on the prescription label.
     */
    void setQRCodeData(String rawData);

    void validatePrescription(String pharmacyNumber, String prescriptionNumber, String phoneNumber);

    void onDestroy();
}
