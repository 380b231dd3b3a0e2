/*
 * Declares how the account screens' presenters and web services are created from app-wide objects.
 * Every binding carries ActivityScope, so a component using this module makes each one at most
 * once and reuses it. There are two network paths: the account service gets a Retrofit built here
 * around the supplied OkHttpClient, while the geolocation service comes from the injected Retrofit
 * and then feeds GeoLocationManager. Presenters are returned as their interfaces, so the screens
 * depend only on those types and not on the Impl classes.
 */
package com.ixvito.android.feature.myaccount.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.geolocation.webservice.GeoLocationService;
import com.ixvito.android.feature.myaccount.model.MyAccountModel;
import com.ixvito.android.feature.myaccount.presenter.ChangePasswordPresenter;
import com.ixvito.android.feature.myaccount.presenter.ChangePasswordPresenterImpl;
import com.ixvito.android.feature.myaccount.presenter.ContactUsPresenter;
import com.ixvito.android.feature.myaccount.presenter.ContactUsPresenterImpl;
import com.ixvito.android.feature.myaccount.presenter.HelpPresenter;
import com.ixvito.android.feature.myaccount.presenter.HelpPresenterImpl;
import com.ixvito.android.feature.myaccount.presenter.MyAccountPresenter;
import com.ixvito.android.feature.myaccount.presenter.MyAccountPresenterImpl;
import com.ixvito.android.feature.myaccount.presenter.MyProfileDetailsPresenter;
import com.ixvito.android.feature.myaccount.presenter.MyProfileDetailsPresenterImpl;
import com.ixvito.android.feature.myaccount.presenter.StoreSummaryPresenter;
import com.ixvito.android.feature.myaccount.presenter.StoreSummaryPresenterImpl;
import com.ixvito.android.feature.myaccount.presenter.SubscriptionPresenter;
import com.ixvito.android.feature.myaccount.presenter.SubscriptionPresenterImpl;
import com.ixvito.android.feature.myaccount.webservice.MyAccountService;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class MyAccountModule {

    /**
     * Builds a separate Retrofit instead of using the injected one, so this service uses the base
     * address set here with RxJava2 call adaptation and Gson conversion. It still shares the app's
     * OkHttpClient.
     */
    @Provides
    @ActivityScope
    MyAccountService provideMyAccountService( OkHttpClient okHttpClient ) {
        final Retrofit retrofit = new Retrofit.Builder()
                .client( okHttpClient )
                .baseUrl( "https://api-service.example" )
                .addCallAdapterFactory( RxJava2CallAdapterFactory.create() )
                .addConverterFactory( GsonConverterFactory.create( ) )
                .build();

        // retrofit.create turns the MyAccountService interface into a working client. Because of
        // ActivityScope, this Retrofit is built only once per component.
        return retrofit.create( MyAccountService.class );
    }

    @Provides
    @ActivityScope
    MyAccountPresenter provideMyAccountPresenter(CouponsModel couponsModel, AppPreferences appPreferences) {
        return new MyAccountPresenterImpl( couponsModel, appPreferences );

    }

    @Provides
    @ActivityScope
    StoreSummaryPresenter provideStoreSummaryPresenterImpl(StoresModel storesModel, AppPreferences appPreferences) {
        return new StoreSummaryPresenterImpl( storesModel, appPreferences );
    }

    @Provides
    @ActivityScope
    SubscriptionPresenter provideSubscriptionPresenter(MyAccountModel myAccountModel, AppPreferences appPreferences) {
        return new SubscriptionPresenterImpl( myAccountModel, appPreferences );
    }

    @Provides
    @ActivityScope
    HelpPresenter provideHelpPresenter(FirebaseRemoteConfig firebaseRemoteConfig, AppPreferences appPreferences) {
        return new HelpPresenterImpl( firebaseRemoteConfig, appPreferences );
    }

    @Provides
    @ActivityScope
    ContactUsPresenter provideContactUsPresenterImpl(StoresModel storesModel, AppPreferences appPreferences){
        return new ContactUsPresenterImpl( storesModel, appPreferences );
    }

    /**
     * The method name differs from the type it returns. The component refers to it through
     * MyAccountModule_ProvideSignUpInfoPresenterFactory, so renaming the method changes that
     * factory's name too.
     */
    @Provides
    @ActivityScope
    MyProfileDetailsPresenter provideSignUpInfoPresenter(
            AppPreferences appPreferences,
            SignInUpModel signInUpModel,
            GeoLocationManager geoLocationManager,
            FirebaseRemoteConfig firebaseRemoteConfig )
    {
        return new MyProfileDetailsPresenterImpl( appPreferences, signInUpModel, geoLocationManager, firebaseRemoteConfig );
    }

    /**
     * Uses the same MyAccountModel binding as the subscription presenter, and that model in turn
     * depends on the service built by provideMyAccountService.
     */
    @Provides
    @ActivityScope
    ChangePasswordPresenter provideChangePasswordPresenter(MyAccountModel myAccountModel, AppPreferences appPreferences) {
        return new ChangePasswordPresenterImpl(myAccountModel, appPreferences);
    }

    /**
     * Depends on the GeoLocationService binding below, so requesting this manager first builds
     * that service from the injected Retrofit.
     */
    @Provides
    @ActivityScope
    GeoLocationManager provideGeoLocator( GeoLocationService geoLocationService ) {
        return new GeoLocationManager( geoLocationService );
    }

    @Provides
    @ActivityScope
    GeoLocationService provideLocatorService( Retrofit retrofit ) {
        return retrofit.create( GeoLocationService.class );

    }
}
