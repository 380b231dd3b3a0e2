package com.ixvito.android.feature.fuelrewards.service;

import com.ixvito.android.feature.fuelrewards.service.reponse.Rewards;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Interface for defining fuel rewards service methods. Replies are wrapped in Response, so the
 * caller reads the HTTP status and non-2xx replies arrive as values.
 */
public interface FuelRewardsService {

    /**
     * Requests the fuel balance of the rewards card with the given digital id.
     */
    @GET("/rest/fuelrewardsws/getFuelRewards/{bannerId}/{digitalId}")
    @Headers("Content-Type: application/json")
    Observable<Response<Rewards>> getFuelRewards(
            @Header("Authorization") String userToken,
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Path("bannerId") int bannerId,
            @Path("digitalId") String digitalId);

    /**
     * Removes the rewards card with the given digital id from the customer's account. The reply
     * body is left unparsed.
     */
    @DELETE("/rest/fuelrewardsws/removeRewardsCard/{bannerId}/{customerLoginId}/{digitalId}")
    @Headers("Content-Type: application/json")
    Observable<Response<ResponseBody>> removeRewardsCard(
            @Header("Authorization") String userToken,
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Path("bannerId") int bannerId,
            @Path("customerLoginId") String customerLoginId,
            @Path("digitalId") String digitalId);
}
