package com.ixvito.android.feature.signin_up.webservice.signin_native.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of how the customer signs in: "NATIVE" (e-mail and password) or "FACEBOOK".
 */
public class SignInRequestLogin {

    @SerializedName("type")
    private String type;

    public SignInRequestLogin(String type) {
        this.type = type;
    }
}
