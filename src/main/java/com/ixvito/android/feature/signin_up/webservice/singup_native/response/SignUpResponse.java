/*
 * Gson fills the four parts from the matching top-level keys of the sign up reply. With no
 * setters, the app only reads them through the getters, and any part missing from the JSON stays
 * null.
 */
package com.ixvito.android.feature.signin_up.webservice.singup_native.response;

import com.google.gson.annotations.SerializedName;
import com.ixvito.android.feature.signin_up.webservice.common.Account;
import com.ixvito.android.feature.signin_up.webservice.common.Communication;
import com.ixvito.android.feature.signin_up.webservice.common.Login;
import com.ixvito.android.feature.signin_up.webservice.common.Profile;

/**
 * Gson model of a successful sign up: the new customer's login, account, profile and communication choices.
 */
public class SignUpResponse {

    /**
     * Unlike the card claim and customer replies, this model has no link field, so Gson skips a
     * "link" key in the JSON.
     */
    @SerializedName("login")
    private Login login;
    @SerializedName("account")
    private Account account;
    @SerializedName("profile")
    private Profile profile;
    @SerializedName("communication")
    private Communication communication;

    public Login getLogin() {
        return login;
    }

    public Account getAccount() {
        return account;
    }

    public Profile getProfile() {
        return profile;
    }

    public Communication getCommunication() {
        return communication;
    }
}
