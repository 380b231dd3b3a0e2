/*
 * Fills the injectable fields of a PickupTimeFragment from three providers that are passed to the
 * constructor or to create. injectMembers passes the AppPreferences and FirebaseAnalytics
 * providers to BaseFragment_MembersInjector, which sets the base class fields, and then sets the
 * fragment's presenter. Unlike the find-prescription injector, it sets no analytics field declared
 * by the subclass. injectMPickupTimePresenter sets only the presenter.
 */
package com.ixvito.android.feature.prescription_refill.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.prescription_refill.presenter.PickupTimePresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickupTimeFragment_MembersInjector implements MembersInjector<PickupTimeFragment> {
    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<PickupTimePresenter> mPickupTimePresenterProvider;

    public PickupTimeFragment_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<PickupTimePresenter> mPickupTimePresenterProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mPickupTimePresenterProvider = mPickupTimePresenterProvider;
    }

    public static MembersInjector<PickupTimeFragment> create(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<PickupTimePresenter> mPickupTimePresenterProvider) {
        return new PickupTimeFragment_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mPickupTimePresenterProvider);
    }

    @Override
    public void injectMembers(PickupTimeFragment instance) {
        // A null target is rejected before get is called on any provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        // get is called again for each injection, so whether two fragments share one presenter
        // depends on the provider's scope, not on this class.
        instance.mPickupTimePresenter = mPickupTimePresenterProvider.get();
    }

    public static void injectMPickupTimePresenter(PickupTimeFragment instance, Provider<PickupTimePresenter> mPickupTimePresenterProvider) {
        instance.mPickupTimePresenter = mPickupTimePresenterProvider.get();
    }
}
