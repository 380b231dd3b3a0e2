/*
 * Retrofit interface for the weekly ad flyer API, with each call returned as an RxJava Observable
 * whose request runs when subscribed. Every method sends App-Version and OS-Version headers and
 * passes the access token as a query parameter. getPublications lists publications for a banner
 * and store, getProducts lists the products of one publication by numeric id, and
 * getWeeklyAdDetails fetches a single product. Each @GET holds an absolute URL, which Retrofit
 * uses in place of any base URL.
 */
package com.ixvito.android.feature.weeklyad.webservice;

import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.feature.weeklyad.webservice.response.Publication;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeeklyAdService {

    // FLIPP - Weekly ad
    @GET("https://api.flipp.com//flyerkit/v4.0/publications/{wishabi_banner_id}")
    @Headers("Content-Type: application/json")
    Observable<List<Publication>> getPublications(@Header("App-Version") String appVersion,
                                             @Header("OS-Version") String osVersion,
                                             @Path("wishabi_banner_id") String banner,
                                             @Query("store_code") String storeCode,
                                             @Query("locale") String locale,
                                             @Query("access_token") String storeToken,
                                                  @Query("display_type") String displayType);
    /**
     * Asks for a JSON response, and the long flyerId fills the publication segment of the path.
     */
    @Headers("Accept: application/json")
    @GET("https://api.flipp.com//flyerkit/v4.0/publication/{flyerId}/products")
    Observable<List<Product>> getProducts(@Header("App-Version") String appVersion,
                                @Header("OS-Version") String osVersion,
                                @Path("flyerId") long flyerId,
                                @Query("access_token") String storeToken);

    /**
     * Unlike the other two calls, this one also sends an Authorization header and emits one
     * Product, not a list.
     */
    @GET("https://api.flipp.com/flyerkit/v4.0/product/{attributeId}")
    @Headers("Content-Type: application/json")
    Observable<Product> getWeeklyAdDetails(
            @Header("Authorization") String TOKEN,
            @Header("App-Version") String appVersion,
            @Header("OS-Version") String osVersion,
            @Path("attributeId") String attributeId,
            @Query("access_token") String storeToken);
}
