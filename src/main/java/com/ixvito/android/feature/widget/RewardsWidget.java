/*
 * Home screen widget provider that shows a rewards card with a barcode, an optional fuel balance
 * and a sign-in button. onUpdate draws nothing itself: it starts WidgetFuelService, which later
 * calls updateWidgets, then updateWidgetData, then updateAppWidget for each widget id. A resize
 * redraws only that widget, at once, from stored preferences. updateAppWidget picks a layout from
 * the widget's minimum size and decides what each view shows from login state and Remote Config
 * flags. It then attaches two launch intents and pushes the result.
 */
package com.ixvito.android.feature.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.Utils;

/**
 * Implementation of App Widget functionality.
 */
public class RewardsWidget extends AppWidgetProvider {

    /**
     * Minimum widget width, in dp as reported by the widget options, at which the card image may
     * show.
     */
    private static final int KEY_MIN_WIDTH_IMAGE = 306;

    @Override
    public void onDisabled(Context context) {

    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The service fetches the fuel balance and then updates all active widgets
        Intent intent = new Intent(context, WidgetFuelService.class);
        intent.setAction(WidgetFuelService.KEY_WIDGET_UPDATED);
        // On API 26 and up a background start is refused, so the service is started in the
        // foreground. WidgetFuelService.onCreate then calls startForeground as that start
        // requires.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Skips the fetch and redraws from the fuel balance already saved in preferences.
        ApplicationClass application = (ApplicationClass) context.getApplicationContext();
        AppPreferences appPreferences = application.getAppPreference();
        updateAppWidget(context, appWidgetManager, appWidgetId, appPreferences);
    }

    public static void updateWidgetData(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, AppPreferences appPreferences) {
        // An empty id array redraws nothing.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, appPreferences);
        }
    }

    static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                int appWidgetId, AppPreferences appPreferences) {

        // Construct the RemoteViews object
        Bundle bundle = appWidgetManager.getAppWidgetOptions(appWidgetId);

        // Both sizes are in dp. A missing option reads as 0, which picks the shorter layout and
        // hides the card image and balance.
        int cell_h = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int cell_w = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

        RemoteViews views;
        // Example: a min height of 110 and a width of 320 give the barcode-number layout; the card
        // image shows if its flag is on; the balance stays hidden.
        if (cell_h >= 156) {
            views = new RemoteViews(context.getPackageName(), R.layout.rewards_widget);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.rewards_widget_barcode_number);
        }

        if (FirebaseRemoteConfig.getInstance().getBoolean("carded_banner_enabled") && cell_w >= KEY_MIN_WIDTH_IMAGE) {
            views.setViewVisibility(R.id.card_image, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.card_image, View.GONE);
        }

        // The balance needs login, the Remote Config flag and the taller layout, since the 156
        // check matches the layout choice above.
        if (appPreferences.isLoggedIn() && FirebaseRemoteConfig.getInstance().getBoolean("fuel_balance_enabled") && cell_h >= 156) {
            views.setViewVisibility(R.id.available_balance, View.VISIBLE);
            String fuel = Utils.formatFuelBalance(appPreferences.getCurrentFuelBalance());
            views.setTextViewText(R.id.available_balance, String.format(context.getString(R.string.available_balance), fuel));
        } else {
            views.setViewVisibility(R.id.available_balance, View.GONE);
        }

        if (appPreferences.isLoggedIn()) {
            views.setViewVisibility(R.id.barcode_layout, View.VISIBLE);
            views.setViewVisibility(R.id.sign_in_button, View.GONE);
            String sCardNumber = appPreferences.getFinalDigitalId();
            Bitmap myBitmap = com.ixvito.svclibrary.Utils.getBarcodeImage(context, sCardNumber);
            // A null bitmap leaves the barcode image as the layout defines it, while the number
            // text is still set.
            if (myBitmap != null) {
                views.setImageViewBitmap(R.id.barcode_image, myBitmap);
            }
            views.setTextViewText(R.id.rewards_number, sCardNumber);
        } else {
            views.setViewVisibility(R.id.barcode_layout, View.GONE);
            views.setViewVisibility(R.id.sign_in_button, View.VISIBLE);
        }
        // Instruct the widget manager to update the widget

        Intent barIntent = new Intent(context, HomeActivity.class);
        barIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        barIntent.putExtra("rewards", true);
        // Request codes 0 and 1 keep the two PendingIntents distinct, because extras do not make
        // intents different. With the same code, FLAG_UPDATE_CURRENT would make both launches
        // carry the sign-in extras.
        PendingIntent barPendingIntent = PendingIntent.getActivity(context, 0, barIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.widget_layout, barPendingIntent);

        Intent signInIntent = new Intent(context, HomeActivity.class);
        signInIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        signInIntent.putExtra("signin", true);
        PendingIntent signIntentPendingIntent = PendingIntent.getActivity(context, 1, signInIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.sign_in_button, signIntentPendingIntent);
        // Pushes the full RemoteViews, replacing everything the widget showed before.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
