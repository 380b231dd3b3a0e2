package com.ixvito.android.feature.prescription_refill.presenter;

import com.ixvito.android.feature.prescription_refill.view.PickupTimeView;

/**
 * Presenter contract for the pickup step of the refill flow.
 */
public interface PickupTimePresenter {

    void attachView(PickupTimeView view);

    void onFirstLoad();

    /**
     * pickupDay is 0 for today and 1 for tomorrow.
     */
    void submitPrescription(int pickupDay, String storePhone, String pharmacyNumber, String prescriptionNumber);
}
