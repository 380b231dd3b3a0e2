/*
 * Declares the single Retrofit call for email validation; its Observable emits the raw Response,
 * so callers see the HTTP status beside the QASResponse body.
 */
package com.ixvito.android.feature.signin_up.webservice;

import com.ixvito.android.feature.signin_up.webservice.qas.request.QASRequestBody;
import com.ixvito.android.feature.signin_up.webservice.qas.response.QASResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * E-mail address check. The reply's certainty tells whether the address can receive mail.
 */
public interface QASService {

    /**
     * The caller supplies Auth-Token on each request; the JSON content type is fixed here.
     */
    @POST("/rest/qas/email/validate")
    @Headers("Content-Type: application/json")
    Observable<Response<QASResponse>> qas(
            @Header("Auth-Token") String authToken,
            @Body QASRequestBody qasRequestBody);
}
