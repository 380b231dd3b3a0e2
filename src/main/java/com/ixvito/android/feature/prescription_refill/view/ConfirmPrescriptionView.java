package com.ixvito.android.feature.prescription_refill.view;

/**
 * Callbacks the confirm presenter drives on ConfirmPrescriptionFragment.
 */
public interface ConfirmPrescriptionView {

    void setStepProcessHeader();

    void setPrescriptionDetails();

    void initListener();
}
