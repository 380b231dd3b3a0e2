/*
 * Fills a HomeFragment's injectable fields from four Dagger providers. The constructor or create
 * stores the providers once. Each injectMembers call then reads them again: first through
 * BaseFragment_MembersInjector for the fields the base class declares, then into HomeFragment's
 * own presenter, analytics, location and preference fields. The static inject methods each set one
 * field on their own.
 */
package com.ixvito.android.feature.home.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.home.presenter.HomeFragmentPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector
        implements MembersInjector<HomeFragment> {
    /**
     * Providers are kept instead of values, and get() runs at every injection, so whether
     * instances are shared depends on each provider's scope.
     */
    private final Provider<AppPreferences> mAppPreferencesProvider;
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
    private final Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider;
    private final Provider<LocationHelper> mLocationHelperProvider;

    public HomeFragment_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider,
                                        Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
                                        Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider,
                                        Provider<LocationHelper> mLocationHelperProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mHomeFragmentPresenterProvider = mHomeFragmentPresenterProvider;
        this.mLocationHelperProvider = mLocationHelperProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<AppPreferences> mAppPreferencesProvider,
                                                       Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
                                                       Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider,
                                                       Provider<LocationHelper> mLocationHelperProvider) {
        return new HomeFragment_MembersInjector(
                mAppPreferencesProvider,
                mFirebaseAnalyticsProvider,
                mHomeFragmentPresenterProvider,
                mLocationHelperProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // A null target fails at once with NullPointerException, before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class fields are filled first. The same preferences and analytics providers are
            // then read again for HomeFragment's own fields of the same names.
            BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
            BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
            // Each of these assignments reads only its own provider, so their order does not
            // matter.
            instance.mHomeFragmentPresenter = mHomeFragmentPresenterProvider.get();
            instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
            instance.mLocationHelper = mLocationHelperProvider.get();
            instance.mAppPreferences = mAppPreferencesProvider.get();
        }
    }

    /**
     * Makes the same assignment that injectMembers makes for this field, without needing an
     * injector instance.
     */
    public static void injectMHomeFragmentPresenter(HomeFragment
                                                            instance, Provider<HomeFragmentPresenter> mHomeFragmentPresenterProvider) {
        instance.mHomeFragmentPresenter = mHomeFragmentPresenterProvider.get();
    }

    public static void injectMFirebaseAnalytics(HomeFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }

    public static void injectMLocationHelper(HomeFragment instance, Provider<LocationHelper> mLocationHelperProvider) {
        instance.mLocationHelper = mLocationHelperProvider.get();
    }

    public static void injectMAppPreferences(HomeFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
        instance.mAppPreferences = mAppPreferencesProvider.get();
    }
}
