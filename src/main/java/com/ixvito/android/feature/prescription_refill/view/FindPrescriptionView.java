package com.ixvito.android.feature.prescription_refill.view;

import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;

/**
 * Callbacks the find presenter drives on FindPrescriptionFragment. Field errors arrive as the
 * fragment's KEY_ constants.
 */
public interface FindPrescriptionView {

    void setPrescriptionImage();

    /**
     * Builds the three text fields; initListener and the field callbacks need them.
     */
    void initTextFields();

    void initListener();

    void setPhoneNumber(String phone);

    void setSavingMode();

    void resetSavingMode();

    void showTextFieldError(String key);

    void hidePrescriptionFieldError();

    void hidePharmacyFieldError();

    void hidePhoneNumberFieldError();

    /**
     * error is "networkIssue" or a message shown as is.
     */
    void showNetworkErrors(String error);

    void hideNetworkError();

    void showInvalidQRCodeError();

    void setQRCodeData(String prescriptionNumber, String pharmacyNumber);

    void launchFragment(ValidatePrescription validatePrescription, String prescriptionNumber, String pharmacyNumber);
}
