/*
 * Declares the app-wide Dagger graph built from AppModule and exposes its bindings to the
 * components that depend on it, such as the home component BaseActivity builds. Because the
 * component is @Singleton, each method returns the same instance for as long as this component
 * lives, and ApplicationClass keeps one for the whole process. Dependent components see only the
 * bindings listed here, so service interfaces such as SignInUpService or PushService stay internal
 * to the models built from them.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.database.CouponsDatabase;
import com.ixvito.android.feature.coupons.database.UpcDatabase;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.CouponService;
import com.ixvito.android.feature.fcm.model.PushModel;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.StoresService;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.LocationHelper;

import javax.inject.Singleton;

import dagger.Component;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * App-wide graph. Every binding is a singleton, and the feature components read these
 * instances through the methods below.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    Application application();

    AppPreferences appPreferences();

    /**
     * This is the shared Retrofit on BuildConstant.BASE_URL; the separate Retrofit objects
     * AppModule builds for some services are not reachable through it.
     */
    Retrofit retrofit();

    FirebaseAnalytics firebaseAnalytics();

    FirebaseRemoteConfig firebaseRemoteConfig();

    FirebaseDatabase firebaseDatabase();

    FirebaseAuth firebaseAuth();

    FirebaseMessaging firebaseMessaging();

    CouponService couponService();

    CouponsModel couponsModel();

    UpcDatabase upcDatabase();

    StoresService storeService();

    StoresDatabase storesDatabase();

    StoresModel storesModel();

    /**
     * The single client, which carries the base-URL override interceptor.
     */
    OkHttpClient okHttpClient();

    LocationHelper locationHelper();

    CouponsDatabase couponDatabase();

    /**
     * ApplicationClass.bus() returns this same instance.
     */
    RxBus provideRxBus();

    SignInUpModel signInUpModel();

    FuelRewardsModel fuelRewardsModel();

    ShoppingListModel shoppingListModel();

    PushModel pushModel();
}
