/*
 * Dagger factory for the rewards presenter, the one that also needs the event bus. It keeps the
 * module plus providers for the coupons model, preferences, remote config and RxBus. On each get()
 * it resolves these four in that order, hands them to provideRewardsPresenter and rejects a null
 * result. create and the proxy method build the same presenter from providers or from values the
 * caller already has.
 */
package com.ixvito.android.feature.fuelrewards.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardsModule_ProvideRewardsPresenterFactory implements Factory<MyRewardsPresenter> {
  private final RewardsModule module;

  private final Provider<CouponsModel> couponsModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Provides the RxBus, passed as the fourth and last argument.
   */
  private final Provider<RxBus> rxBusProvider;

  public RewardsModule_ProvideRewardsPresenterFactory(
      RewardsModule module,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<RxBus> rxBusProvider) {
    // Only stores the providers; none is queried until get() runs.
    this.module = module;
    this.couponsModelProvider = couponsModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public MyRewardsPresenter get() {
    // The providers are queried left to right, from coupons model to bus, and the module builds a
    // new MyRewardsPresenterImpl from the results. Because nothing is cached here, two calls give
    // two presenters. A null return makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRewardsPresenter(
            couponsModelProvider.get(),
            appPreferencesProvider.get(),
            firebaseRemoteConfigProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the same factory typed as Factory, taking the providers in
   * constructor order.
   */
  public static Factory<MyRewardsPresenter> create(RewardsModule module,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<RxBus> rxBusProvider) {
    return new RewardsModule_ProvideRewardsPresenterFactory(module, couponsModelProvider, appPreferencesProvider, firebaseRemoteConfigProvider, rxBusProvider);
  }

  /** Proxies {@link RewardsModule#provideRewardsPresenter(CouponsModel, AppPreferences, FirebaseRemoteConfig, RxBus)}. */
  public static MyRewardsPresenter proxyProvideRewardsPresenter(RewardsModule instance,
      CouponsModel couponsModel, AppPreferences appPreferences,
      FirebaseRemoteConfig firebaseRemoteConfig, RxBus rxBus) {
    return instance.provideRewardsPresenter(couponsModel, appPreferences, firebaseRemoteConfig, rxBus);
  }
}
