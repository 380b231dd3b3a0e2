package com.ixvito.android.feature.prescription_refill.presenter;

import com.ixvito.android.feature.prescription_refill.view.ConfirmPrescriptionView;

/**
 * Presenter contract for the confirm step of the refill flow.
 */
public interface ConfirmPrescriptionPresenter {

    void attachView(ConfirmPrescriptionView view);

    void onFirstLoad();
}
