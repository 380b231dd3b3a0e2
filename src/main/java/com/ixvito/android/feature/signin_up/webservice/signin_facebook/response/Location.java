package com.ixvito.android.feature.signin_up.webservice.signin_facebook.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the Graph user's location page; its own "location" object holds the address
 * parts.
 */
public class Location {

    @SerializedName("location")
    private LocationDetails locationDetails;

    public LocationDetails getLocationDetails() {
        return locationDetails;
    }
}
