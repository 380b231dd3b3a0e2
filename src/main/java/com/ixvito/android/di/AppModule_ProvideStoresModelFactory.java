/*
 * Builds a StoresModel from five dependencies: the stores web service, the stores database, app
 * preferences, an RxBus and the Application. Each is read from its own provider when get() runs
 * and passed to the module's provideStoresModel. Construction and create() only keep references,
 * so no dependency is fetched early. A null return becomes a NullPointerException, while the
 * static proxy makes the same call with caller-supplied values and no such check.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.StoresService;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes AppModule.provideStoresModel one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideStoresModelFactory implements Factory<StoresModel> {
  private final AppModule module;

  /**
   * Held as Providers rather than values, so each get() asks them at call time.
   */
  private final Provider<StoresService> storesServiceProvider;

  private final Provider<StoresDatabase> storesDatabaseProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideStoresModelFactory(
      AppModule module,
      Provider<StoresService> storesServiceProvider,
      Provider<StoresDatabase> storesDatabaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.storesServiceProvider = storesServiceProvider;
    this.storesDatabaseProvider = storesDatabaseProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.rxBusProvider = rxBusProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StoresModel get() {
    // Arguments run left to right: service, database, preferences, RxBus, Application. For
    // example, if the database provider throws, only the service provider has been called and the
    // module method is skipped.
    return Preconditions.checkNotNull(
        module.provideStoresModel(
            storesServiceProvider.get(),
            storesDatabaseProvider.get(),
            appPreferencesProvider.get(),
            rxBusProvider.get(),
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoresModel> create(AppModule module,
      Provider<StoresService> storesServiceProvider,
      Provider<StoresDatabase> storesDatabaseProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RxBus> rxBusProvider,
      Provider<Application> applicationProvider) {
    // The order here must match the constructor's. Every Provider has its own type argument, so a
    // swapped pair fails to compile.
    return new AppModule_ProvideStoresModelFactory(module, storesServiceProvider, storesDatabaseProvider, appPreferencesProvider, rxBusProvider, applicationProvider);
  }

  /** Proxies {@link AppModule#provideStoresModel(StoresService, StoresDatabase, AppPreferences, RxBus, Application)}. */
  public static StoresModel proxyProvideStoresModel(AppModule instance,
      StoresService storesService,
      StoresDatabase storesDatabase,
      AppPreferences appPreferences,
      RxBus rxBus,
      Application application) {
    // Returns the module's result even if it is null.
    return instance.provideStoresModel(storesService, storesDatabase, appPreferences, rxBus, application);
  }
}
