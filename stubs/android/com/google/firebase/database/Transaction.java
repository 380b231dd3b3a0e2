/*
 * Stand-in for Firebase Realtime Database's Transaction (the database is not served by any
 * registry). The in-memory database runs doTransaction once, on the current value, and commits
 * its result before any other write.
 */
package com.google.firebase.database;

public class Transaction {

    public static Result success(MutableData resultData) {
        return new Result(true, resultData);
    }

    public interface Handler {

        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {

        final boolean mSuccess;
        final MutableData mData;

        private Result(boolean success, MutableData data) {
            mSuccess = success;
            mData = data;
        }
    }
}
