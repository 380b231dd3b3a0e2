/*
 * Short-lived foreground service that refreshes the rewards widgets. onCreate promotes it to the
 * foreground with a notification. Each onStartCommand records its start id and calls
 * getFuelRewards. If the user is logged in and the fuel balance flag is on, that method loads
 * Rewards on an io thread and redraws all RewardsWidget instances on the main thread when a
 * balance is present. Otherwise it redraws at once from preferences. Either way it stops itself
 * with the start id of that request, and onDestroy disposes any subscription still running.
 */
package com.ixvito.android.feature.widget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.fuelrewards.service.reponse.Rewards;
import com.ixvito.android.preferences.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class WidgetFuelService extends Service {

    /**
     * Action that RewardsWidget.onUpdate sets; any action other than the size-change one selects
     * getFuelRewardsFromService in getObservable.
     */
    public static final String KEY_WIDGET_UPDATED = "widgetupdated";
    /**
     * Matched without regard to case; it makes getObservable use the model's getFuelRewards.
     */
    public static final String KEY_WIDGET_SIZE_CHANGED = "widgetSizeChanged";
    /**
     * Holds in-flight subscriptions so onDestroy can dispose them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Stays -1 until the first onStartCommand sets it.
     */
    private int lastStartId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per instance before the first onStartCommand, so the foreground call
        // comes soon after startForegroundService. The notification uses id 1.
        startForeground(1, getNotification());
    }

    private Notification getNotification() {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // One id serves both the builder and the channel created below, so on API 26 and up the
        // notification posts to that channel.
        String notificationChannelId = "Baking";
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, notificationChannelId)
                        .setSmallIcon(R.drawable.icn_notification)
                        .setColorized(true)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(R.string.fetching_rewards))
                        .setAutoCancel(false)
                        .setSound(notificationSound);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // API Version 26 and up requires a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.promotions);
            NotificationChannel channel = new NotificationChannel(notificationChannelId,
                    name,
                    4);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        } else {
            // Below API 26 there are no channels, so the priority is set on the builder.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }

        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, and equalsIgnoreCase(null) is false, so it takes the
        // getFuelRewardsFromService path.
        String action = intent != null ? intent.getAction() : null;
        lastStartId = startId;
        getFuelRewards(action);
        return super.onStartCommand(intent, flags, startId);
    }

    public void getFuelRewards(String action) {
        ApplicationClass application = (ApplicationClass) getApplication();
        AppPreferences appPreferences = application.getAppPreference();
        // Copied so each subscription stops with the id of its own start, even if a later start
        // changes the field first.
        final int startId = lastStartId;
        if (appPreferences.isLoggedIn() && FirebaseRemoteConfig.getInstance().getBoolean("fuel_balance_enabled")) {
            // Runs the request on the io scheduler and delivers to the main thread, where the
            // widgets are redrawn.
            disposable.add(getObservable(application, appPreferences, action)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Rewards>() {
                        @Override
                        public void onNext(Rewards fuel) {
                            // If the response, its fuel part or the current balance is null, the
                            // widgets are not redrawn.
                            if (fuel != null && fuel.getFuel() != null && fuel.getFuel().getCurrentBalance() != null) {
                                updateWidgets(WidgetFuelService.this, appPreferences);
                            }
                            // Stops after the first emission whatever it holds, unless a later
                            // start is still pending. An error also stops the service without redrawing.
                            stopSelf(startId);
                        }

                        @Override
                        public void onError(Throwable e) {
                            stopSelf(startId);
                        }

                        @Override
                        public void onComplete() {
                            // nothing to do here
                        }
                    }));
        } else {
            // Without the fetch, widgets redraw from stored preferences, and updateAppWidget hides
            // the balance when either condition fails.
            updateWidgets(WidgetFuelService.this, appPreferences);
            stopSelf(startId);
        }
    }

    private Observable<Rewards> getObservable(ApplicationClass application, AppPreferences appPreferences, String action) {
        if (KEY_WIDGET_SIZE_CHANGED.equalsIgnoreCase(action)) {
            return application.getFuelRewardsModel().getFuelRewards(appPreferences.getFinalDigitalId());
        } else {
            return application.getFuelRewardsModel().getFuelRewardsFromService(appPreferences.getFinalDigitalId());
        }
    }

    public static void updateWidgets(Context context, AppPreferences appPreferences) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, RewardsWidget.class));
        RewardsWidget.updateWidgetData(context, appWidgetManager, appWidgetIds, appPreferences);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any unfinished request so its callbacks cannot reach the stopped service.
        disposable.clear();
    }
}
