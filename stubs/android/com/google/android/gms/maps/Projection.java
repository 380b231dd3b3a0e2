/*
 * Stand-in for Play services maps' Projection: the maps library needs the Google Play services app,
 * which this machine lacks. Converts between map coordinates and the map view's pixels with the
 * Web Mercator projection the maps API uses, for the camera at the time it was taken.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    /**
     * Width of the whole world in dp at zoom 0; each zoom level doubles it.
     */
    static final double WORLD_SIZE_DP = 256.0;

    private final LatLng mTarget;
    private final double mWorldSizePx;
    private final int mWidth;
    private final int mHeight;

    Projection(LatLng target, float zoom, float density, int width, int height) {
        mTarget = target;
        mWorldSizePx = WORLD_SIZE_DP * density * Math.pow(2.0, zoom);
        mWidth = width;
        mHeight = height;
    }

    /**
     * The pixel in the map view where the point shows; the camera target is the view's centre.
     */
    public Point toScreenLocation(LatLng location) {
        double x = (mercatorX(location.longitude) - mercatorX(mTarget.longitude)) * mWorldSizePx + mWidth / 2.0;
        double y = (mercatorY(location.latitude) - mercatorY(mTarget.latitude)) * mWorldSizePx + mHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /**
     * Longitude as a fraction of the world's width, 0 at -180 degrees and 1 at 180.
     */
    static double mercatorX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /**
     * Latitude as a fraction of the world's height, 0 at the top (about 85 degrees north).
     */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /**
     * The latitude at the given fraction of the world's height; the inverse of mercatorY.
     */
    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }
}
