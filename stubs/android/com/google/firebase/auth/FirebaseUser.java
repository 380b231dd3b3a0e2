/*
 * Stand-in for Firebase Auth's FirebaseUser (Firebase Auth is not served by any registry): the
 * signed-in user, known by the uid its custom token named.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String mUid;

    FirebaseUser(String uid) {
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }
}
