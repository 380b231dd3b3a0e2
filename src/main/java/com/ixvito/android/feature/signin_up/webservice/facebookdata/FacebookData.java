/*
 * Carries the Facebook user's id, access token, name, picture link and location parts between
 * screens. The Builder fills one instance field by field. writeToParcel and the Parcel constructor
 * flatten and restore the nine strings in one fixed order, and Android uses CREATOR to rebuild the
 * object from a parcel.
 */
package com.ixvito.android.feature.signin_up.webservice.facebookdata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the Facebook login gave about the user. Parcelable, so it can travel as an intent extra to
 * the screen that asks for what is missing; that screen fills in e-mail and zip code in place.
 */
public class FacebookData implements Parcelable {

    public String userId;
    public String accessToken;
    public String firstName;
    public String lastName;
    public String profilePicUrl;
    public String city;
    public String state;
    public String zipCode;
    public String email;

    /**
     * Private, so instances come only from the Builder or from a Parcel.
     */
    private FacebookData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    private FacebookData(Parcel in) {
        userId = in.readString();
        accessToken = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        profilePicUrl = in.readString();
        city = in.readString();
        state = in.readString();
        zipCode = in.readString();
        email = in.readString();
    }

    /**
     * The write order here is the contract with the Parcel constructor. Adding or moving a field
     * means changing both in the same way, or values land in the wrong fields. Null strings are
     * written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(accessToken);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(profilePicUrl);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zipCode);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        // Zero, since the object holds only strings and no file descriptors.
        return 0;
    }

    public static final Creator<FacebookData> CREATOR = new Creator<FacebookData>() {
        @Override
        public FacebookData createFromParcel(Parcel in) {
            return new FacebookData(in);
        }

        @Override
        public FacebookData[] newArray(int size) {
            return new FacebookData[size];
        }
    };

    /**
     * Any value not set stays null.
     */
    public static class Builder {

        /**
         * Every setter call works on this one instance, and build() returns it as is. Setting a
         * value after build() therefore changes the object already handed out, and a second
         * build() returns the same object.
         */
        private final FacebookData mFacebookData = new FacebookData();

        public Builder setUserId(String userId) {
            mFacebookData.userId = userId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            mFacebookData.accessToken = accessToken;
            return this;
        }

        public Builder setFirstName(String firstName) {
            mFacebookData.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            mFacebookData.lastName = lastName;
            return this;
        }

        public Builder setProfilePicUrl(String profilePicUrl) {
            mFacebookData.profilePicUrl = profilePicUrl;
            return this;
        }

        public Builder setCity(String city) {
            mFacebookData.city = city;
            return this;
        }

        public Builder setState(String state) {
            mFacebookData.state = state;
            return this;
        }

        public Builder setZipCode(String zipCode) {
            mFacebookData.zipCode = zipCode;
            return this;
        }

        public Builder setEmail(String email) {
            mFacebookData.email = email;
            return this;
        }

        public FacebookData build() {
            return mFacebookData;
        }
    }
}
