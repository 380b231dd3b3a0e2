package com.ixvito.android.base;

import com.ixvito.android.feature.home.view.PermissionListener;

/**
 * Base interface for all the views in the project.
 */

public interface BaseView {

    /**
     * Shows progress UI with given message and a default cancelable as 'true'.
     *
     * @param message is the text to show in the progress UI.
     */
    void showProgress(String message);

    /**
     * Shows progress UI with given message
     *
     * @param message    is the text to show in the progress UI.
     * @param cancelable cancelable is used to show progress bar is cancelable or not
     */
    void showProgress(String message, boolean cancelable);

    /**
     * Dismisses progress UI.
     */
    void dismissProgress();

    /**
     * shows a simple Toast with given message.
     *
     * @param message is the message to show in the toast.
     */
    void showToast(String message);

    /**
     * shows a simple alert message box with given message.
     *
     * @param message is the message to show in the alert
     */
    void showAlert(String message);

    /**
     * Disables touch events of the view.
     */
    void disableTouch();

    /**
     * Enables touch events of the view.
     */
    void enableTouch();

    /**
     * Request camera permissions
     */
    void requestCameraPermissions();

    /**
     * request location permissions
     */
    void requestLocationPermissions();

    /**
     * Request permissions for calling the phone
     */
    void requestCallPhonePermissions();

    /**
     * Set permission result callbacks
     */
    void setPermissionResultListener(PermissionListener permissionListener);

    /**
     * Check for camera permission
     *
     * @return true if permission is enabled
     */
    boolean isCameraPermissionEnabled();

    /**
     * Check for the location permission
     *
     * @return true if permission is enabled
     */
    boolean isLocationPermissionEnabled();

    /**
     * Check for call phone permission
     *
     * @return true if permission is enabled
     */
    boolean isCallPhonePermissionEnabled();

    /**
     * Check whether the location permission screen has to be never ask again
     */
    boolean getNeverAskLocation();

    /**
     * Check whether the call phone permission screen has to be never ask again
     */
    boolean getNeverAskCallPermission();

    /**
     * Initiate the phone call
     *
     * @param phone Phone number
     */
    void callPhone(String phone);

    /**
     * Hide the virtual keyboard
     */
    void hideKeyboard();
}
