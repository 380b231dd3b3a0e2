/*
 * Stand-in for Play services maps' BitmapDescriptor: the maps library needs the Google Play
 * services app, which this machine lacks. Describes a marker's pin by its colour.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int mColor;

    BitmapDescriptor(int color) {
        mColor = color;
    }

    /**
     * The pin colour; read by the stand-in map when it draws the marker.
     */
    public int getColor() {
        return mColor;
    }
}
