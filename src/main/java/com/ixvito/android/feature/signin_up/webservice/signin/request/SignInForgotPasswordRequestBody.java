package com.ixvito.android.feature.signin_up.webservice.signin.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a password reset request; type names the kind of request, e.g. "FORGOT_PASSWORD".
 */
public class SignInForgotPasswordRequestBody {

    @SerializedName("email")
    private String email;
    @SerializedName("type")
    private String type;

    public SignInForgotPasswordRequestBody(String email, String type) {
        this.email = email;
        this.type = type;
    }
}
