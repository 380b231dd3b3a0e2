package com.ixvito.android.application;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.di.AppModule;
import com.ixvito.android.di.DaggerAppComponent;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

/**
 * Builds the app component once, when the process starts; screens, services and widgets reach
 * the app-wide objects through it.
 */
public class ApplicationClass extends Application {

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public AppPreferences getAppPreference() {
        return mAppComponent.appPreferences();
    }

    /**
     * The component's RxBus, so events sent here reach the presenters that listen on the injected
     * one, and the other way round.
     */
    public RxBus bus() {
        return mAppComponent.provideRxBus();
    }

    public FuelRewardsModel getFuelRewardsModel() {
        return mAppComponent.fuelRewardsModel();
    }
}
