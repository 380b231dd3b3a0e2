/*
 * Adapts StoresModule.provideFindStorePresenterImpl to a Factory. get() resolves a StoresModel and
 * an AppPreferences from the held providers and passes them to the module, and the static create()
 * builds the adapter from the module and those providers. The factory itself caches nothing;
 * DaggerStoresComponent wraps it in DoubleCheck to get one presenter per component.
 */
package com.ixvito.android.feature.stores.di;

import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.presenter.FindStorePresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoresModule_ProvideFindStorePresenterImplFactory
    implements Factory<FindStorePresenter> {
  private final StoresModule module;

  private final Provider<StoresModel> storesModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public StoresModule_ProvideFindStorePresenterImplFactory(
      StoresModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.storesModelProvider = storesModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Each call fetches fresh arguments, storesModel first because Java evaluates arguments left to
   * right. It throws rather than return null if the module method yields null.
   */
  @Override
  public FindStorePresenter get() {
    return Preconditions.checkNotNull(
        module.provideFindStorePresenterImpl(storesModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FindStorePresenter> create(
      StoresModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new StoresModule_ProvideFindStorePresenterImplFactory(
        module, storesModelProvider, appPreferencesProvider);
  }

  /** Proxies {@link StoresModule#provideFindStorePresenterImpl(StoresModel, AppPreferences)}. */
  public static FindStorePresenter proxyProvideFindStorePresenterImpl(
      StoresModule instance, StoresModel storesModel, AppPreferences appPreferences) {
    // Calls the module method with values already in hand, bypassing both providers and the null
    // check.
    return instance.provideFindStorePresenterImpl(storesModel, appPreferences);
  }
}
