/*
 * Built once with the constructor and handed to Gson to write. The class has no getters, so it
 * only travels outward as the mutation's input object.
 */
package com.ixvito.android.feature.signin_up.webservice.graphql;

import com.google.gson.annotations.SerializedName;
import com.ixvito.android.feature.signin_up.webservice.common.PrivacyPolicy;

/**
 * Gson model of the privacy policy mutation's input: who accepts, and the versions accepted.
 */
public class InputRequestBody {

    @SerializedName("customerLoginId")
    private String customerLoginId;
    /**
     * A primitive int, so it is always written as a JSON number and never left out.
     */
    @SerializedName("bannerId")
    private int bannerId;
    @SerializedName("userToken")
    private String userToken;
    @SerializedName("softwareSignature")
    private String softwareSignature;
    /**
     * Written as a nested object with its own "privacyPolicy" and "termsOfUse" keys.
     */
    @SerializedName("privacyPolicy")
    private PrivacyPolicy privacyPolicy;

    public InputRequestBody(String customerLoginId, int bannerId, String userToken, String softwareSignature,
                            PrivacyPolicy privacyPolicy) {
        this.customerLoginId = customerLoginId;
        this.bannerId = bannerId;
        this.userToken = userToken;
        this.softwareSignature = softwareSignature;
        this.privacyPolicy = privacyPolicy;
    }
}
