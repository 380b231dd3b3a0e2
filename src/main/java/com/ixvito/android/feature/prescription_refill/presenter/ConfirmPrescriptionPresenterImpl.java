package com.ixvito.android.feature.prescription_refill.presenter;

import com.ixvito.android.feature.prescription_refill.view.ConfirmPrescriptionView;

/**
 * Shows the found prescription; the fragment holds its data from the find step.
 */
public class ConfirmPrescriptionPresenterImpl implements ConfirmPrescriptionPresenter {

    private ConfirmPrescriptionView mView;

    public ConfirmPrescriptionPresenterImpl() {
    }

    @Override
    public void attachView(ConfirmPrescriptionView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad() {
        mView.setStepProcessHeader();
        mView.setPrescriptionDetails();
        mView.initListener();
    }
}
