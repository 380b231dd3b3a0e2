/*
 * Wraps the fused location provider: the constructor builds one high-accuracy request and a
 * callback that stores the latest fix and forwards it to every registered LocationInterface.
 * Listeners register through the public requestLocationUpdates, which first checks device location
 * settings; on success, and with a location permission granted, it starts updates, while a
 * resolvable failure may open the settings dialog tagged with REQUEST_CHECK_SETTINGS.
 * removeLocationUpdates drops a listener and stops the provider once none remain, so one provider
 * subscription is shared by all listeners.
 */
package com.ixvito.android.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocationHelper {

	/**
	 * Request code for the dialog started by startResolutionForResult; the caller's Activity sees
	 * it in onActivityResult.
	 */
	public static final int REQUEST_CHECK_SETTINGS = 105;
	/**
	 * Milliseconds, so updates are asked for about every 5 seconds; the next constant is a
	 * distance in meters, so moves under 10 m bring no update.
	 */
	private static final int LOCATION_UPDATE_INTERVAL = 5000;
	private static final int LOCATION_DISPLACEMENT = 10;

	private static final String TAG = "LocationHelper";

	private FusedLocationProviderClient fusedLocationProviderClient;
	private SettingsClient mSettingsClient;
	private LocationRequest locationRequest;
	private LocationSettingsRequest mLocationSettingsRequest;
	private LocationCallback locationCallback;
	private Location currentLocation;
	private Context mContext;

	/**
	 * Copy-on-write, so the callback's loop runs over a snapshot and a listener may add or remove
	 * itself inside onLocationUpdated without a ConcurrentModificationException.
	 */
	private CopyOnWriteArrayList<LocationInterface> interfaceList = new CopyOnWriteArrayList<>();

	public LocationHelper(Context context) {
		this.mContext = context;
		fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
		mSettingsClient = LocationServices.getSettingsClient(context);

		locationCallback = new LocationCallback() {

			@Override
			public void onLocationResult(LocationResult locationResult) {
				Log.d(TAG, "onLocationResult: " + locationResult.getLastLocation());
				// Stays null until the first result arrives, so getCurrentLocation can return
				// null.
				currentLocation = locationResult.getLastLocation();
				for (LocationInterface li : interfaceList) {
					li.onLocationUpdated(currentLocation);
				}
				super.onLocationResult(locationResult);
			}
		};

		createLocationRequest();
	}

	private void createLocationRequest() {
		locationRequest = new LocationRequest();
		locationRequest.setInterval(LOCATION_UPDATE_INTERVAL);
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setSmallestDisplacement(LOCATION_DISPLACEMENT);

		LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
		builder.addLocationRequest(locationRequest);
		mLocationSettingsRequest = builder.build();
	}

	private void requestLocationUpdates(Activity sender) {
		requestLocationUpdates(sender, true);
	}

	private void requestLocationUpdates(Activity sender, boolean askIfNeeded) {
		mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
				.addOnSuccessListener(sender, new OnSuccessListener<LocationSettingsResponse>() {
					@Override
					public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
						// Either fine or coarse permission is enough; with neither, it returns
						// without starting updates or telling any listener.
						if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
							return;
						}
						fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
					}
				})
				.addOnFailureListener(sender, new OnFailureListener() {
					@Override
					public void onFailure(@NonNull Exception e) {
						int statusCode = ((ApiException) e).getStatusCode();
						switch (statusCode) {
							case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
								// With askIfNeeded false the dialog is skipped and updates do not
								// start.
								if (askIfNeeded) {
									Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
									try {
										ResolvableApiException rae = (ResolvableApiException) e;
										rae.startResolutionForResult(sender, REQUEST_CHECK_SETTINGS);
									} catch (IntentSender.SendIntentException sie) {
										Log.e(TAG, "Intent sender exception thrown");
									}
								}
								break;
							case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
								Log.e(TAG, "Location settings are inadequate, and cannot be fixed here. Fix in Settings.");
						}
					}
				});
	}

	private void removeLocationUpdates() {
		fusedLocationProviderClient.removeLocationUpdates(locationCallback);
	}

	public Location getCurrentLocation() {
		return currentLocation;
	}

	public void requestLocationUpdates(Activity sender, LocationInterface li, boolean askIfNeeded) {
		// A listener already in the list is not added again, so it gets each fix once; the
		// settings check still runs on every call.
		if (!interfaceList.contains(li)) {
			interfaceList.add(li);
		}

		requestLocationUpdates(sender, askIfNeeded);
	}

	public void requestLocationUpdates(Activity sender, LocationInterface li) {
		requestLocationUpdates(sender, li, true);
	}

	public void removeLocationUpdates(LocationInterface li) {
		if (interfaceList.contains(li)) {
			interfaceList.remove(li);
		}
		// Updates stop only when no listener remains; with two listeners, the first removal keeps
		// updates running.
		if (interfaceList.size() < 1) {
			removeLocationUpdates();
		}
	}

	public interface LocationInterface {
		void onLocationUpdated(Location location);
	}
}
