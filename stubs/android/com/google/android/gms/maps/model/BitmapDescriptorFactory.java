/*
 * Stand-in for Play services maps' BitmapDescriptorFactory: the maps library needs the Google Play
 * services app, which this machine lacks. Default markers are pins of the given hue.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {

    public static final float HUE_GREEN = 120.0f;

    private BitmapDescriptorFactory() {
    }

    /**
     * A pin of the given hue (0-360 degrees) at full saturation; the default pin is red.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 1f, 0.85f}));
    }
}
