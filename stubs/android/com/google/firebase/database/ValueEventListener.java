/*
 * Stand-in for Firebase Realtime Database's ValueEventListener (the database is not served by any
 * registry): hears the whole value at a location.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
