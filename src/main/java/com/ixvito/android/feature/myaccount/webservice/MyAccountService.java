package com.ixvito.android.feature.myaccount.webservice;

import com.ixvito.android.feature.myaccount.webservice.request.ChangePasswordRequestBody;
import com.ixvito.android.feature.signin_up.webservice.common.Communication;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Account changes of the signed-in customer, named by the login id and the "user-token" header.
 * Replies are wrapped in Response, so an error status arrives as a value with its error body.
 */
public interface MyAccountService {

    @PUT("/rest/customers/{customerLoginId}/password")
    @Headers("Content-Type: application/json")
    Observable<Response<ResponseBody>> changePassword(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("user-token") String userToken,
            @Header("Software-Signature") String softwareSignature,
            @Header("Banner-Id") int bannerId,
            @Path("customerLoginId") String customerLoginId,
            @Body ChangePasswordRequestBody changePasswordRequestBody);

    /**
     * Replaces the customer's communication choices; the reply is the choices as stored.
     */
    @PUT("/rest/customers/{customerLoginId}/communication")
    @Headers("Content-Type: application/json")
    Observable<Response<Communication>> updateCommunication(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("user-token") String userToken,
            @Header("Software-Signature") String softwareSignature,
            @Header("Banner-Id") int bannerId,
            @Path("customerLoginId") String customerLoginId,
            @Body Communication communication);
}
