/*
 * Dagger member injector for SignUpConfirmationActivity that holds one provider per dependency.
 * injectMembers fills the BaseActivity fields first and then the activity's own analytics field.
 * create is a factory with the same effect as the constructor. The static inject method sets that
 * single field on its own.
 */
package com.ixvito.android.feature.signin_up.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpConfirmationActivity_MembersInjector implements MembersInjector<SignUpConfirmationActivity> {
    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    /**
     * Providers are stored, not called, so no dependency is built until injectMembers runs.
     */
    public SignUpConfirmationActivity_MembersInjector(
            Provider<AppPreferences> aAppPreferencesProvider,
            Provider<FirebaseAnalytics> aFirebaseAnalyticsProvider) {
        this.mAppPreferencesProvider = aAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = aFirebaseAnalyticsProvider;
    }

    public static MembersInjector<SignUpConfirmationActivity> create(
            Provider<AppPreferences> aAppPreferencesProvider, Provider<FirebaseAnalytics> aFirebaseAnalyticsProvider) {
        return new SignUpConfirmationActivity_MembersInjector(
                aAppPreferencesProvider, aFirebaseAnalyticsProvider);
    }

    @Override
    public void injectMembers(SignUpConfirmationActivity aInstance) {
        // A null activity is rejected before any provider is called.
        if (aInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMAppPreferences(aInstance, mAppPreferencesProvider);
        BaseActivity_MembersInjector.injectMFirebaseAnalytics(aInstance, mFirebaseAnalyticsProvider);
        // The activity's own mFirebaseAnalytics gets a second call to the same provider, after the
        // BaseActivity analytics injection.
        aInstance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }

    public static void injectMFirebaseAnalytics(SignUpConfirmationActivity aInstance, Provider<FirebaseAnalytics> aFirebaseAnalyticsProvider) {
        aInstance.mFirebaseAnalytics = aFirebaseAnalyticsProvider.get();
    }
}
