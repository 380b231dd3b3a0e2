package com.ixvito.android.feature.prescription_refill.presenter;

import com.ixvito.android.feature.prescription_refill.view.PrescriptionView;

/**
 * Sets up the app bar of the refill flow and opens its first step.
 */
public class PrescriptionPresenterImpl implements PrescriptionPresenter {

    private PrescriptionView mView;

    public PrescriptionPresenterImpl() {
    }

    @Override
    public void attachView(PrescriptionView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad() {
        mView.initAppBar();
        mView.setAppBarListener();
        mView.launchFragment();
    }
}
