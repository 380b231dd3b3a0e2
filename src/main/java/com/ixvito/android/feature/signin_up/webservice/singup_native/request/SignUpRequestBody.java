package com.ixvito.android.feature.signin_up.webservice.singup_native.request;

import com.google.gson.annotations.SerializedName;
import com.ixvito.android.feature.signin_up.webservice.common.Profile;

/**
 * Gson body of a sign up: the login type and the first profile; the credentials travel in the
 * Authorization header.
 */
public class SignUpRequestBody {

    @SerializedName("login")
    private SignUpRequestLogin login;
    @SerializedName("profile")
    private Profile profile;

    public SignUpRequestBody(SignUpRequestLogin login, Profile profile) {
        this.login = login;
        this.profile = profile;
    }
}
