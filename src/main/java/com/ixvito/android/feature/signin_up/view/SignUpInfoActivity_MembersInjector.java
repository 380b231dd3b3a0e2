/*
 * Dagger member injector for SignUpInfoActivity, holding four providers. injectMembers fills the
 * BaseActivity preferences and analytics fields, then the activity's presenter, analytics and
 * remote-config fields, each with its own provider call. Each static inject method sets one of the
 * activity's own fields and needs no injector instance. create builds an injector from the same
 * four providers.
 */
package com.ixvito.android.feature.signin_up.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.presenter.SignUpInfoPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpInfoActivity_MembersInjector implements MembersInjector<SignUpInfoActivity> {
    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<SignUpInfoPresenter> mSignUpInfoPresenterProvider;

    private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

    public SignUpInfoActivity_MembersInjector(Provider<AppPreferences> aAppPreferencesProvider,
                                              Provider<FirebaseAnalytics> aFirebaseAnalyticsProvider,
                                              Provider<SignUpInfoPresenter> aSignUpInfoPresenterProvider,
                                              Provider<FirebaseRemoteConfig> aFirebaseRemoteConfigProvider) {
        this.mAppPreferencesProvider = aAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = aFirebaseAnalyticsProvider;
        this.mSignUpInfoPresenterProvider = aSignUpInfoPresenterProvider;
        this.mFirebaseRemoteConfigProvider = aFirebaseRemoteConfigProvider;
    }

    /**
     * Parameters follow the constructor's order: preferences, analytics, presenter, remote config.
     * Nothing is fetched from them at this point.
     */
    public static MembersInjector<SignUpInfoActivity> create(Provider<AppPreferences> aAppPreferencesProvider, Provider<FirebaseAnalytics> aFirebaseAnalyticsProvider, Provider<SignUpInfoPresenter> aSignUpInfoPresenterProvider, Provider<FirebaseRemoteConfig> aFirebaseRemoteConfigProvider) {
        return new SignUpInfoActivity_MembersInjector(aAppPreferencesProvider, aFirebaseAnalyticsProvider,
                aSignUpInfoPresenterProvider, aFirebaseRemoteConfigProvider);
    }

    @Override
    public void injectMembers(SignUpInfoActivity aInstance) {
        // A null target fails before any provider's get is called, so no dependency is created for
        // it.
        if (aInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMAppPreferences(aInstance, mAppPreferencesProvider);
        // The BaseActivity fields are set before the activity's own ones.
        BaseActivity_MembersInjector.injectMFirebaseAnalytics(aInstance, mFirebaseAnalyticsProvider);
        aInstance.mSignUpInfoPresenter = mSignUpInfoPresenterProvider.get();
        // The analytics provider is queried a second time here, so whether this field and the
        // BaseActivity one share an object depends on how that provider is scoped.
        aInstance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
        aInstance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    }

    /**
     * Sets only the presenter and leaves every other field as it was.
     */
    public static void injectMSignUpInfoPresenter(SignUpInfoActivity aInstance, Provider<SignUpInfoPresenter> aSignUpInfoPresenterProvider) {
        aInstance.mSignUpInfoPresenter = aSignUpInfoPresenterProvider.get();
    }

    public static void injectMFirebaseAnalytics(SignUpInfoActivity aInstance, Provider<FirebaseAnalytics> aFirebaseAnalyticsProvider) {
        aInstance.mFirebaseAnalytics = aFirebaseAnalyticsProvider.get();
    }

    /**
     * Reads the provider at call time, so each call may assign a freshly provided remote-config
     * object.
     */
    public static void injectMFirebaseRemoteConfig(SignUpInfoActivity aInstance, Provider<FirebaseRemoteConfig> aFirebaseRemoteConfigProvider) {
        aInstance.mFirebaseRemoteConfig = aFirebaseRemoteConfigProvider.get();
    }
}
