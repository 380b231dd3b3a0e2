/*
 * Stand-in for Play services maps' MarkerOptions: the maps library needs the Google Play services
 * app, which this machine lacks. The settings a marker is added with.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng mPosition;
    private String mTitle;
    private BitmapDescriptor mIcon;

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The icon, or null for the default red pin.
     */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
