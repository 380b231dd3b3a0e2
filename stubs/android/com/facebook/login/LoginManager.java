/*
 * Stand-in for the Facebook SDK's LoginManager (see com.facebook.FacebookSdk for why). A login
 * signs in as the local account this device has been given (setLocalAccount) instead of asking
 * the Facebook app: it makes a local access token for that account, reports it to the registered
 * callback and then loads the account as the current profile. With no local account the login
 * fails.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    private static LoginManager sInstance;

    private FacebookCallback<LoginResult> mCallback;
    private Profile mLocalAccount;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    /**
     * The Facebook account signed in on this device; null for none.
     */
    public synchronized void setLocalAccount(Profile account) {
        mLocalAccount = account;
    }

    /**
     * The login results go to this callback; a later call replaces it.
     */
    public synchronized void registerCallback(CallbackManager callbackManager,
                                              FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    /**
     * Completes later on the main thread, as the return from the Facebook app would.
     */
    public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
        FacebookSdk.sdkInitialize(activity);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                completeLogIn(permissions);
            }
        });
    }

    private void completeLogIn(Collection<String> permissions) {
        FacebookCallback<LoginResult> callback;
        Profile account;
        synchronized (this) {
            callback = mCallback;
            account = mLocalAccount;
        }
        if (callback == null) {
            return;
        }
        if (account == null) {
            callback.onError(new FacebookException("No Facebook account is signed in on this device"));
            return;
        }
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        if (currentToken != null && !currentToken.getUserId().equals(account.getId())) {
            callback.onError(new FacebookAuthorizationException("User logged in as different Facebook user."));
            return;
        }
        AccessToken accessToken = new AccessToken(UUID.randomUUID().toString(), account.getId(), permissions);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
        // As in the SDK, the profile loads after the login has been reported.
        Profile.setCurrentProfile(account);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
