/*
 * Stand-in for Play services maps' Marker: the maps library needs the Google Play services app,
 * which this machine lacks. A marker the stand-in GoogleMap keeps and draws.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final BitmapDescriptor mIcon;

    /**
     * Made by the stand-in GoogleMap.addMarker; a position is required, as in the maps API.
     */
    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        // Without an icon the pin is the default red one (hue 0).
        mIcon = options.getIcon() != null ? options.getIcon() : BitmapDescriptorFactory.defaultMarker(0f);
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * The pin colour the stand-in map draws this marker in.
     */
    public int getColor() {
        return mIcon.getColor();
    }
}
