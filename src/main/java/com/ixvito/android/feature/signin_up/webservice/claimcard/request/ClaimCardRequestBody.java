package com.ixvito.android.feature.signin_up.webservice.claimcard.request;

import com.google.gson.annotations.SerializedName;

/**
 * Gson body of a card claim. The card is checked against the zip code and, when given, the e-mail
 * address or phone number on file for it.
 */
public class ClaimCardRequestBody {

    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("zipCode")
    private String zipCode;
    /**
     * Null is left out of the JSON.
     */
    @SerializedName("emailOrPhone")
    private String emailOrPhone;

    public ClaimCardRequestBody(String cardNumber, String zipCode, String emailOrPhone) {
        this.cardNumber = cardNumber;
        this.zipCode = zipCode;
        this.emailOrPhone = emailOrPhone;
    }
}
