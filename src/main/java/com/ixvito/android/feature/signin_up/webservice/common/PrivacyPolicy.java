package com.ixvito.android.feature.signin_up.webservice.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the privacy policy and terms of use versions that the customer accepted.
 */
public class PrivacyPolicy {

    @SerializedName("privacyPolicy")
    private String privacyPolicy;
    @SerializedName("termsOfUse")
    private String termsOfUse;

    public PrivacyPolicy(String privacyPolicy, String termsOfUse) {
        this.privacyPolicy = privacyPolicy;
        this.termsOfUse = termsOfUse;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getTermsOfUse() {
        return termsOfUse;
    }
}
