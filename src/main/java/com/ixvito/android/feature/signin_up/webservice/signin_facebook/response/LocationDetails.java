package com.ixvito.android.feature.signin_up.webservice.signin_facebook.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the address parts of the Graph user's location; any of them may be missing.
 */
public class LocationDetails {

    @SerializedName("zip")
    private String zip;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
