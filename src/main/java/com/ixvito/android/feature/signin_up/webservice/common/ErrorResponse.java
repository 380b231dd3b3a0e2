package com.ixvito.android.feature.signin_up.webservice.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the body that the customer services send with an error status.
 */
public class ErrorResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
