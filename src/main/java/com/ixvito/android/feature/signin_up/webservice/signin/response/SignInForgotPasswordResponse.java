package com.ixvito.android.feature.signin_up.webservice.signin.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of an accepted password reset request; the token identifies the reset.
 */
public class SignInForgotPasswordResponse {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
