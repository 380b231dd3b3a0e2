/*
 * Fills FlyerFragment's injected fields from three Providers, one each for AppPreferences,
 * FirebaseAnalytics and FlyerPresenter. The create factory and the constructor only store the
 * providers. injectMembers does the work: it first runs the BaseFragment injector for the two
 * fields that class declares, then sets the fragment's own fields. Each static inject method sets
 * a single field from its provider.
 */
package com.ixvito.android.feature.weeklyad.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.weeklyad.presenter.FlyerPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlyerFragment_MembersInjector implements MembersInjector<FlyerFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<FlyerPresenter> mFlyerPresenterProvider;

  public FlyerFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<FlyerPresenter> mFlyerPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mFlyerPresenterProvider = mFlyerPresenterProvider;
  }

  public static MembersInjector<FlyerFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<FlyerPresenter> mFlyerPresenterProvider) {
    return new FlyerFragment_MembersInjector(
        mAppPreferencesProvider, mFirebaseAnalyticsProvider, mFlyerPresenterProvider);
  }

  /**
   * A null fragment fails with NullPointerException before any provider is called.
   */
  @Override
  public void injectMembers(FlyerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The preferences and analytics providers are called once for the BaseFragment fields and
    // again for FlyerFragment's own fields; whether both get the same object depends on how the
    // providers are scoped.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mFlyerPresenter = mFlyerPresenterProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMFlyerPresenter(
      FlyerFragment instance, Provider<FlyerPresenter> mFlyerPresenterProvider) {
    instance.mFlyerPresenter = mFlyerPresenterProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      FlyerFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMAppPreferences(
      FlyerFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }
}
