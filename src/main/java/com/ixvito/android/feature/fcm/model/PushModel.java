package com.ixvito.android.feature.fcm.model;

import android.app.Application;

import com.ixvito.android.feature.fcm.webservice.PushService;
import com.ixvito.android.preferences.AppPreferences;

/**
 * Model of the push notification feature, one per app component. Nothing calls on it yet; it
 * holds the service and the stores that push registration works with.
 */
public class PushModel {

    private PushService mPushService;
    private AppPreferences mAppPreferences;
    private Application mApplication;

    public PushModel(PushService pushService, AppPreferences appPreferences, Application application) {
        mPushService = pushService;
        mAppPreferences = appPreferences;
        mApplication = application;
    }
}
