/*
 * Sets the dependencies of a HomeActivity from four providers: app preferences, Firebase
 * Analytics, a HomePresenter and Firebase Remote Config. injectMembers first runs the BaseActivity
 * injector for preferences and analytics, then assigns all four HomeActivity fields. The static
 * inject methods let a single field be set on its own.
 */
package com.ixvito.android.feature.home.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.home.presenter.HomePresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Providers are kept rather than values, so each injection asks for the value again through
   * get().
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<HomePresenter> mHomePresenterProvider;

  private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

  public HomeActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<HomePresenter> mHomePresenterProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mHomePresenterProvider = mHomePresenterProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
  }

  /**
   * Only wraps the four providers; no value is requested until injectMembers runs.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<HomePresenter> mHomePresenterProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    return new HomeActivity_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mHomePresenterProvider,
        mFirebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseActivity part is filled first, then the fields below. Preferences and analytics are
    // requested from their providers twice, once in each step, and whether both calls return the
    // same object depends on how the provider is scoped.
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(
        instance, mFirebaseAnalyticsProvider);
    instance.mHomePresenter = mHomePresenterProvider.get();
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  /**
   * Sets only the presenter and leaves the other fields as they are.
   */
  public static void injectMHomePresenter(
      HomeActivity instance, Provider<HomePresenter> mHomePresenterProvider) {
    instance.mHomePresenter = mHomePresenterProvider.get();
  }

  public static void injectMFirebaseRemoteConfig(
      HomeActivity instance, Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      HomeActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMAppPreferences(
      HomeActivity instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }
}
