/*
 * Stand-in for Firebase Auth's AuthResult (Firebase Auth is not served by any registry): the
 * result type of a sign-in task. The app reads the signed-in user from FirebaseAuth instead.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
