/*
 * Fills the injectable fields of a PrescriptionActivity from three providers that are passed to
 * the constructor or to create. injectMembers lets BaseActivity_MembersInjector set the
 * AppPreferences and FirebaseAnalytics fields of the base class. It then sets the activity's
 * presenter and its own mFirebaseAnalytics field, both of which PrescriptionActivity.onCreate uses
 * right after its inject call. Each static method sets one field without an injector instance.
 */
package com.ixvito.android.feature.prescription_refill.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrescriptionActivity_MembersInjector implements MembersInjector<PrescriptionActivity> {
    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<PrescriptionPresenter> mPrescriptionPresenterProvider;

    public PrescriptionActivity_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<PrescriptionPresenter> mPrescriptionPresenterProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mPrescriptionPresenterProvider = mPrescriptionPresenterProvider;
    }

    public static MembersInjector<PrescriptionActivity> create(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<PrescriptionPresenter> mPrescriptionPresenterProvider) {
        return new PrescriptionActivity_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mPrescriptionPresenterProvider);
    }

    @Override
    public void injectMembers(PrescriptionActivity instance) {
        // A null target throws before get is called on any provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        instance.mPrescriptionPresenter = mPrescriptionPresenterProvider.get();
        // The activity declares its own mFirebaseAnalytics in addition to the base class field, so
        // get is called on the same provider a second time to fill it.
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }

    public static void injectMPrescriptionPresenter(PrescriptionActivity instance, Provider<PrescriptionPresenter> mPrescriptionPresenterProvider) {
        instance.mPrescriptionPresenter = mPrescriptionPresenterProvider.get();
    }

    public static void injectMFirebaseAnalytics(PrescriptionActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }
}
