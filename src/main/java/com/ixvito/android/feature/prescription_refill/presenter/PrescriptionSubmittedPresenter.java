package com.ixvito.android.feature.prescription_refill.presenter;

import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionSubmittedView;

/**
 * Presenter contract for the last step of the refill flow.
 */
public interface PrescriptionSubmittedPresenter {

    void attachView(PrescriptionSubmittedView view);

    /**
     * pickupDate is 0 for today and 1 for tomorrow; validatePrescription may be null.
     */
    void onFirstLoad(ValidatePrescription validatePrescription, int pickupDate);
}
