package com.ixvito.android.feature.signin_up.webservice.signin_native.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a sign in; the credentials themselves travel in the Authorization header.
 */
public class SignInRequestBody {

    @SerializedName("login")
    private SignInRequestLogin login;

    public SignInRequestBody(SignInRequestLogin login) {
        this.login = login;
    }
}
