/*
 * Creates a FuelRewardsModel from four inputs: a FuelRewardsService, app preferences, the
 * Application and an RxBus. Each is read from its provider during get() and passed to the module's
 * provideFuelRewardsModel. The constructor and create() only save references, so nothing is
 * fetched until the model is requested. A null return from the module is rejected with
 * NullPointerException.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.service.FuelRewardsService;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes AppModule.provideFuelRewardsModel one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideFuelRewardsModelFactory implements Factory<FuelRewardsModel> {
  private final AppModule module;

  /**
   * Held as a Provider so the service is obtained only when get() runs.
   */
  private final Provider<FuelRewardsService> fuelRewardsServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxBus> rxBusProvider;

  public AppModule_ProvideFuelRewardsModelFactory(
      AppModule module,
      Provider<FuelRewardsService> fuelRewardsServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Application> applicationProvider,
      Provider<RxBus> rxBusProvider) {
    this.module = module;
    this.fuelRewardsServiceProvider = fuelRewardsServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.applicationProvider = applicationProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public FuelRewardsModel get() {
    // Arguments are evaluated left to right: service, preferences, Application, RxBus. For
    // example, if the Application provider throws, the service and preferences providers have
    // already been called and the RxBus provider has not, and the module method never runs.
    return Preconditions.checkNotNull(
        module.provideFuelRewardsModel(
            fuelRewardsServiceProvider.get(),
            appPreferencesProvider.get(),
            applicationProvider.get(),
            rxBusProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FuelRewardsModel> create(AppModule module,
      Provider<FuelRewardsService> fuelRewardsServiceProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Application> applicationProvider,
      Provider<RxBus> rxBusProvider) {
    // Constructor parameters come in the same order as here. Each has a distinct Provider type, so
    // a reordered argument list would not compile.
    return new AppModule_ProvideFuelRewardsModelFactory(module, fuelRewardsServiceProvider, appPreferencesProvider, applicationProvider, rxBusProvider);
  }

  /** Proxies {@link AppModule#provideFuelRewardsModel(FuelRewardsService, AppPreferences, Application, RxBus)}. */
  public static FuelRewardsModel proxyProvideFuelRewardsModel(AppModule instance,
      FuelRewardsService fuelRewardsService,
      AppPreferences appPreferences,
      Application application,
      RxBus rxBus) {
    // Takes the four values from the caller and returns the module's result without the null
    // check.
    return instance.provideFuelRewardsModel(fuelRewardsService, appPreferences, application, rxBus);
  }
}
