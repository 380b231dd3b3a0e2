package com.ixvito.android.feature.stores.webservice;

import com.ixvito.android.feature.stores.webservice.response.Store;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Interface for defining store service methods.
 */
public interface StoresService {

    /**
     * Requests every store of the given banner. Wrapping the list in Response lets the caller read
     * the HTTP status, since non-2xx replies are emitted as values instead of errors.
     *
     * @return response holding the stores of the banner
     */
    @GET("/rest/storews/getStores/{bannerId}")
    @Headers("Content-Type: application/json")
    Observable<Response<List<Store>>> getStores(
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Path("bannerId") int bannerId);
}
