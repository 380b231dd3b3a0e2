/*
 * Builds every app-wide object from the Application passed to the constructor. Network objects
 * chain from the interceptor to the OkHttpClient, then to Retrofit, then to the service
 * interfaces, and finally to models that also take databases, preferences, the RxBus and Firebase
 * instances. Each provider is @Singleton, so Dagger creates each binding at most once per
 * AppComponent and passes that instance to every provider that asks for it.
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
import com.ixvito.android.feature.fcm.webservice.PushService;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.service.FuelRewardsService;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListService;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.webservice.QASService;
import com.ixvito.android.feature.signin_up.webservice.SignInUpService;
import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.StoresService;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.LocationHelper;
import com.ixvito.android.utils.URLUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide bindings. Every web service goes through the one OkHttpClient built here.
 */
@Module
public class AppModule {

    /**
     * The only state the module holds; every provider that needs a context reads it from here.
     */
    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    AppPreferences providesAppPreferences() {
        return new AppPreferences(mApplication);
    }

    /**
     * When the system property BuildConstant.BASE_URL_PROPERTY holds a URL (e.g.
     * http://127.0.0.1:8080), every request is sent to its scheme, host and port, keeping its own
     * path and query; absolute URLs such as the weekly ad ones included. Without it, requests go
     * to the hosts the services name.
     */
    @Provides
    @Singleton
    Interceptor provideInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // getBaseUrlSetting is called on every request, not once when the client is built.
                HttpUrl baseUrl = URLUtils.getBaseUrlSetting();
                if (baseUrl != null) {
                    // Only the scheme, host and port are swapped: a request for /stores?zip=1 on a
                    // service's host goes out as /stores?zip=1 on the override's host and port.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(baseUrl.scheme())
                            .host(baseUrl.host())
                            .port(baseUrl.port())
                            .build();
                    request = request.newBuilder().url(url).build();
                }
                // With no override the request proceeds unchanged.
                return chain.proceed(request);
            }
        };
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(Interceptor interceptor) {
        // The interceptor is the client's only addition, so OkHttp's default timeouts apply.
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // The RxJava 2 adapter lets service methods return Rx types, and Gson converts the bodies.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(BuildConstant.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    FirebaseAnalytics provideFirebaseAnalytics() {
        // The only Firebase getter here that takes a context; the others use their default
        // instances.
        return FirebaseAnalytics.getInstance(mApplication);
    }

    @Provides
    @Singleton
    FirebaseRemoteConfig provideFirebaseRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    @Provides
    @Singleton
    FirebaseDatabase provideFirebaseDatabase() {
        return FirebaseDatabase.getInstance();
    }

    @Provides
    @Singleton
    FirebaseAuth provideFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    @Provides
    @Singleton
    FirebaseMessaging provideFirebaseMessaging() {
        return FirebaseMessaging.getInstance();
    }

    @Provides
    @Singleton
    CouponService provideCouponService(Retrofit retrofit) {
        // Built on the @Singleton Retrofit, as are the stores and push services.
        return retrofit.create(CouponService.class);
    }

    @Provides
    @Singleton
    CouponsDatabase provideCouponsDatabase(Application application) {
        return new CouponsDatabase(application);
    }

    @Provides
    @Singleton
    UpcDatabase provideUpcDatabase(Application application) {
        return new UpcDatabase(application);
    }

    @Provides
    @Singleton
    CouponsModel provideCouponsModel(CouponsDatabase couponsDatabase, UpcDatabase upcDatabase,
                                     CouponService couponService, AppPreferences appPreferences,
                                     FirebaseRemoteConfig firebaseRemoteConfig) {
        // Every argument is a singleton, so all users share one model over the same databases and
        // service.
        return new CouponsModel(couponsDatabase, upcDatabase, couponService, appPreferences, firebaseRemoteConfig);
    }

    @Provides
    @Singleton
    StoresService provideStoresService(Retrofit retrofit) {
        return retrofit.create(StoresService.class);
    }

    @Provides
    @Singleton
    StoresDatabase provideStoresDatabase(Application application) {
        return new StoresDatabase(application);
    }

    /**
     * One bus for the whole app, so an event posted by any model or screen reaches every
     * subscriber.
     */
    @Provides
    @Singleton
    RxBus providesRxBus() {
        return new RxBus();
    }

    @Provides
    @Singleton
    StoresModel provideStoresModel(StoresService storesService, StoresDatabase storesDatabase,
                                   AppPreferences appPreferences, RxBus rxBus, Application application) {
        return new StoresModel(storesService, storesDatabase, appPreferences, rxBus, application);
    }

    @Provides
    @Singleton
    LocationHelper provideLocationHelper(Application application) {
        return new LocationHelper(application);
    }

    /**
     * The sign-in, QAS, fuel rewards and shopping list services get their own Retrofit on the
     * shared OkHttpClient.
     */
    @Provides
    @Singleton
    SignInUpService provideSignInUpService(OkHttpClient okHttpClient) {
        // Calling provideRetrofit directly bypasses Dagger, so each of these services gets a new
        // Retrofit with the same base URL and client, not the @Singleton instance.
        return provideRetrofit(okHttpClient).create(SignInUpService.class);
    }

    @Provides
    @Singleton
    QASService provideQASService(OkHttpClient okHttpClient) {
        return provideRetrofit(okHttpClient).create(QASService.class);
    }

    @Provides
    @Singleton
    SignInUpModel providesSignInUpModel(SignInUpService signInUpService, QASService qasService,
                                        AppPreferences appPreferences, Application application,
                                        RxBus rxBus, FirebaseRemoteConfig remoteConfig) {
        return new SignInUpModel(signInUpService, qasService, appPreferences, application, rxBus, remoteConfig);
    }

    @Provides
    @Singleton
    FuelRewardsService provideFuelRewardsService(OkHttpClient okHttpClient) {
        return provideRetrofit(okHttpClient).create(FuelRewardsService.class);
    }

    @Provides
    @Singleton
    FuelRewardsModel provideFuelRewardsModel(FuelRewardsService fuelRewardsService, AppPreferences appPreferences,
                                             Application application, RxBus rxBus) {
        // Gets the shared bus, the same one ApplicationClass exposes through bus().
        return new FuelRewardsModel(fuelRewardsService, appPreferences, application, rxBus);
    }

    @Provides
    @Singleton
    ShoppingListService provideShoppingService(OkHttpClient okHttpClient) {
        return provideRetrofit(okHttpClient).create(ShoppingListService.class);
    }

    @Provides
    @Singleton
    ShoppingListModel providesShoppingListModel(ShoppingListService shoppingListService,
                                                FirebaseDatabase firebaseDatabase,
                                                AppPreferences appPreferences, FirebaseAuth firebaseAuth,
                                                FirebaseAnalytics firebaseAnalytics, Application application) {
        // The only model given Firebase database, auth and analytics together with its web
        // service.
        return new ShoppingListModel(shoppingListService, firebaseDatabase, appPreferences, firebaseAuth,
                firebaseAnalytics, application);
    }

    @Provides
    @Singleton
    PushService providesPushService(Retrofit retrofit) {
        return retrofit.create(PushService.class);
    }

    @Provides
    @Singleton
    PushModel providesPushModel(PushService pushService, AppPreferences appPreferences, Application application) {
        // Gets preferences and the Application alongside its service, like the other models.
        return new PushModel(pushService, appPreferences, application);
    }
}
