package com.ixvito.android.feature.shoppinglist.service;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Interface for defining shopping list service methods.
 */
public interface ShoppingListService {

    /**
     * Requests the token that signs the customer in to the shopping list database. The reply is
     * wrapped in Response so the caller can check the HTTP status.
     */
    @POST("/rest/shoppinglistws/getJWT")
    @Headers("Content-Type: application/json")
    Observable<Response<JWTResponse>> getJWT(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Header("App-UID") String appUid,
            @Header("Authorization") String userToken,
            @Body JWTRequestBody requestBody);
}
