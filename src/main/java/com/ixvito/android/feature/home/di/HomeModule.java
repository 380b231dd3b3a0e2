/*
 * Builds the home feature's objects from app-wide dependencies: Retrofit yields a HomeService, the
 * service builds a HomeModel, and that model joins coupons, fuel rewards, stores, preferences,
 * remote config and the event bus to build the home tab presenter. Every binding here carries
 * @ActivityScope, so within one component each is built at most once and then shared. For example,
 * every request for HomeFragmentPresenter in that component gets the same instance, built around
 * the same HomeModel.
 */
package com.ixvito.android.feature.home.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.home.model.HomeModel;
import com.ixvito.android.feature.home.presenter.HomeFragmentPresenter;
import com.ixvito.android.feature.home.presenter.HomeFragmentPresenterImpl;
import com.ixvito.android.feature.home.presenter.HomePresenter;
import com.ixvito.android.feature.home.presenter.HomePresenterImpl;
import com.ixvito.android.feature.home.presenter.SplashPresenter;
import com.ixvito.android.feature.home.presenter.SplashPresenterImpl;
import com.ixvito.android.feature.home.webservice.HomeService;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Binds the splash, home and home tab presenters and the carousel model. The app-wide models,
 * preferences and remote config come from AppComponent.
 */
@Module
public class HomeModule {

    /**
     * The splash presenter reads the preferences to confirm the signed-in state, and it uses the
     * shopping list model to fetch a token after a silent sign-in.
     */
    @Provides
    @ActivityScope
    SplashPresenter ProvideSplashPresenterImpl(AppPreferences appPreferences, SignInUpModel signInUpModel,
                                               ShoppingListModel shoppingListModel) {
        return new SplashPresenterImpl(appPreferences, signInUpModel, shoppingListModel);
    }

    @Provides
    @ActivityScope
    HomePresenter provideHomePresenterImpl(StoresModel storesModel, AppPreferences appPreferences,
                                           FirebaseRemoteConfig firebaseRemoteConfig, SignInUpModel signInUpModel) {
        return new HomePresenterImpl(storesModel, appPreferences, firebaseRemoteConfig, signInUpModel);
    }

    /**
     * The carousel address is a full URL, so the app-wide Retrofit serves it whatever its base.
     */
    @Provides
    @ActivityScope
    HomeService provideHomeService(Retrofit retrofit) {
        // create returns a proxy that carries out HomeService's annotated methods with this
        // Retrofit's base URL and converters; because the binding is scoped, the proxy is built
        // once per component.
        return retrofit.create(HomeService.class);
    }

    @Provides
    @ActivityScope
    HomeModel provideHomeModel(HomeService homeService) {
        // The model's only dependency is the service, so it reuses the scoped HomeService rather
        // than creating its own.
        return new HomeModel(homeService);
    }

    @Provides
    @ActivityScope
    HomeFragmentPresenter provideHomeFragmentPresenterImpl(CouponsModel couponsModel, AppPreferences appPreferences,
                                                           FirebaseRemoteConfig firebaseRemoteConfig,
                                                           FuelRewardsModel fuelRewardsModel, HomeModel homeModel,
                                                           StoresModel storesModel, RxBus rxBus) {
        // HomeModel is the scoped binding above, so this presenter and anything else in the
        // component that asks for the model share one instance.
        return new HomeFragmentPresenterImpl(couponsModel, appPreferences, firebaseRemoteConfig, fuelRewardsModel,
                homeModel, storesModel, rxBus);
    }
}
