/*
 * Fills the four injected fields of MyRewardsFragment from providers captured at construction;
 * create is the factory and injectMembers does the work for one instance. It first runs
 * BaseFragment's field injection with the same preferences and analytics providers, then sets this
 * class's fields. Each assignment calls get() separately, so the base and subclass fields share an
 * object only if the provider returns the same one. The static inject methods each set a single
 * field.
 */
package com.ixvito.android.feature.fuelrewards.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRewardsFragment_MembersInjector implements MembersInjector<MyRewardsFragment> {
    /**
     * Providers are held rather than values, so get() runs at injection time, not when the
     * injector is built.
     */
    private final Provider<AppPreferences> mAppPreferencesProvider;
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
    private final Provider<MyRewardsPresenter> myRewardPresenterProvider;
    private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

    public MyRewardsFragment_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider,
                                             Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
                                             Provider<MyRewardsPresenter> myRewardPresenterProvider,
                                             Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.myRewardPresenterProvider = myRewardPresenterProvider;
        this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    }

    public static MembersInjector<MyRewardsFragment> create(Provider<AppPreferences> mAppPreferencesProvider,
                                                            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
                                                            Provider<MyRewardsPresenter> myRewardPresenterProvider,
                                                            Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        return new MyRewardsFragment_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, myRewardPresenterProvider, mFirebaseRemoteConfigProvider);
    }

    @Override
    public void injectMembers(MyRewardsFragment instance) {
        // A null instance is rejected before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first, then the fields declared on MyRewardsFragment.
        BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        instance.myRewardPresenter = myRewardPresenterProvider.get();
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
        instance.mAppPreferences = mAppPreferencesProvider.get();
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    }

    /**
     * Sets only the presenter field; the three methods that follow do the same for one field each.
     */
    public static void injectMyRewardPresenter(MyRewardsFragment instance, Provider<MyRewardsPresenter> myRewardPresenterProvider) {
        instance.myRewardPresenter = myRewardPresenterProvider.get();
    }

    public static void injectMFirebaseAnalytics(MyRewardsFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }

    public static void injectMAppPreferences(MyRewardsFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
        instance.mAppPreferences = mAppPreferencesProvider.get();
    }

    public static void injectMFirebaseRemoteConfig(MyRewardsFragment instance, Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    }
}
