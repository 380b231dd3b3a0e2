/*
 * Checks the chosen pickup day, sends the refill through RefillPrescriptionModel and turns the
 * outcome into view calls. attachView must come before onFirstLoad or submitPrescription, since
 * both call mView directly. The request runs on the prescription scheduler and its result is
 * handled on the main thread, where the view may be touched.
 */
package com.ixvito.android.feature.prescription_refill.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.prescription_refill.model.RefillPrescriptionModel;
import com.ixvito.android.feature.prescription_refill.service.response.SubmitPrescription;
import com.ixvito.android.feature.prescription_refill.view.PickupTimeView;
import com.ixvito.android.utils.SVSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

/**
 * Submits the refill for pickup today or tomorrow and moves on to the submitted step.
 */
public class PickupTimePresenterImpl implements PickupTimePresenter {

    /**
     * Match the 0 and 1 documented on the interface; the day is passed to the model unchanged.
     */
    private static final int PICKUP_TODAY = 0;
    private static final int PICKUP_TOMORROW = 1;

    // Keys PickupTimeFragment.showErrorMessage maps to its texts.
    private static final String KEY_ERROR_MSG = "errorMsg";
    /**
     * Used only when the failure is an IOException.
     */
    private static final String KEY_NETWORK_ISSUE = "networkIssue";

    private PickupTimeView mView;
    private RefillPrescriptionModel mRefillPrescriptionModel;

    public PickupTimePresenterImpl(RefillPrescriptionModel refillPrescriptionModel) {
        mRefillPrescriptionModel = refillPrescriptionModel;
    }

    @Override
    public void attachView(PickupTimeView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad() {
        mView.initViews();
        mView.setRadioButtonClickListener();
        mView.setSubmitButtonClickListener();
    }

    /**
     * Only today (0) and tomorrow (1) can be submitted; anything else asks the user to choose a
     * pickup time. A network failure and a refused refill show their own messages.
     */
    @Override
    public void submitPrescription(int pickupDay, String storePhone, String pharmacyNumber, String prescriptionNumber) {
        // For example, pickupDay 2 shows the "errorMsg" text and returns before saving mode is set
        // or any request is made.
        if (pickupDay != PICKUP_TODAY && pickupDay != PICKUP_TOMORROW) {
            mView.showErrorMessage(KEY_ERROR_MSG);
            return;
        }
        // Each outcome path below calls resetSavingMode, so the screen leaves saving mode whether
        // the submit succeeds or fails.
        mView.setSavingMode();
        mRefillPrescriptionModel.submitPrescription(pickupDay, storePhone, pharmacyNumber, prescriptionNumber)
                .subscribeOn(SVSchedulers.getPrescriptionScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<SubmitPrescription>() {
                    @Override
                    public void onNext(SubmitPrescription submitPrescription) {
                        // The reply's fields are not read; any emitted reply counts as success and
                        // opens the submitted step.
                        mView.resetSavingMode();
                        mView.launchFragment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure is logged before its message is chosen.
                        Crashlytics.logException(e);
                        mView.resetSavingMode();
                        // IOException is tested first, so a transport failure shows the network
                        // text even when it carries a message.
                        if (e instanceof IOException) {
                            mView.showErrorMessage(KEY_NETWORK_ISSUE);
                        } else if (!TextUtils.isEmpty(e.getMessage())) {
                            mView.showNetworkError(e.getMessage());
                        } else {
                            mView.showErrorMessage(KEY_ERROR_MSG);
                        }
                    }

                    // Nothing to do here; onNext has already moved on.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
