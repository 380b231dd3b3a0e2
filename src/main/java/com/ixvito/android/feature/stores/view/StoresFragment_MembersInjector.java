/*
 * Fills a StoresFragment's injected fields from six providers. create wraps the providers, and
 * injectMembers asks each provider for its value at injection time and writes it into the field.
 * Each get() call is separate, so whether two fields share an instance depends on how the provider
 * is bound. The static helpers set one field each, for injecting a single field without the rest.
 */
package com.ixvito.android.feature.stores.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.stores.presenter.StoresFragmentPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills StoresFragment's injected fields from providers, BaseFragment's fields first.
 */
public final class StoresFragment_MembersInjector implements MembersInjector<StoresFragment> {
  /**
   * One provider per injected field. Values are fetched only when injectMembers runs, not when
   * this injector is built.
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<StoresFragmentPresenter> mStoresFragmentPresenterProvider;

  private final Provider<LocationHelper> mLocationHelperProvider;

  private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

  /**
   * Only stores the providers; no get() is called here, so no dependency is resolved until
   * injection.
   */
  public StoresFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<RxBus> rxBusProvider,
      Provider<StoresFragmentPresenter> mStoresFragmentPresenterProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.rxBusProvider = rxBusProvider;
    this.mStoresFragmentPresenterProvider = mStoresFragmentPresenterProvider;
    this.mLocationHelperProvider = mLocationHelperProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
  }

  /**
   * Static factory that returns a new injector holding the same providers, in the same parameter
   * order as the constructor.
   */
  public static MembersInjector<StoresFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<RxBus> rxBusProvider,
      Provider<StoresFragmentPresenter> mStoresFragmentPresenterProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    return new StoresFragment_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        rxBusProvider,
        mStoresFragmentPresenterProvider,
        mLocationHelperProvider,
        mFirebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(StoresFragment instance) {
    // A null instance fails here with a clear message instead of inside a field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // StoresFragment declares its own mAppPreferences and mFirebaseAnalytics, which hide
    // BaseFragment's. Both sets are filled, each from a separate get() call.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    // These writes set StoresFragment's own fields, which are separate from the BaseFragment
    // fields filled just above, even where the names match.
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    instance.rxBus = rxBusProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    // No write here reads another injected field, so the order of these get() calls does not
    // change the result.
    instance.mStoresFragmentPresenter = mStoresFragmentPresenterProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
  }

  /**
   * These helpers set one field each from a fresh get() call.
   */
  public static void injectMAppPreferences(
      StoresFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMFirebaseRemoteConfig(
      StoresFragment instance, Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    // Like the other helpers, this can re-inject one field on its own and leaves every other field
    // untouched.
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
  }

  public static void injectRxBus(StoresFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      StoresFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMStoresFragmentPresenter(
      StoresFragment instance,
      Provider<StoresFragmentPresenter> mStoresFragmentPresenterProvider) {
    instance.mStoresFragmentPresenter = mStoresFragmentPresenterProvider.get();
  }

  public static void injectMLocationHelper(
      StoresFragment instance, Provider<LocationHelper> mLocationHelperProvider) {
    instance.mLocationHelper = mLocationHelperProvider.get();
  }
}
