/*
 * Holds eight contact strings as a plain mutable bean. Each field has its own getter and setter,
 * and nothing is checked, trimmed or copied. Every field stays null until its setter runs, so a
 * reader must handle null for any value the form never set.
 */
package com.ixvito.android.feature.signin_up.model;

/**
 * The contact details a form collects, handed to SignInUpModel to become a profile. The e-mail
 * address stays null when the form has no e-mail field.
 */
public class ContactInfo {

    /**
     * The fields are independent: no setter touches another field, so a partly filled object is a
     * normal state.
     */
    private String mFirstName;
    private String mLastName;
    private String mAddress;
    private String mCity;
    private String mState;
    private String mZipCode;
    private String mEmailAddress;
    private String mPhoneNumber;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getZipCode() {
        return mZipCode;
    }

    /**
     * This setter is named setZipCod and is the only writer of mZipCode. Code that fills this
     * object must call it by that name, or getZipCode returns null.
     */
    public void setZipCod(String zipCode) {
        mZipCode = zipCode;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        mEmailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }
}
