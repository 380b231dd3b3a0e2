/*
 * Copies objects from five providers into a ShopFragment's injected fields. The two fields
 * inherited from BaseFragment are set first, through BaseFragment_MembersInjector, and the
 * fragment's own fields after them. One FirebaseAnalytics provider feeds both the base field and
 * mFireBaseAnalytics, and the AppPreferences provider feeds both preference fields. The static
 * inject methods each set a single field for callers that inject one field at a time.
 */
package com.ixvito.android.feature.shop.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.shop.presenter.ShopPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopFragment_MembersInjector implements MembersInjector<ShopFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  /**
   * Shared by the BaseFragment analytics field and ShopFragment's mFireBaseAnalytics, as its name
   * reflects.
   */
  private final Provider<FirebaseAnalytics> mFireBaseAnalyticsAndMFirebaseAnalyticsProvider;

  private final Provider<ShopPresenter> mShopPresenterProvider;

  private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

  private final Provider<RxBus> rxBusProvider;

  public ShopFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFireBaseAnalyticsAndMFirebaseAnalyticsProvider,
      Provider<ShopPresenter> mShopPresenterProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider,
      Provider<RxBus> rxBusProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFireBaseAnalyticsAndMFirebaseAnalyticsProvider =
        mFireBaseAnalyticsAndMFirebaseAnalyticsProvider;
    this.mShopPresenterProvider = mShopPresenterProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ShopFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFireBaseAnalyticsAndMFirebaseAnalyticsProvider,
      Provider<ShopPresenter> mShopPresenterProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider,
      Provider<RxBus> rxBusProvider) {
    return new ShopFragment_MembersInjector(
        mAppPreferencesProvider,
        mFireBaseAnalyticsAndMFirebaseAnalyticsProvider,
        mShopPresenterProvider,
        mFirebaseRemoteConfigProvider,
        rxBusProvider);
  }

  @Override
  public void injectMembers(ShopFragment instance) {
    // Fails before any provider is touched, so a null instance triggers no provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are called separately for the base copies and the subclass copies. Unscoped
    // providers can therefore hand each field a different object, depending on what the
    // AppComponent returns.
    BaseFragment_MembersInjector.injectMAppPreferences(
        instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(
        instance, mFireBaseAnalyticsAndMFirebaseAnalyticsProvider);
    // DaggerShopComponent passes a caching presenter provider, so injecting twice through one
    // component assigns the same presenter.
    instance.mShopPresenter = mShopPresenterProvider.get();
    instance.mFireBaseAnalytics = mFireBaseAnalyticsAndMFirebaseAnalyticsProvider.get();
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  /**
   * Each static method calls get() exactly once and assigns one field. It does not check the
   * instance for null, so a null instance fails on the assignment.
   */
  public static void injectMShopPresenter(
      ShopFragment instance, Provider<ShopPresenter> mShopPresenterProvider) {
    instance.mShopPresenter = mShopPresenterProvider.get();
  }

  public static void injectMFireBaseAnalytics(
      ShopFragment instance,
      Provider<FirebaseAnalytics> mFireBaseAnalyticsAndMFirebaseAnalyticsProvider) {
    instance.mFireBaseAnalytics = mFireBaseAnalyticsAndMFirebaseAnalyticsProvider.get();
  }

  public static void injectMFirebaseRemoteConfig(
      ShopFragment instance,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
  }

  public static void injectMAppPreferences(
      ShopFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectRxBus(ShopFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
