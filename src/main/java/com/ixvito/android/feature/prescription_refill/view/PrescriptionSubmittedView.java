package com.ixvito.android.feature.prescription_refill.view;

import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;

/**
 * Callbacks the submitted presenter drives on PrescriptionSubmittedFragment.
 */
public interface PrescriptionSubmittedView {

    void setStepProcessHeader();

    /**
     * Inflates the content of the featured text box; both setters below need it.
     */
    void initViews();

    /**
     * day is PrescriptionSubmittedFragment.KEY_WITH_STORE_TODAY or KEY_WITH_STORE_TOMORROW.
     */
    void setFeaturedTextBoxWithStore(ValidatePrescription validatePrescription, String day, String address2, String phone);

    /**
     * day is PrescriptionSubmittedFragment.KEY_NO_STORE_TODAY or KEY_NO_STORE_TOMORROW.
     */
    void setFeaturedTextBoxWithNoStore(String day);
}
