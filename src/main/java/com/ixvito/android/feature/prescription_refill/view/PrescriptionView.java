package com.ixvito.android.feature.prescription_refill.view;

/**
 * Callbacks the prescription presenter drives on PrescriptionActivity, the host of the refill
 * flow.
 */
public interface PrescriptionView {

    void initAppBar();

    void setAppBarListener();

    /**
     * Opens the first step, finding the prescription.
     */
    void launchFragment();
}
