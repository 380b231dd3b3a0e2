package com.ixvito.android.feature.home.view;

import android.Manifest;

/**
 * Receives the outcome of the runtime permission requests made through BaseFragment and
 * BaseActivity. Each array holds the permissions asked together for one feature.
 */
public interface PermissionListener {

    String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};

    String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    String[] PERMISSION_CALL_PHONE = {Manifest.permission.CALL_PHONE};

    /**
     * @param isGranted true when every camera permission is granted
     */
    void onCameraPermissionResult(boolean isGranted);

    /**
     * @param isGranted true when every location permission is granted
     */
    void onLocationPermissionResult(boolean isGranted);

    /**
     * @param isGranted true when the call phone permission is granted
     */
    void onCallPhonePermissionResult(boolean isGranted);
}
