/*
 * Stand-in for Play services location's LocationCallback (the Google Play services app is
 * missing here): hears location updates.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
