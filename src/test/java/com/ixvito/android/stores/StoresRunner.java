package com.ixvito.android.stores;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.feature.home.view.SplashActivity;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVStoreListItemB2C;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;
import com.ixvito.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the store tests share: the app started on the stand-in (kept for its records), the device's
 * location through Robolectric's location manager, the user's sign-in and what the screen shows.
 */
final class StoresRunner {

    static final String CENTER_CITY = "Ixvito Market Center City";
    static final String RITTENHOUSE = "Ixvito Market Rittenhouse";
    static final String NORTHERN_LIBERTIES = "Ixvito Market Northern Liberties";
    static final String CAMDEN = "Ixvito Express Camden";

    static BackendServer sServer;

    private StoresRunner() {
    }

    /**
     * Starts the stand-in on the sample data and the app from its launcher, as AppRunner.launch
     * does, keeping the stand-in at hand.
     */
    static Activity launch() throws Exception {
        sServer = AppRunner.backend();
        return AppRunner.follow(AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)));
    }

    /**
     * The user has let the app use the location, and the device's GPS is on.
     */
    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The device gets a GPS fix at this place, once the app's pending location requests are made.
     */
    static void moveTo(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idle();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager()).simulateLocation(location);
        AppRunner.settle();
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The device has a maps app and a phone app, and the user has let the app make calls.
     */
    static void installMapsAndPhone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        ComponentName phone = new ComponentName("com.android.phone", "com.android.phone.OutgoingCall");
        IntentFilter call = new IntentFilter(Intent.ACTION_CALL);
        call.addCategory(Intent.CATEGORY_DEFAULT);
        call.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(phone);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(phone, call);
    }

    /**
     * Signs in as the sample account (store 1001) from Home's Sign In button; returns to Home.
     */
    static void signIn(Activity home) throws Exception {
        ((SVPersonalizationWidgetB2C) home.findViewById(R.id.personalization_widget)).getPrimaryButton().performClick();
        AppRunner.settle();
        Activity signIn = AppRunner.follow(home);
        ((SVFormRowB2C) signIn.findViewById(R.id.email)).getTextFieldAtPosition(0).getEditText().setText("jane.doe@example.com");
        ((SVFormRowB2C) signIn.findViewById(R.id.password)).getTextFieldAtPosition(0).getEditText().setText("Shop2024!");
        signIn.findViewById(R.id.sign_in_button).performClick();
        AppRunner.settle();
    }

    /**
     * Opens Find a Store from Home: My Account, then its Find another store button.
     */
    static Activity findStore(Activity home) throws Exception {
        ((SVAppBarB2C) home.findViewById(R.id.app_bar)).getIconRight().performClick();
        AppRunner.settle();
        Activity account = AppRunner.follow(home);
        account.findViewById(R.id.button_find_another_store).performClick();
        AppRunner.settle();
        return AppRunner.follow(account);
    }

    /**
     * The store names in the list, top to bottom.
     */
    static List<String> rows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.store_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((SVStoreListItemB2C) list.getChildAt(i)).getStoreName().getText().toString());
        }
        return names;
    }

    /**
     * Taps the list's row of the store with this name.
     */
    static void tapRow(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.store_list);
        list.getChildAt(rows(activity).indexOf(name)).performClick();
        AppRunner.settle();
    }

    /**
     * The distance shown in the store's row, or null when none shows.
     */
    static String distance(Activity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.store_list);
        TextView distance = ((SVStoreListItemB2C) list.getChildAt(rows(activity).indexOf(name))).getStoreDistance();
        return distance.isShown() ? distance.getText().toString() : null;
    }

    /**
     * Whether a shown text view under this view reads exactly this text.
     */
    static boolean shows(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
