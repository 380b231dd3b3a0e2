/*
 * Stand-in for Firebase Realtime Database's DatabaseError (the database is not served by any
 * registry). The in-memory database has no access rules and no network, so nothing cancels a
 * listener; the type exists for the listeners' onCancelled.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String mMessage;
    private final String mDetails;

    DatabaseError(String message, String details) {
        mMessage = message;
        mDetails = details;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDetails() {
        return mDetails;
    }
}
