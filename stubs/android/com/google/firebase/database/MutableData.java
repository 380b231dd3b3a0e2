/*
 * Stand-in for Firebase Realtime Database's MutableData (the database is not served by any
 * registry): the value a transaction reads and replaces.
 */
package com.google.firebase.database;

public class MutableData {

    Object mValue;

    MutableData(Object value) {
        mValue = value;
    }

    /**
     * A fresh copy: maps as HashMap, whole numbers as Long; null when nothing is stored.
     */
    public Object getValue() {
        return FirebaseDatabase.toPlain(mValue);
    }

    public void setValue(Object value) {
        mValue = FirebaseDatabase.normalize(value);
    }
}
