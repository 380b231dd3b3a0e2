/*
 * Stand-in for the Facebook SDK's LoginResult (see com.facebook.FacebookSdk for why): what a
 * successful login hands its callback.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken mAccessToken;

    LoginResult(AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return mAccessToken;
    }
}
