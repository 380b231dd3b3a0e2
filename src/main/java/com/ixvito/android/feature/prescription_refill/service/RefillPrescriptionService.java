package com.ixvito.android.feature.prescription_refill.service;

import com.ixvito.android.feature.prescription_refill.service.response.SubmitPrescription;
import com.ixvito.android.feature.prescription_refill.service.response.ValidatePrescription;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Interface for defining prescription refill service methods. Replies are wrapped in Response, so
 * the caller reads the HTTP status and non-2xx replies arrive as values.
 */
public interface RefillPrescriptionService {

    /**
     * Checks that the prescription exists at the pharmacy for the given phone number.
     */
    @GET("/rest/pharmacyws/validatePrescription/{pharmacyNumber}/{prescriptionNumber}")
    Observable<Response<ValidatePrescription>> validatePrescription(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Path("pharmacyNumber") String pharmacyNumber,
            @Path("prescriptionNumber") String prescriptionNumber,
            @Query("phoneNumber") String phoneNumber);

    /**
     * Orders the refill for pickup today (0) or tomorrow (1).
     */
    @FormUrlEncoded
    @POST("/rest/pharmacyws/submitPrescription")
    Observable<Response<SubmitPrescription>> submitPrescription(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Field("pickupDay") int pickupDay,
            @Field("storePhone") String storePhone,
            @Field("pharmacyNumber") String pharmacyNumber,
            @Field("prescriptionNumber") String prescriptionNumber);
}
