/*
 * Stand-in for Firebase Realtime Database's ServerValue (the database is not served by any
 * registry): a placeholder that the database replaces with its clock, in milliseconds, when the
 * value is written.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
