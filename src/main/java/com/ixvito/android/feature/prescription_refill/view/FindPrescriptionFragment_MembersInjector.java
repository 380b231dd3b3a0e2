/*
 * Fills the injectable fields of a FindPrescriptionFragment from three providers that are passed
 * to the constructor or to create. injectMembers first passes the AppPreferences and
 * FirebaseAnalytics providers to BaseFragment_MembersInjector, which sets the fields the base
 * class declares. It then assigns the fragment's own presenter and analytics fields by calling get
 * on each provider. Each of the two static inject methods sets one subclass field without building
 * an injector.
 */
package com.ixvito.android.feature.prescription_refill.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.prescription_refill.presenter.FindPrescriptionPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPrescriptionFragment_MembersInjector implements MembersInjector<FindPrescriptionFragment> {
    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<FindPrescriptionPresenter> mFindPrescriptionPresenterProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    public FindPrescriptionFragment_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<FindPrescriptionPresenter> mFindPrescriptionPresenterProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mFindPrescriptionPresenterProvider = mFindPrescriptionPresenterProvider;
    }

    public static MembersInjector<FindPrescriptionFragment> create(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<FindPrescriptionPresenter> mFindPrescriptionPresenterProvider) {
        return new FindPrescriptionFragment_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mFindPrescriptionPresenterProvider);
    }

    @Override
    public void injectMembers(FindPrescriptionFragment instance) {
        // A null target fails at once with NullPointerException, before get is called on any
        // provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        instance.mFindPrescriptionPresenter = mFindPrescriptionPresenterProvider.get();
        // The fragment declares its own mFirebaseAnalytics in addition to the base class field.
        // This second get fills the subclass field from the same provider, and whether both calls
        // return one object depends on that provider's scope.
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }

    public static void injectMFindPrescriptionPresenter(FindPrescriptionFragment instance, Provider<FindPrescriptionPresenter> mFindPrescriptionPresenterProvider) {
        instance.mFindPrescriptionPresenter = mFindPrescriptionPresenterProvider.get();
    }

    public static void injectMFirebaseAnalytics(FindPrescriptionFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }
}
