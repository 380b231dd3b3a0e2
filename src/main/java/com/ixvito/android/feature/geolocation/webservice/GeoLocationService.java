package com.ixvito.android.feature.geolocation.webservice;

import com.ixvito.android.feature.geolocation.response.MyAddress;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

/**
 * Looks up the place a zip code belongs to. An unknown zip code comes back as an HTTP error, which
 * the Observable emits as an error.
 */
public interface GeoLocationService {

    @GET("/rest/geolocation/zipcodes/{zipCode}")
    @Headers("Content-Type: application/json")
    Observable<MyAddress> getMyAddress(@Path("zipCode") String zipCode);
}
