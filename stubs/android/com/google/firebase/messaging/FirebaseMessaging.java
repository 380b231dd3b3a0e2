/*
 * Stand-in for Firebase Cloud Messaging: the served firebase-messaging fails to load here
 * (NoClassDefFoundError for FirebaseInstanceId), and receiving pushes needs Google's servers. The
 * app only obtains the instance.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static FirebaseMessaging sInstance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }
}
