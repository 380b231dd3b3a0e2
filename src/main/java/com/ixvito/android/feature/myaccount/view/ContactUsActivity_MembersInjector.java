/*
 * Dagger members injector for ContactUsActivity: it holds one provider per injected field and, in
 * injectMembers, fills the two BaseActivity fields through BaseActivity_MembersInjector and then
 * the presenter and remote config fields directly. Each field gets its own provider.get() call, so
 * any scoping comes from the providers. The static inject methods each set a single field.
 */
package com.ixvito.android.feature.myaccount.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.myaccount.presenter.ContactUsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactUsActivity_MembersInjector implements MembersInjector<ContactUsActivity> {
    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<ContactUsPresenter> mContactUsPresenterProvider;

    private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

    /**
     * Only keeps the providers; nothing is resolved until injectMembers runs.
     */
    public ContactUsActivity_MembersInjector(
            Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<ContactUsPresenter> mContactUsPresenterProvider, Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.mContactUsPresenterProvider = mContactUsPresenterProvider;
        this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    }

    /**
     * Same as calling the constructor; no value is fetched yet.
     */
    public static MembersInjector<ContactUsActivity> create(
            Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<ContactUsPresenter> mContactUsPresenterProvider, Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        return new ContactUsActivity_MembersInjector(
                mAppPreferencesProvider, mFirebaseAnalyticsProvider, mContactUsPresenterProvider, mFirebaseRemoteConfigProvider);
    }

    @Override
    public void injectMembers(ContactUsActivity instance) {
        // A null instance fails fast with a NullPointerException and a message before any provider
        // is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are injected first, then this class's own two.
        BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        // Direct writes work because the fields are package-private and this class shares their
        // package.
        instance.mContactUsPresenter = mContactUsPresenterProvider.get();
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    }

    /**
     * Sets only the presenter, calling its provider once.
     */
    public static void injectMContactUsPresenter(
            ContactUsActivity instance, Provider<ContactUsPresenter> mContactUsPresenterProvider) {
        instance.mContactUsPresenter = mContactUsPresenterProvider.get();
    }

    public static void injectMFirebaseRemoteConfig(
            ContactUsActivity instance, Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
        instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    }
}
