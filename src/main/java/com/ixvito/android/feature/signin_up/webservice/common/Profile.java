/*
 * Carries the customer's name, contact details, nested Address, preferences and store as one Gson
 * object. The app builds it with the constructor to send it, and reads it through the getters once
 * Gson has filled it from a reply.
 */
package com.ixvito.android.feature.signin_up.webservice.common;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the customer's profile, sent whole on sign up and on every profile update.
 * The cardless id is set by the server only.
 */
public class Profile {

    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    /**
     * Serialized as a nested object with the keys of Address.
     */
    @SerializedName("address")
    private Address address;
    @SerializedName("email")
    private String email;
    @SerializedName("mobilePhone")
    private String mobilePhone;
    @SerializedName("homePhone")
    private String homePhone;
    @SerializedName("type")
    private String type;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("loyaltyCardPreference")
    private String loyaltyCardPreference;
    /**
     * Both preference fields are strings, not booleans, so whatever text is set is sent and read
     * back unchanged.
     */
    @SerializedName("rewardsNumberAsked")
    private String rewardsNumberAsked;
    @SerializedName("storeId")
    private String storeId;
    /**
     * No constructor parameter sets it, so it holds a value only on a Profile that Gson parsed
     * from a reply.
     */
    @SerializedName("cardLessId")
    private String cardLessId;

    /**
     * Takes every field except the cardless id, in declaration order. Values are stored as given,
     * with no checks, so a null argument becomes a null field.
     */
    public Profile(String firstName, String lastName, Address address, String email, String mobilePhone,
                   String homePhone, String type, String phoneNumber, String loyaltyCardPreference,
                   String rewardsNumberAsked, String storeId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
        this.email = email;
        this.mobilePhone = mobilePhone;
        this.homePhone = homePhone;
        this.type = type;
        this.phoneNumber = phoneNumber;
        this.loyaltyCardPreference = loyaltyCardPreference;
        this.rewardsNumberAsked = rewardsNumberAsked;
        this.storeId = storeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Address getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getType() {
        return type;
    }

    public String getLoyaltyCardPreference() {
        return loyaltyCardPreference;
    }

    public String getRewardsNumberAsked() {
        return rewardsNumberAsked;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getCardLessId() {
        return cardLessId;
    }
}
