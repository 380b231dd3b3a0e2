package com.ixvito.android.feature.signin_up.webservice.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the customer's account: its ids, the store it last used and the legal versions it
 * accepted.
 */
public class Account {

    @SerializedName("id")
    private String id;
    @SerializedName("digitalId")
    private String digitalId;
    @SerializedName("cachedStoreId")
    private String cachedStoreId;
    @SerializedName("privacyPolicy")
    private PrivacyPolicy privacyPolicy;

    public String getId() {
        return id;
    }

    public String getDigitalId() {
        return digitalId;
    }

    public String getCachedStoreId() {
        return cachedStoreId;
    }

    /**
     * Null when the account has accepted no version yet.
     */
    public PrivacyPolicy getPrivacyPolicy() {
        return privacyPolicy;
    }
}
