/*
 * Stand-in for Firebase Realtime Database's Query (the database is not served by any registry):
 * a location, optionally ordered by a child, that listeners attach to.
 */
package com.google.firebase.database;

import java.util.List;

public class Query {

    final FirebaseDatabase mDatabase;
    final List<String> mPath;
    final String mOrderByChild;

    Query(FirebaseDatabase database, List<String> path, String orderByChild) {
        mDatabase = database;
        mPath = path;
        mOrderByChild = orderByChild;
    }

    public Query orderByChild(String path) {
        return new Query(mDatabase, mPath, path);
    }

    /**
     * Hears the current value, then each change of it.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        mDatabase.addListener(this, listener, false);
        return listener;
    }

    /**
     * Hears the current value once.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        mDatabase.addListener(this, listener, true);
    }

    /**
     * Hears every existing child as added, then each change among the children.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        mDatabase.addListener(this, listener, false);
        return listener;
    }

    /**
     * Detaches every registration of listener at this location, whatever its order.
     */
    public void removeEventListener(ValueEventListener listener) {
        mDatabase.removeListener(mPath, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        mDatabase.removeListener(mPath, listener);
    }
}
