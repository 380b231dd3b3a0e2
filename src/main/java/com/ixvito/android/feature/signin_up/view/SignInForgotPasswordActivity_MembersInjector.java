/*
 * Fills the injected fields of the forgot-password activity from three providers. injectMembers
 * first sets the two fields declared by the base activity through BaseActivity_MembersInjector,
 * then sets the presenter directly, so an instance is fully populated only after the whole call
 * returns. The static helper sets only the presenter.
 */
package com.ixvito.android.feature.signin_up.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.presenter.SignInForgotPasswordPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInForgotPasswordActivity_MembersInjector implements MembersInjector<SignInForgotPasswordActivity> {
    private final Provider<AppPreferences> mAppPreferencesProvider;

    private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

    private final Provider<SignInForgotPasswordPresenter> signInForgotPasswordPresenterProvider;

    public SignInForgotPasswordActivity_MembersInjector(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<SignInForgotPasswordPresenter> signInForgotPasswordPresenterProvider) {
        this.mAppPreferencesProvider = mAppPreferencesProvider;
        this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
        this.signInForgotPasswordPresenterProvider = signInForgotPasswordPresenterProvider;
    }

    /**
     * Static factory that does the same as the constructor, taking the providers in the same
     * order.
     */
    public static MembersInjector<SignInForgotPasswordActivity> create(
            Provider<AppPreferences> mAppPreferencesProvider,
            Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
            Provider<SignInForgotPasswordPresenter> signInForgotPasswordPresenterProvider) {
        return new SignInForgotPasswordActivity_MembersInjector(
                mAppPreferencesProvider, mFirebaseAnalyticsProvider, signInForgotPasswordPresenterProvider);
    }

    @Override
    public void injectMembers(SignInForgotPasswordActivity instance) {
        // Rejects a null target before any provider is touched, so no get() call happens for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
        BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
        // One get() per injection; whether this yields a new presenter or a shared one depends on
        // how the provider is scoped.
        instance.signInForgotPasswordPresenter = signInForgotPasswordPresenterProvider.get();
    }

    /**
     * Sets just the presenter field with the same single get() as the last step of injectMembers,
     * leaving the base-class fields untouched.
     */
    public static void injectSignInForgotPasswordPresenter(
            SignInForgotPasswordActivity instance,
            Provider<SignInForgotPasswordPresenter> signInForgotPasswordPresenterProvider) {
        instance.signInForgotPasswordPresenter = signInForgotPasswordPresenterProvider.get();
    }
}
