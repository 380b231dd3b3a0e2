/*
 * Fills FuelRewardFragment's injectable fields from four Providers held since construction.
 * injectMembers rejects null, sets the base fragment's preferences and analytics fields through
 * BaseFragment_MembersInjector, then sets the presenter, the fragment's own mFirebaseAnalytics
 * field and rxBus. The analytics Provider is asked twice in each injection, once for each field,
 * so whether both fields hold one object depends on that Provider. The static inject methods each
 * set one field and do no null check.
 */
package com.ixvito.android.feature.fuelrewards.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.presenter.FuelRewardPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FuelRewardFragment_MembersInjector implements MembersInjector<FuelRewardFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<FuelRewardPresenter> mFuelRewardPresenterProvider;

  private final Provider<RxBus> rxBusProvider;

  public FuelRewardFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<FuelRewardPresenter> mFuelRewardPresenterProvider,
      Provider<RxBus> rxBusProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mFuelRewardPresenterProvider = mFuelRewardPresenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector as a MembersInjector of
   * FuelRewardFragment.
   */
  public static MembersInjector<FuelRewardFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<FuelRewardPresenter> mFuelRewardPresenterProvider,
      Provider<RxBus> rxBusProvider) {
    return new FuelRewardFragment_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mFuelRewardPresenterProvider,
        rxBusProvider);
  }

  @Override
  public void injectMembers(FuelRewardFragment instance) {
    // A null fragment is rejected before any Provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment fields are set before the fields FuelRewardFragment declares.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mFuelRewardPresenter = mFuelRewardPresenterProvider.get();
    // A second get() on the same analytics Provider, this time for the field declared in
    // FuelRewardFragment, which logUpdateFuelBalanceEvent uses.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMFuelRewardPresenter(
      FuelRewardFragment instance, Provider<FuelRewardPresenter> mFuelRewardPresenterProvider) {
    instance.mFuelRewardPresenter = mFuelRewardPresenterProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      FuelRewardFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Sets only rxBus, which onCreateView passes to the presenter's catchLocalInEvent.
   */
  public static void injectRxBus(FuelRewardFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
