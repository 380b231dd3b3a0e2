package com.ixvito.android.feature.signin_up.webservice.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the customer's login; its id names the customer in the later account calls.
 */
public class Login {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
