/*
 * Handles app-wide sign-in, sign-out, card, store, customer and profile-picture changes by
 * resetting cached state, posting an event object on the shared RxBus and, for most events,
 * refreshing the fuel widget. Most methods cast the given Application to ApplicationClass to reach
 * AppPreferences and the app component, so callers must pass the app's own Application instance,
 * or the cast throws ClassCastException. Preference resets always run before bus.send, so the new
 * values are written before any subscriber is notified.
 */
package com.ixvito.android.rx_event_listener;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.widget.WidgetFuelService;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.events.CardUpdatedEvent;
import com.ixvito.android.rx_event_listener.events.GetCustomerEvent;
import com.ixvito.android.rx_event_listener.events.ProfilePicUpdated;
import com.ixvito.android.rx_event_listener.events.SignInEvent;
import com.ixvito.android.rx_event_listener.events.SignOutEvent;
import com.ixvito.android.rx_event_listener.events.StoreUpdatedEvent;

public class EventUtils {

    private static final String TAG = "EventUtils";


    public static void sendUserSingedInEvent(Application application, RxBus bus) {
        Log.e(TAG, "Sign in event sent");
        ApplicationClass applicationClass = (ApplicationClass)application;
        AppPreferences appPreference = applicationClass.getAppPreference();
        // Zeroing both retrieval times clears the cached timestamps for coupons and fuel rewards
        // for the newly signed-in user, and both push-prompt flags are cleared as well.
        appPreference.setCouponsRetrievedTime(0L);
        appPreference.setFuelRewardsRetrievedTime(0L);
        appPreference.setDoNotAskAgainPushPrompt(false);
        appPreference.setNotNowPushPrompt(false);
        bus.send(new SignInEvent());
        callWidgetService(application);

    }

    public static void sendUserSingedOutEvent(Application application, RxBus bus) {
        Log.e(TAG, "Sign out event sent");
        ApplicationClass applicationClass = (ApplicationClass)application;
        // Sign-out clears preferences and deletes stored coupon rows before the event goes out,
        // then refreshes widgets in place rather than starting the service.
        applicationClass.getAppPreference().signOut();
        applicationClass.getAppComponent().couponsModel().deleteCouponsDataFromTables();
        bus.send(new SignOutEvent());
        updateWidgets(application);
    }

    public static void sendCardUpdatedEvent(Application application, RxBus bus) {
        Log.e(TAG, "Card claim event sent");
        ApplicationClass applicationClass = (ApplicationClass)application;
        AppPreferences appPreference = applicationClass.getAppPreference();
        appPreference.setCouponsRetrievedTime(0L);
        appPreference.setFuelRewardsRetrievedTime(0L);
        bus.send(new CardUpdatedEvent());
        callWidgetService(application);

    }

    public static void sendStoreUpdatedEvent(Application application, RxBus bus) {
        Log.e(TAG, "Store update event sent");
        ApplicationClass applicationClass = (ApplicationClass)application;
        // Only the coupon timestamp is reset here; fuel rewards and widgets are left untouched.
        applicationClass.getAppPreference().setCouponsRetrievedTime(0L);
        bus.send(new StoreUpdatedEvent());
    }

    /**
     * No preference changes: this only posts the event and starts the widget service.
     */
    public static void sendGetCustomerEvent(Application application, RxBus bus) {
        Log.e(TAG, "Get customer event sent");
        bus.send(new GetCustomerEvent());
        callWidgetService(application);
    }

    /**
     * Needs no Application; the bitmap travels to subscribers inside the event object.
     */
    public static void sendProfilePicUpdated(RxBus bus, Bitmap bitmap) {
        Log.e(TAG, "Profile picture updated event sent");
        bus.send(new ProfilePicUpdated(bitmap));
    }

    private static void callWidgetService(Application application) {
        // Explicit intent, so it always targets WidgetFuelService whatever the current widget
        // state.
        application.startService(new Intent(application, WidgetFuelService.class));
    }

    private static void updateWidgets(Application application) {
        // Passes the preferences that signOut just cleared, so the widget update runs against the
        // signed-out state.
        WidgetFuelService.updateWidgets(application.getApplicationContext(), ((ApplicationClass)application).getAppPreference());
    }
}
