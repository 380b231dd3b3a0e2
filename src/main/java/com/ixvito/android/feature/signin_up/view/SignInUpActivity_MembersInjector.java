/*
 * Fills the sign-in/up activity's injected fields from five providers. injectMembers guards
 * against null, sets the two base-activity fields through BaseActivity_MembersInjector, and then
 * assigns the presenter, analytics, preferences, auth and event bus directly on the instance, so
 * the analytics and preferences providers are each asked twice per injection. The static helpers
 * each set one field with one get() call.
 */
package com.ixvito.android.feature.signin_up.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.presenter.SignInUpPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fields are declared in a different order from the constructor parameters; create and the
 * constructor both use the parameter order.
 */
public final class SignInUpActivity_MembersInjector implements MembersInjector<SignInUpActivity> {
  private final Provider<SignInUpPresenter> signInUpPresenterProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAuth> mFirebaseAuthProvider;

  private final Provider<RxBus> rxBusProvider;

  public SignInUpActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SignInUpPresenter> signInUpPresenterProvider,
      Provider<FirebaseAuth> mFirebaseAuthProvider,
      Provider<RxBus> rxBusProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.signInUpPresenterProvider = signInUpPresenterProvider;
    this.mFirebaseAuthProvider = mFirebaseAuthProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<SignInUpActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SignInUpPresenter> signInUpPresenterProvider,
      Provider<FirebaseAuth> mFirebaseAuthProvider,
      Provider<RxBus> rxBusProvider) {
    return new SignInUpActivity_MembersInjector(
        mAppPreferencesProvider, mFirebaseAnalyticsProvider, signInUpPresenterProvider, mFirebaseAuthProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(SignInUpActivity instance) {
    // Throws before any provider is used, so a null target triggers no get() calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These base-injector calls and the direct assignments of mFirebaseAnalytics and
    // mAppPreferences below each make their own get() call on the same provider.
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.signInUpPresenter = signInUpPresenterProvider.get();
    // A separate get() from the one the base injector made above, so the object can differ if the
    // provider is unscoped.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mFirebaseAuth = mFirebaseAuthProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  /**
   * Each helper below sets exactly one field on the instance with a single get() call and leaves
   * every other field unchanged.
   */
  public static void injectSignInUpPresenter(
      SignInUpActivity instance, Provider<SignInUpPresenter> signInUpPresenterProvider) {
    instance.signInUpPresenter = signInUpPresenterProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      SignInUpActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMAppPreferences(
      SignInUpActivity instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMFirebaseAuth(
      SignInUpActivity instance, Provider<FirebaseAuth> mFirebaseAuthProvider) {
    instance.mFirebaseAuth = mFirebaseAuthProvider.get();
  }

  /**
   * The event bus is assigned only here and in the final step of injectMembers.
   */
  public static void injectRxBus(SignInUpActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
