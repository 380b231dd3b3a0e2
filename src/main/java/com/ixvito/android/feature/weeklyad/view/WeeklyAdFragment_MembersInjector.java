/*
 * Fills WeeklyAdFragment's injected fields from four providers. injectMembers first sets the
 * BaseFragment fields (preferences and analytics) through BaseFragment_MembersInjector, then the
 * fragment's own presenter, preferences and RxBus. The AppPreferences provider is asked twice,
 * once for the base field and once for the fragment's field, so whether both hold the same
 * instance depends on that provider's scope. The static inject methods each set a single field.
 */
package com.ixvito.android.feature.weeklyad.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.weeklyad.presenter.WeeklyAdPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeeklyAdFragment_MembersInjector implements MembersInjector<WeeklyAdFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<WeeklyAdPresenter> mWeeklyAdPresenterProvider;

  private final Provider<RxBus> rxBusProvider;

  public WeeklyAdFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<WeeklyAdPresenter> mWeeklyAdPresenterProvider,
      Provider<RxBus> rxBusProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mWeeklyAdPresenterProvider = mWeeklyAdPresenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<WeeklyAdFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<WeeklyAdPresenter> mWeeklyAdPresenterProvider,
      Provider<RxBus> rxBusProvider) {
    return new WeeklyAdFragment_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mWeeklyAdPresenterProvider,
        rxBusProvider);
  }

  @Override
  public void injectMembers(WeeklyAdFragment instance) {
    // A null instance is rejected with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mWeeklyAdPresenter = mWeeklyAdPresenterProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  /**
   * Each of these sets one field from a fresh get() on its provider, with no null check on the
   * instance.
   */
  public static void injectMWeeklyAdPresenter(
      WeeklyAdFragment instance, Provider<WeeklyAdPresenter> mWeeklyAdPresenterProvider) {
    instance.mWeeklyAdPresenter = mWeeklyAdPresenterProvider.get();
  }

  public static void injectMAppPreferences(
      WeeklyAdFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectRxBus(WeeklyAdFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
