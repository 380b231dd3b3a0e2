/*
 * Fills StoreDetailsActivity's @Inject fields from five Dagger providers. injectMembers first sets
 * the preference and analytics fields through BaseActivity_MembersInjector. It then assigns every
 * field this class declares, including its own mAppPreferences and mFirebaseAnalytics, with a
 * separate Provider.get() call for each. The static inject methods each set one field, for callers
 * that inject fields individually.
 */
package com.ixvito.android.feature.stores.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.stores.presenter.StoreDetailsPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreDetailsActivity_MembersInjector implements MembersInjector<StoreDetailsActivity> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<StoreDetailsPresenter> mStoreDetailsPresenterProvider;

  private final Provider<LocationHelper> mLocationHelperProvider;

  private final Provider<RxBus> rxBusProvider;

  /**
   * Providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public StoreDetailsActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<StoreDetailsPresenter> mStoreDetailsPresenterProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<RxBus> rxBusProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mStoreDetailsPresenterProvider = mStoreDetailsPresenterProvider;
    this.mLocationHelperProvider = mLocationHelperProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Static factory that wraps the constructor, taking its arguments in the same order.
   */
  public static MembersInjector<StoreDetailsActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<StoreDetailsPresenter> mStoreDetailsPresenterProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<RxBus> rxBusProvider) {
    return new StoreDetailsActivity_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mStoreDetailsPresenterProvider,
        mLocationHelperProvider,
        rxBusProvider);
  }

  @Override
  public void injectMembers(StoreDetailsActivity instance) {
    // A null activity fails fast with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection runs before this class's fields are set. The preference and analytics
    // providers are then called again below for the fields that StoreDetailsActivity declares
    // itself.
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mStoreDetailsPresenter = mStoreDetailsPresenterProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMAppPreferences(StoreDetailsActivity instance,
      Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMStoreDetailsPresenter(StoreDetailsActivity instance,
      Provider<StoreDetailsPresenter> mStoreDetailsPresenterProvider) {
    instance.mStoreDetailsPresenter = mStoreDetailsPresenterProvider.get();
  }

  public static void injectMLocationHelper(StoreDetailsActivity instance,
      Provider<LocationHelper> mLocationHelperProvider) {
    instance.mLocationHelper = mLocationHelperProvider.get();
  }

  public static void injectMFirebaseAnalytics(StoreDetailsActivity instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectRxBus(StoreDetailsActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
