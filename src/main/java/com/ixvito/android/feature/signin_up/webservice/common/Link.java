package com.ixvito.android.feature.signin_up.webservice.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the account a claimed card links to. The reply holds no link when the card is the
 * customer's own.
 */
public class Link {

    @SerializedName("accountId")
    private String accountId;
    @SerializedName("digitalId")
    private String digitalId;
    @SerializedName("cardlessId")
    private String cardlessId;
    @SerializedName("mobilePhone")
    private String mobilePhone;
    @SerializedName("homePhone")
    private String homePhone;

    public String getAccountId() {
        return accountId;
    }

    public String getDigitalId() {
        return digitalId;
    }

    public String getCardlessId() {
        return cardlessId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getHomePhone() {
        return homePhone;
    }
}
