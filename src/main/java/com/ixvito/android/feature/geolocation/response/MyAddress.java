package com.ixvito.android.feature.geolocation.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a zip code lookup. The state is its two-letter code.
 */
public class MyAddress {

    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
