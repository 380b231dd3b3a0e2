/*
 * Stand-in for Firebase Auth: no registry serves it, and its sign-in needs Google's servers. A
 * custom token is a JWT that the app's own web service signs; here its payload is read and its
 * "uid" claim becomes the signed-in user. The signature is not checked, since the service's key
 * is not known here.
 */
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {

    private static FirebaseAuth sInstance;

    private FirebaseUser mCurrentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    /**
     * Null while nobody is signed in.
     */
    public synchronized FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Completes at once: successfully when the token is a JWT whose payload names a uid, else
     * with a FirebaseException and the current user left unchanged.
     */
    public synchronized Task<AuthResult> signInWithCustomToken(String token) {
        String[] parts = token != null ? token.split("\\.") : new String[0];
        if (parts.length != 3) {
            return Tasks.forException(new FirebaseException("The custom token format is incorrect"));
        }
        try {
            JSONObject payload = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8"));
            String uid = payload.optString("uid");
            if (uid.isEmpty()) {
                return Tasks.forException(new FirebaseException("The custom token has no uid claim"));
            }
            mCurrentUser = new FirebaseUser(uid);
            return Tasks.<AuthResult>forResult(new AuthResult() {
            });
        } catch (JSONException | IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return Tasks.forException(new FirebaseException("The custom token format is incorrect", e));
        }
    }

    public synchronized void signOut() {
        mCurrentUser = null;
    }
}
