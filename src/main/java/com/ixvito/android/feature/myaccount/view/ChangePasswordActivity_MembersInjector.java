/*
 * Fills the injected fields of a ChangePasswordActivity from three providers. The two BaseActivity
 * fields go through BaseActivity_MembersInjector's static helpers, then the presenter is set
 * directly. injectMembers throws NullPointerException for a null instance before touching any
 * field. Every injection asks the providers again, so the provider's scope decides whether
 * activities share a presenter. create is a static factory that builds the same object as the
 * constructor, and injectChangePasswordPresenter sets only the presenter.
 */
package com.ixvito.android.feature.myaccount.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.myaccount.presenter.ChangePasswordPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<ChangePasswordPresenter> changePasswordPresenterProvider;

    public ChangePasswordActivity_MembersInjector(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.changePasswordPresenterProvider = changePasswordPresenterProvider;
    }

    public static MembersInjector<ChangePasswordActivity> create(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
        return new ChangePasswordActivity_MembersInjector(
                mAppPreferencesProvider, mFirebaseAnalyticsProvider, changePasswordPresenterProvider);
    }

    @Override
    public void injectMembers(ChangePasswordActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        // Writes the field directly, which works because changePasswordPresenter in the activity
        // is not private; making it private would break this assignment.
        instance.changePasswordPresenter = changePasswordPresenterProvider.get();
    }

    public static void injectChangePasswordPresenter(
            ChangePasswordActivity instance,
            Provider<ChangePasswordPresenter> changePasswordPresenterProvider) {
        instance.changePasswordPresenter = changePasswordPresenterProvider.get();
    }
}
