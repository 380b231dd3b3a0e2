package com.ixvito.android.feature.prescription_refill.presenter;

import com.ixvito.android.feature.prescription_refill.view.PrescriptionView;

/**
 * Presenter contract for the activity that hosts the refill flow.
 */
public interface PrescriptionPresenter {

    void attachView(PrescriptionView view);

    void onFirstLoad();
}
