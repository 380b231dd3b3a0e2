/*
 * Stand-in for Play services location's LocationSettingsStatusCodes (the Google Play services app
 * is missing here): RESOLUTION_REQUIRED comes from CommonStatusCodes of the real
 * play-services-basement.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    /**
     * The settings can't be fixed from a dialog.
     */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
