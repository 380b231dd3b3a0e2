/*
 * Gson fills the five parts from the matching top-level JSON keys by reflection. The class has no
 * setters, so the app only reads the parsed record through the getters.
 */
package com.ixvito.android.feature.signin_up.webservice.getCustomer;

import com.google.gson.annotations.SerializedName;
import com.ixvito.android.feature.signin_up.webservice.common.Account;
import com.ixvito.android.feature.signin_up.webservice.common.Communication;
import com.ixvito.android.feature.signin_up.webservice.common.Link;
import com.ixvito.android.feature.signin_up.webservice.common.Login;
import com.ixvito.android.feature.signin_up.webservice.common.Profile;

/**
 * Gson model of the whole customer record. Any part may be null when the server leaves it out.
 */
public class GetCustomerResponse {

    @SerializedName("login")
    private Login login;
    @SerializedName("account")
    private Account account;
    @SerializedName("profile")
    private Profile profile;
    @SerializedName("link")
    private Link link;
    /**
     * Communication is absent from the sign in reply. SignUpResponse carries it too, but has no
     * link.
     */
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

    public Link getLink() {
        return link;
    }

    public Communication getCommunication() {
        return communication;
    }
}
