package com.ixvito.android.feature.prescription_refill.presenter;

import android.text.TextUtils;

import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionSubmittedFragment;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionSubmittedView;
import com.ixvito.android.utils.Utils;

/**
 * Tells the user when and where the refill can be picked up: with the pharmacy's store when the
 * prescription named one, else only the day.
 */
public class PrescriptionSubmittedPresenterImpl implements PrescriptionSubmittedPresenter {

    private static final int PICKUP_TODAY = 0;

    private PrescriptionSubmittedView mView;

    public PrescriptionSubmittedPresenterImpl() {
    }

    @Override
    public void attachView(PrescriptionSubmittedView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad(ValidatePrescription validatePrescription, int pickupDate) {
        mView.setStepProcessHeader();
        mView.initViews();
        boolean today = pickupDate == PICKUP_TODAY;
        if (validatePrescription != null && !TextUtils.isEmpty(validatePrescription.storeName)) {
            // Same address line as the confirm step: "City, ST 12345", or "City, ST" without a zip.
            String address2 = validatePrescription.storeCity + ", " + validatePrescription.storeState;
            if (validatePrescription.storeZip != null) {
                address2 = address2 + " " + validatePrescription.storeZip;
            }
            mView.setFeaturedTextBoxWithStore(validatePrescription,
                    today ? PrescriptionSubmittedFragment.KEY_WITH_STORE_TODAY : PrescriptionSubmittedFragment.KEY_WITH_STORE_TOMORROW,
                    address2, Utils.formatPhoneNumber(validatePrescription.storePhone));
        } else {
            mView.setFeaturedTextBoxWithNoStore(
                    today ? PrescriptionSubmittedFragment.KEY_NO_STORE_TODAY : PrescriptionSubmittedFragment.KEY_NO_STORE_TOMORROW);
        }
    }
}
