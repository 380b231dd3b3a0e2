package com.ixvito.android.stores;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVStoreListItemB2C;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * What the store tests share: the device's maps and phone apps, the user's sign-in from Home and
 * the store lists.
 */
final class StoresRunner {

    static final String CENTER_CITY = "Ixvito Market Center City";
    static final String RITTENHOUSE = "Ixvito Market Rittenhouse";
    static final String NORTHERN_LIBERTIES = "Ixvito Market Northern Liberties";
    static final String CAMDEN = "Ixvito Express Camden";

    private StoresRunner() {
    }

    /**
     * The device has a maps app and a phone app, and the user has let the app make calls.
     */
    static void installMapsAndPhone() {
        Steps.grant(Manifest.permission.CALL_PHONE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
        Steps.installPhoneApp();
    }

    /**
     * Signs in as the sample account (store 1001) from Home's Sign In button; returns to Home.
     */
    static void signIn(Activity home) throws Exception {
        ((SVPersonalizationWidgetB2C) home.findViewById(R.id.personalization_widget)).getPrimaryButton().performClick();
        AppRunner.settle();
        Steps.signIn(AppRunner.follow(home));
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
        AppRunner.idle();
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
}
