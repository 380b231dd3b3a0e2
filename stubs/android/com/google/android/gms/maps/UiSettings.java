/*
 * Stand-in for Play services maps' UiSettings: the maps library needs the Google Play services app,
 * which this machine lacks. Keeps the map's UI switches.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mMapToolbarEnabled = true;

    UiSettings() {
    }

    /**
     * The toolbar offers directions to a tapped marker; the stand-in only keeps the switch.
     */
    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }
}
