/*
 * Stand-in for Play services location's LocationSettingsResponse (the Google Play services app is
 * missing here): the result of a settings check that passed.
 */
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
