package com.ixvito.android.feature.signin_up.webservice.singup_native.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of how the new customer will sign in: "NATIVE" (e-mail and password) or "FACEBOOK".
 */
public class SignUpRequestLogin {

    @SerializedName("type")
    private String type;

    public SignUpRequestLogin(String type) {
        this.type = type;
    }
}
