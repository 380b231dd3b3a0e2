/*
 * Holds the four address parts under the JSON keys given. The constructor sets all of them for an
 * outgoing profile, and Gson fills the same fields when it parses a reply.
 */
package com.ixvito.android.feature.signin_up.webservice.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a profile's postal address.
 */
public class Address {

    @SerializedName("streetAddress")
    private String streetAddress;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    /**
     * The key is all lowercase "zipcode", unlike the "zipCode" key of the card claim body.
     */
    @SerializedName("zipcode")
    private String zipcode;

    public Address(String streetAddress, String city, String state, String zipcode) {
        this.streetAddress = streetAddress;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
    }

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }
}
