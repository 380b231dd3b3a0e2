/*
 * Wraps the refill service so that each call's Retrofit Response becomes either the parsed body or
 * an error. Both methods apply the same acceptance rule and build the error message the same way,
 * so callers handle one shape of failure. FindPrescriptionPresenterImpl subscribes to
 * validatePrescription off the main thread and shows the error's message on the form.
 */
package com.ixvito.android.feature.prescription_refill.model;

import android.text.TextUtils;

import com.ixvito.android.feature.prescription_refill.service.RefillPrescriptionService;
import com.ixvito.android.feature.prescription_refill.service.response.SubmitPrescription;
import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.ErrorMappingUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Response;

/**
 * Calls for the refill flow: find the prescription, then submit it for pickup. A reply that is
 * not a 200 or that carries a fault code ends in an error whose message can be shown as is; a
 * network failure stays an IOException.
 */
public class RefillPrescriptionModel {

    /**
     * A fixed value passed first in both service calls, next to BuildConstant.OS_VERSION.
     */
    private static final String APP_VERSION = "3.0.2";

    private RefillPrescriptionService mRefillPrescriptionService;

    public RefillPrescriptionModel(RefillPrescriptionService refillPrescriptionService) {
        mRefillPrescriptionService = refillPrescriptionService;
    }

    /**
     * The three values go to the service unchanged; FindPrescriptionPresenterImpl has already
     * stripped the phone number to its digits.
     */
    public Observable<ValidatePrescription> validatePrescription(String pharmacyNumber, String prescriptionNumber,
                                                                 String phoneNumber) {
        return mRefillPrescriptionService.validatePrescription(APP_VERSION, BuildConstant.OS_VERSION,
                pharmacyNumber, prescriptionNumber, phoneNumber)
                .flatMap(new Function<Response<ValidatePrescription>, Observable<ValidatePrescription>>() {
                    @Override
                    public Observable<ValidatePrescription> apply(Response<ValidatePrescription> response) {
                        final ValidatePrescription prescription = response.body();
                        // TextUtils.isEmpty is true for both null and "", so a 200 with a body and
                        // no fault code passes; a 200 with a null body or a fault code, or any
                        // other status, goes to the error branch.
                        if (response.code() == 200 && prescription != null && TextUtils.isEmpty(prescription.faultCode)) {
                            return Observable.just(prescription);
                        }
                        // The message is built from the status code and the body's message, or
                        // from null when there is no body.
                        return Observable.error(new Exception(ErrorMappingUtils.getMessageForErrorCode(response.code(),
                                prescription != null ? prescription.message : null)));
                    }
                });
    }

    /**
     * pickupDay is 0 for today and 1 for tomorrow.
     */
    public Observable<SubmitPrescription> submitPrescription(int pickupDay, String storePhone, String pharmacyNumber,
                                                             String prescriptionNumber) {
        // Same accept rule and error building as validatePrescription; pickupDay and the other
        // values pass through unchanged.
        return mRefillPrescriptionService.submitPrescription(APP_VERSION, BuildConstant.OS_VERSION,
                pickupDay, storePhone, pharmacyNumber, prescriptionNumber)
                .flatMap(new Function<Response<SubmitPrescription>, Observable<SubmitPrescription>>() {
                    @Override
                    public Observable<SubmitPrescription> apply(Response<SubmitPrescription> response) {
                        final SubmitPrescription submitPrescription = response.body();
                        if (response.code() == 200 && submitPrescription != null && TextUtils.isEmpty(submitPrescription.faultCode)) {
                            return Observable.just(submitPrescription);
                        }
                        return Observable.error(new Exception(ErrorMappingUtils.getMessageForErrorCode(response.code(),
                                submitPrescription != null ? submitPrescription.message : null)));
                    }
                });
    }
}
