package com.ixvito.android.feature.signin_up.webservice.claimcard;

import com.google.gson.annotations.SerializedName;
import com.ixvito.android.feature.signin_up.webservice.common.Account;
import com.ixvito.android.feature.signin_up.webservice.common.Link;
import com.ixvito.android.feature.signin_up.webservice.common.Login;
import com.ixvito.android.feature.signin_up.webservice.common.Profile;

/**
 * Gson model of a claimed card: the customer as it stands after the claim, with the linked account if the card belongs to another one.
 */
public class ClaimCardResponse {

    @SerializedName("login")
    private Login login;
    @SerializedName("account")
    private Account account;
    @SerializedName("profile")
    private Profile profile;
    @SerializedName("link")
    private Link link;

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
}
