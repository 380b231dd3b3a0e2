/*
 * Fills HelpFragment's injected fields from Dagger providers. It holds three providers.
 * injectMembers first runs BaseFragment's injections for app preferences and analytics, then sets
 * the fragment's own presenter and analytics fields, calling Provider.get() once per field. The
 * static create and per-field inject methods give callers the same assignments without using the
 * instance method.
 */
package com.ixvito.android.feature.myaccount.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.myaccount.presenter.HelpPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
    private final Provider<AppPreferences> mAppPreferencesProvider;
    private final Provider<FirebaseAnalytics> mFireBaseAnalyticsProvider;
    private final Provider<HelpPresenter> mHelpPresenterProvider;

    public HelpFragment_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFireBaseAnalyticsProvider, Provider<HelpPresenter> mHelpPresenterProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFireBaseAnalyticsProvider = mFireBaseAnalyticsProvider;
        this.mHelpPresenterProvider = mHelpPresenterProvider;
    }

    public static MembersInjector<HelpFragment> create(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFireBaseAnalyticsProvider, Provider<HelpPresenter> mHelpPresenterProvider) {
        return new HelpFragment_MembersInjector(mAppPreferencesProvider, mFireBaseAnalyticsProvider, mHelpPresenterProvider);
    }

    @Override
    public void injectMembers(HelpFragment instance) {
        // A null target is rejected before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Superclass fields are filled before the subclass's own fields.
            BaseFragment_MembersInjector.injectMAppPreferences(instance, this.mAppPreferencesProvider);
            BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, this.mFireBaseAnalyticsProvider);
            instance.mHelpPresenter = this.mHelpPresenterProvider.get();
            // The same analytics provider feeds BaseFragment's field and this class's field
            // through separate get() calls, so whether both hold one instance depends on that
            // provider's scope.
            instance.mFireBaseAnalytics = this.mFireBaseAnalyticsProvider.get();
        }
    }

    public static void injectMHelpPresenter(HelpFragment instance, Provider<HelpPresenter> mHelpPresenterProvider) {
        instance.mHelpPresenter = mHelpPresenterProvider.get();
    }

    public static void injectMFireBaseAnalytics(HelpFragment instance, Provider<FirebaseAnalytics> mFireBaseAnalyticsProvider) {
        instance.mFireBaseAnalytics = mFireBaseAnalyticsProvider.get();
    }
}
