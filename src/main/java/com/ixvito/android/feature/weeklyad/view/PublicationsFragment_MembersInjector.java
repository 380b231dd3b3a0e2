/*
 * A Dagger MembersInjector that fills the @Inject fields of PublicationsFragment. injectMembers
 * first sets the base class's preference and analytics fields through
 * BaseFragment_MembersInjector, then the fragment's own presenter, preference and analytics
 * fields. Because the fragment declares its own copies of those two fields, each of those
 * providers is asked twice in one injection. The two copies get the same object only if the
 * provider is scoped to return one. The static inject methods each set a single field of the
 * fragment.
 */
package com.ixvito.android.feature.weeklyad.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.weeklyad.presenter.PublicationsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicationsFragment_MembersInjector
        implements MembersInjector<PublicationsFragment> {
    /**
     * Serves both the base-class field and the fragment's own mAppPreferences.
     */
    private final Provider<AppPreferences> mAppPreferencesProvider;

    /**
     * Serves both the base-class field and the fragment's own mFirebaseAnalytics.
     */
    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<PublicationsPresenter> mPublicationsPresenterProvider;

    public PublicationsFragment_MembersInjector(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<PublicationsPresenter> mPublicationsPresenterProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mPublicationsPresenterProvider = mPublicationsPresenterProvider;
    }

    /**
     * Static factory equivalent to calling the constructor.
     */
    public static MembersInjector<PublicationsFragment> create(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<PublicationsPresenter> mPublicationsPresenterProvider) {
        return new PublicationsFragment_MembersInjector(
                mAppPreferencesProvider, mFirebaseAnalyticsProvider, mPublicationsPresenterProvider);
    }

    @Override
    public void injectMembers(PublicationsFragment instance) {
        // A null instance fails at once with an explicit NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are set first, which keeps the supertype-first order.
        BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        instance.mPublicationsPresenter = mPublicationsPresenterProvider.get();
        // These are fresh get() calls on the same providers used for the base-class fields,
        // filling the fragment's separately declared fields.
        instance.mAppPreferences = mAppPreferencesProvider.get();
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }

    /**
     * Sets only the presenter field.
     */
    public static void injectMPublicationsPresenter(
            PublicationsFragment instance,
            Provider<PublicationsPresenter> mPublicationsPresenterProvider) {
        instance.mPublicationsPresenter = mPublicationsPresenterProvider.get();
    }

    /**
     * Sets only the fragment's own preferences field, not the base-class one.
     */
    public static void injectMAppPreferences(
            PublicationsFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
        instance.mAppPreferences = mAppPreferencesProvider.get();
    }

    /**
     * Sets only the fragment's own analytics field, not the base-class one.
     */
    public static void injectMFirebaseAnalytics(
            PublicationsFragment instance,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
        instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    }
}
