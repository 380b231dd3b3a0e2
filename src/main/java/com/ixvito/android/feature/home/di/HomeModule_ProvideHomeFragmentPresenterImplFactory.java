/*
 * Adapts HomeModule's home tab presenter method to the Provider interface. The constructor or
 * create stores the module and seven providers, get() pulls a value from each and hands them to
 * the module, and the static proxy lets a caller that already holds the values call the module
 * directly. The factory caches nothing itself, so each get() calls the module method again and may
 * return a new presenter.
 */
package com.ixvito.android.feature.home.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.home.model.HomeModel;
import com.ixvito.android.feature.home.presenter.HomeFragmentPresenter;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the home tab presenter by calling HomeModule.provideHomeFragmentPresenterImpl. Every
 * provider is read on each get(), in the module method's parameter order.
 */
public final class HomeModule_ProvideHomeFragmentPresenterImplFactory
    implements Factory<HomeFragmentPresenter> {
  /**
   * The provide methods are instance methods, so a module object is needed to call them.
   */
  private final HomeModule module;

  /**
   * Providers are stored rather than their values, so each dependency is resolved only when get()
   * runs; a scoped provider returns the same object every time, and an unscoped one may return a
   * new one.
   */
  private final Provider<CouponsModel> couponsModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<FuelRewardsModel> fuelRewardsModelProvider;

  private final Provider<HomeModel> homeModelProvider;

  private final Provider<StoresModel> storesModelProvider;

  private final Provider<RxBus> rxBusProvider;

  public HomeModule_ProvideHomeFragmentPresenterImplFactory(
      HomeModule module,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<FuelRewardsModel> fuelRewardsModelProvider,
      Provider<HomeModel> homeModelProvider,
      Provider<StoresModel> storesModelProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.couponsModelProvider = couponsModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.fuelRewardsModelProvider = fuelRewardsModelProvider;
    this.homeModelProvider = homeModelProvider;
    this.storesModelProvider = storesModelProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public HomeFragmentPresenter get() {
    // Arguments are evaluated left to right: the coupons provider is read first and the event bus
    // provider last, and if one throws, the ones after it are never read and the module is not
    // called. If the module returns null, checkNotNull throws NullPointerException with the
    // message below, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideHomeFragmentPresenterImpl(
            couponsModelProvider.get(),
            appPreferencesProvider.get(),
            firebaseRemoteConfigProvider.get(),
            fuelRewardsModelProvider.get(),
            homeModelProvider.get(),
            storesModelProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor; it stores the providers without calling any of them, so
   * nothing is built before get().
   */
  public static Factory<HomeFragmentPresenter> create(
      HomeModule module,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<FuelRewardsModel> fuelRewardsModelProvider,
      Provider<HomeModel> homeModelProvider,
      Provider<StoresModel> storesModelProvider,
      Provider<RxBus> rxBusProvider) {
    return new HomeModule_ProvideHomeFragmentPresenterImplFactory(
        module,
        couponsModelProvider,
        appPreferencesProvider,
        firebaseRemoteConfigProvider,
        fuelRewardsModelProvider,
        homeModelProvider,
        storesModelProvider,
        rxBusProvider);
  }

  /** Proxies {@link HomeModule#provideHomeFragmentPresenterImpl}. */
  public static HomeFragmentPresenter proxyProvideHomeFragmentPresenterImpl(
      HomeModule instance,
      CouponsModel couponsModel,
      AppPreferences appPreferences,
      FirebaseRemoteConfig firebaseRemoteConfig,
      FuelRewardsModel fuelRewardsModel,
      HomeModel homeModel,
      StoresModel storesModel,
      RxBus rxBus) {
    // Calls the module directly, with no providers and no null check, so whatever the module
    // returns reaches the caller unchanged.
    return instance.provideHomeFragmentPresenterImpl(
        couponsModel,
        appPreferences,
        firebaseRemoteConfig,
        fuelRewardsModel,
        homeModel,
        storesModel,
        rxBus);
  }
}
