/*
 * Stand-in for the Facebook SDK's Profile (see FacebookSdk for why). Besides the public profile
 * it holds the email and location the Graph "me" request answers with, so one Profile is the
 * whole local account that LoginManager signs in as.
 */
package com.facebook;

import android.net.Uri;

public final class Profile {

    private static Profile sCurrentProfile;

    private final String mId;
    private final String mFirstName;
    private final String mLastName;
    private final Uri mPictureUri;
    private final String mEmail;
    private final String mZipCode;
    private final String mCity;
    private final String mState;

    /**
     * Any value but the id may be null, as when the user withholds it from Facebook.
     */
    public Profile(String id, String firstName, String lastName, Uri pictureUri, String email,
                   String zipCode, String city, String state) {
        mId = id;
        mFirstName = firstName;
        mLastName = lastName;
        mPictureUri = pictureUri;
        mEmail = email;
        mZipCode = zipCode;
        mCity = city;
        mState = state;
    }

    /**
     * Null until a login has loaded the profile, and again after logOut.
     */
    public static synchronized Profile getCurrentProfile() {
        return sCurrentProfile;
    }

    /**
     * Tells every tracking ProfileTracker when the profile changes.
     */
    public static void setCurrentProfile(Profile profile) {
        Profile oldProfile;
        synchronized (Profile.class) {
            oldProfile = sCurrentProfile;
            sCurrentProfile = profile;
        }
        if (oldProfile != profile) {
            ProfileTracker.notifyCurrentProfileChanged(oldProfile, profile);
        }
    }

    public String getId() {
        return mId;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    /**
     * The picture the account was given, whatever size is asked; null when it has none.
     */
    public Uri getProfilePictureUri(int width, int height) {
        return mPictureUri;
    }

    String getEmail() {
        return mEmail;
    }

    String getZipCode() {
        return mZipCode;
    }

    String getCity() {
        return mCity;
    }

    String getState() {
        return mState;
    }
}
