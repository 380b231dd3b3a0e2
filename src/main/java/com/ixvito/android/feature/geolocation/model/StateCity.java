package com.ixvito.android.feature.geolocation.model;

/**
 * The state and city found for a zip code; both are empty when the lookup found none.
 */
public class StateCity {

    private String mState;
    private String mCity;

    public StateCity(String state, String city) {
        mState = state;
        mCity = city;
    }

    public String getState() {
        return mState;
    }

    public String getCity() {
        return mCity;
    }
}
