/*
 * Sets NoCardFragment's two injected fields, remote config and then preferences, from providers
 * captured at construction. get() is called on each injectMembers, so whether instances are shared
 * depends on the providers. A null instance is rejected with NullPointerException, and the static
 * inject methods assign one field each.
 */
package com.ixvito.android.feature.fuelrewards.view;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoCardFragment_MembersInjector implements MembersInjector<NoCardFragment> {
    private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;
    private final Provider<AppPreferences> mAppPreferencesProvider;

    public NoCardFragment_MembersInjector(Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider,
                                   Provider<AppPreferences> mAppPreferencesProvider) {
        this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
        this.mAppPreferencesProvider = mAppPreferencesProvider;
    }

    public static MembersInjector<NoCardFragment> create(Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider,
                                                  Provider<AppPreferences> mAppPreferencesProvider) {
        return new NoCardFragment_MembersInjector(mFirebaseRemoteConfigProvider, mAppPreferencesProvider);
    }

    @Override
    public void injectMembers(NoCardFragment instance) {
        // The check runs before either provider is used, so a null argument leaves no field
        // half-set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
        instance.mAppPreferences = mAppPreferencesProvider.get();
    }

    public static void injectMFirebaseRemoteConfig(NoCardFragment instance, Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    }

    public static void injectMAppPreferences(NoCardFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
        instance.mAppPreferences = mAppPreferencesProvider.get();
    }
}
