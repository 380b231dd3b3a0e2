/*
 * Gson-mapped rewards payload holding one fuel object under the "fuel" key; its getters pass
 * through to that object and return null when it is absent.
 */
package com.ixvito.android.feature.fuelrewards.service.reponse;

import com.google.gson.annotations.SerializedName;

public class Rewards {

    @SerializedName("fuel")
    private Fuel fuel;

    public Rewards(Fuel fuel) {
        this.fuel = fuel;
    }

    public void setFuel(Fuel fuel) {
        this.fuel = fuel;
    }

    public Fuel getFuel() {
        return fuel;
    }

    public String getExpirationDate() {
        return fuel != null ? fuel.getExpirationDate() : null;
    }

    public String getCurrentBalance() {
        return fuel != null ? fuel.getCurrentBalance() : null;
    }

    public String getExpirationAmount() {
        return fuel != null ? fuel.getExpirationAmount() : null;
    }
}
