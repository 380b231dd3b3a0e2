package com.ixvito.android.feature.geolocation.model;

import com.ixvito.android.feature.geolocation.response.MyAddress;
import com.ixvito.android.feature.geolocation.webservice.GeoLocationService;

import io.reactivex.Observable;

/**
 * Finds the state and city of a zip code, for the forms that fill them in from the zip.
 */
public class GeoLocationManager {

    private GeoLocationService mGeoLocationService;

    public GeoLocationManager(GeoLocationService geoLocationService) {
        mGeoLocationService = geoLocationService;
    }

    public Observable<MyAddress> getMyAddress(String zipCode) {
        return mGeoLocationService.getMyAddress(zipCode);
    }

    /**
     * Missing values become empty strings, so the forms can test them with isEmpty.
     */
    public StateCity parseAddress(MyAddress address) {
        String state = address != null && address.getState() != null ? address.getState() : "";
        String city = address != null && address.getCity() != null ? address.getCity() : "";
        return new StateCity(state, city);
    }
}
