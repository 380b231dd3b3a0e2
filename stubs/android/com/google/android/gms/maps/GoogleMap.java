/*
 * Stand-in for Play services maps' GoogleMap: the real map needs the Google Play services app and
 * Google's tile servers, which this machine lacks. This one keeps the markers and the camera
 * (target and zoom), draws the markers as pins on a plain background in its view, and hands a tap
 * on a pin to the marker click listener, then centres the camera on it and shows its title, as
 * the maps API does when the listener returns false.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final MapSurfaceView mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private LatLng mCameraTarget = new LatLng(0, 0);
    private float mZoom = MIN_ZOOM;
    /**
     * A bounds move asked for before the view had a size; it is applied once the size is known.
     */
    private CameraUpdate mPendingUpdate;
    private boolean mMyLocationEnabled;
    private OnMarkerClickListener mOnMarkerClickListener;
    private Marker mInfoWindowMarker;

    public interface OnMarkerClickListener {
        /**
         * Returns true when the tap is fully handled; false also centres the camera on the marker
         * and shows its title.
         */
        boolean onMarkerClick(Marker marker);
    }

    GoogleMap(MapSurfaceView view) {
        mView = view;
        mView.setMap(this);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mView.invalidate();
        return marker;
    }

    /**
     * Removes every marker and the open title window.
     */
    public void clear() {
        mMarkers.clear();
        mInfoWindowMarker = null;
        mView.invalidate();
    }

    /**
     * Needs a location permission, as the maps API does; the dot itself is not drawn here.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && mView.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mView.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        mMyLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.mBounds == null) {
            mCameraTarget = update.mTarget;
            mZoom = clampZoom(update.mZoom);
            mPendingUpdate = null;
        } else if (mView.getWidth() == 0 || mView.getHeight() == 0) {
            // Fitting needs the view's size; the move waits for the first layout.
            mPendingUpdate = update;
        } else {
            fitBounds(update.mBounds, update.mPadding);
            mPendingUpdate = null;
        }
        mView.invalidate();
    }

    /**
     * A snapshot of the current camera; it does not follow later moves.
     */
    public Projection getProjection() {
        return new Projection(mCameraTarget, mZoom, mView.getResources().getDisplayMetrics().density,
                mView.getWidth(), mView.getHeight());
    }

    /**
     * Centres on the bounds at the largest zoom at which they fit inside the padded view.
     */
    private void fitBounds(LatLngBounds bounds, int padding) {
        double west = Projection.mercatorX(bounds.southwest.longitude);
        double east = Projection.mercatorX(bounds.northeast.longitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double south = Projection.mercatorY(bounds.southwest.latitude);
        double worldSizePx = Projection.WORLD_SIZE_DP * mView.getResources().getDisplayMetrics().density;
        double width = Math.max(1, mView.getWidth() - 2 * padding);
        double height = Math.max(1, mView.getHeight() - 2 * padding);
        double zoomX = east > west ? log2(width / ((east - west) * worldSizePx)) : MAX_ZOOM;
        double zoomY = south > north ? log2(height / ((south - north) * worldSizePx)) : MAX_ZOOM;
        mZoom = clampZoom((float) Math.min(zoomX, zoomY));
        mCameraTarget = new LatLng(Projection.latitudeOf((north + south) / 2),
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /**
     * Applies a bounds move that came before the view had a size.
     */
    void onSizeChanged() {
        if (mPendingUpdate != null && mView.getWidth() > 0 && mView.getHeight() > 0) {
            CameraUpdate update = mPendingUpdate;
            mPendingUpdate = null;
            fitBounds(update.mBounds, update.mPadding);
        }
    }

    /**
     * The markers in drawing order, the last one on top.
     */
    List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    Marker getInfoWindowMarker() {
        return mInfoWindowMarker;
    }

    /**
     * A tap on a pin, or on the map itself when marker is null, which closes the title window.
     */
    void onTap(Marker marker) {
        if (marker == null) {
            mInfoWindowMarker = null;
        } else if (mOnMarkerClickListener == null || !mOnMarkerClickListener.onMarkerClick(marker)) {
            mCameraTarget = marker.getPosition();
            mInfoWindowMarker = marker.getTitle() != null ? marker : null;
        }
        mView.invalidate();
    }
}
