/*
 * Stand-in for Play services maps' OnMapReadyCallback: the maps library needs the Google Play
 * services app, which this machine lacks. Told once the stand-in map is ready to use.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
