package com.ixvito.android.feature.signin_up.webservice.signin_native.response;

import com.google.gson.annotations.SerializedName;
import com.ixvito.android.feature.signin_up.webservice.common.Account;
import com.ixvito.android.feature.signin_up.webservice.common.Login;

/**
 * Gson model of a successful sign in; the user token comes in the reply's "user-token" header.
 */
public class SignInResponse {

    @SerializedName("login")
    private Login login;
    @SerializedName("account")
    private Account account;

    public Login getLogin() {
        return login;
    }

    public Account getAccount() {
        return account;
    }
}
