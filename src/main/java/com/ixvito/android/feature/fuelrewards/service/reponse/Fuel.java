package com.ixvito.android.feature.fuelrewards.service.reponse;

import com.google.gson.annotations.SerializedName;

/**
 * Gson class for the "fuel" object: the current balance and the amount that expires on the
 * expiration date.
 */
public class Fuel {

    @SerializedName("currentBalance")
    private String currentBalance;

    @SerializedName("expirationAmount")
    private String expirationAmount;

    @SerializedName("expirationDate")
    private String expirationDate;

    public Fuel(String currentBalance, String expirationAmount, String expirationDate) {
        this.currentBalance = currentBalance;
        this.expirationAmount = expirationAmount;
        this.expirationDate = expirationDate;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getExpirationAmount() {
        return expirationAmount;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
