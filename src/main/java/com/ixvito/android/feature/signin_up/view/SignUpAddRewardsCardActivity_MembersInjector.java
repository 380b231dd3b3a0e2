/*
 * Fills an activity's injected fields from four providers, obtained through create or the
 * constructor. injectMembers rejects a null instance, then sets the inherited preference and
 * analytics fields through the base activity's injector before setting this activity's presenter,
 * analytics and remote config fields. The static inject helpers each set one of those fields on
 * their own.
 */
package com.ixvito.android.feature.signin_up.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.presenter.SignUpAddRewardsCardPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpAddRewardsCardActivity_MembersInjector
        implements MembersInjector<SignUpAddRewardsCardActivity> {
    /**
     * Used only for the inherited preference field, through the base activity's injector.
     */
    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<SignUpAddRewardsCardPresenter> mSignUpAddRewardsCardPresenterProvider;

    private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

    public SignUpAddRewardsCardActivity_MembersInjector(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<SignUpAddRewardsCardPresenter> mSignUpAddRewardsCardPresenterProvider,
            Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mSignUpAddRewardsCardPresenterProvider = mSignUpAddRewardsCardPresenterProvider;
        this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    }

    public static MembersInjector<SignUpAddRewardsCardActivity> create(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<SignUpAddRewardsCardPresenter> mSignUpAddRewardsCardPresenterProvider,
            Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        return new SignUpAddRewardsCardActivity_MembersInjector(
                mAppPreferencesProvider,
                mFirebaseAnalyticsProvider,
                mSignUpAddRewardsCardPresenterProvider,
                mFirebaseRemoteConfigProvider);
    }

    @Override
    public void injectMembers(SignUpAddRewardsCardActivity instance) {
        // Fails fast with a NullPointerException rather than leaving a null target partly
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled first, then the activity's own fields below.
        BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        instance.mSignUpAddRewardsCardPresenter = mSignUpAddRewardsCardPresenterProvider.get();
        // The analytics provider is asked again here for the activity's own field, separate from
        // the call for the base-class field above.
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    }

    /**
     * Each static helper calls get() on its provider and assigns the result to one field, without
     * any null check on the instance.
     */
    public static void injectMSignUpAddRewardsCardPresenter(
            SignUpAddRewardsCardActivity instance,
            Provider<SignUpAddRewardsCardPresenter> mSignUpAddRewardsCardPresenterProvider) {
        instance.mSignUpAddRewardsCardPresenter = mSignUpAddRewardsCardPresenterProvider.get();
    }

    public static void injectMFirebaseAnalytics(
            SignUpAddRewardsCardActivity instance,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }

    public static void injectMFirebaseRemoteConfig(
            SignUpAddRewardsCardActivity instance,
            Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    }
}
