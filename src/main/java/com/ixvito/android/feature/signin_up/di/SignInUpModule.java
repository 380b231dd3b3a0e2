/*
 * Supplies the object graph with the presenters for the sign-in and sign-up screens, plus the
 * geolocation objects that the sign-up info presenter needs. Each provider only calls a
 * constructor and passes through whatever the graph hands it, so changing a presenter's
 * constructor means changing the matching method here. Every binding is @ActivityScope, so one
 * activity-scoped component creates each presenter, the GeoLocationManager and the
 * GeoLocationService once and reuses them. Data for location flows from Retrofit to
 * GeoLocationService, then to GeoLocationManager, then into SignUpInfoPresenter.
 */
package com.ixvito.android.feature.signin_up.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.geolocation.webservice.GeoLocationService;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.presenter.FacebookDataMissingPresenter;
import com.ixvito.android.feature.signin_up.presenter.FacebookDataMissingPresenterImpl;
import com.ixvito.android.feature.signin_up.presenter.SignInForgotPasswordPresenter;
import com.ixvito.android.feature.signin_up.presenter.SignInForgotPasswordPresenterImpl;
import com.ixvito.android.feature.signin_up.presenter.SignInUpPresenter;
import com.ixvito.android.feature.signin_up.presenter.SignInUpPresenterImpl;
import com.ixvito.android.feature.signin_up.presenter.SignUpAddRewardsCardPresenter;
import com.ixvito.android.feature.signin_up.presenter.SignUpAddRewardsCardPresenterImpl;
import com.ixvito.android.feature.signin_up.presenter.SignUpInfoPresenter;
import com.ixvito.android.feature.signin_up.presenter.SignUpInfoPresenterImpl;
import com.ixvito.android.feature.signin_up.presenter.SignUpSelectStorePresenter;
import com.ixvito.android.feature.signin_up.presenter.SignUpSelectStorePresenterImpl;
import com.ixvito.android.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class SignInUpModule {

    /**
     * SignInUpPresenter and FacebookDataMissingPresenter take the same pair of dependencies,
     * SignInUpModel and ShoppingListModel, in the same order.
     */
    @ActivityScope
    @Provides
    SignInUpPresenter provideSignInUpPresenter(SignInUpModel signInUpModel, ShoppingListModel shoppingListModel) {
        return new SignInUpPresenterImpl(signInUpModel, shoppingListModel);
    }

    @ActivityScope
    @Provides
    FacebookDataMissingPresenter provideFacebookDataMissingPresenter(SignInUpModel signInUpModel, ShoppingListModel shoppingListModel) {
        return new FacebookDataMissingPresenterImpl(signInUpModel, shoppingListModel);
    }

    @ActivityScope
    @Provides
    SignUpAddRewardsCardPresenter provideSignUpAddRewardsCardPresenter(SignInUpModel signInUpModel, AppPreferences appPreferences) {
        return new SignUpAddRewardsCardPresenterImpl(signInUpModel, appPreferences);
    }

    /**
     * This presenter receives only the remote config and no SignInUpModel.
     */
    @ActivityScope
    @Provides
    SignUpSelectStorePresenter provideSignUpSelectStorePresenter(FirebaseRemoteConfig firebaseRemoteConfig) {
        return new SignUpSelectStorePresenterImpl(firebaseRemoteConfig);
    }

    /**
     * Argument order must match SignUpInfoPresenterImpl's constructor: preferences, model,
     * location manager, remote config. The location manager is the one bound by provideGeoLocator
     * below.
     */
    @ActivityScope
    @Provides
    SignUpInfoPresenter provideSignUpInfoPresenter(AppPreferences appPreferences, SignInUpModel signInUpModel, GeoLocationManager locationManager, FirebaseRemoteConfig firebaseRemoteConfig) {
        return new SignUpInfoPresenterImpl(appPreferences, signInUpModel, locationManager, firebaseRemoteConfig);
    }

    @ActivityScope
    @Provides
    SignInForgotPasswordPresenter provideSignInForgotPasswordPresenter(SignInUpModel signInUpModel) {
        return new SignInForgotPasswordPresenterImpl(signInUpModel);
    }

    /**
     * Because both this and the service are activity scoped, SignUpInfoPresenter and anything else
     * in the same component share one manager wrapping one service.
     */
    @ActivityScope
    @Provides
    GeoLocationManager provideGeoLocator(GeoLocationService service) {
        return new GeoLocationManager(service);
    }

    /**
     * Retrofit.create builds an implementation of the GeoLocationService interface from its
     * annotations. This module does not bind Retrofit itself, so the component has to get it from
     * another module.
     */
    @Provides
    @ActivityScope
    GeoLocationService provideLocatorService(Retrofit retrofit) {
        return retrofit.create(GeoLocationService.class);
    }
}
