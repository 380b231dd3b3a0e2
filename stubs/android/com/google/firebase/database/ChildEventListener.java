/*
 * Stand-in for Firebase Realtime Database's ChildEventListener (the database is not served by any
 * registry): hears the children of a location being added, changed, removed and moved. The
 * String is the key of the previous sibling in the query's order, or null for the first child.
 */
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
