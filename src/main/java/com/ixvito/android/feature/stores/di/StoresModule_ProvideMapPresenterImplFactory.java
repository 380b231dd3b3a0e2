package com.ixvito.android.feature.stores.di;

import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.presenter.MapPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new MapPresenter on every get(). Reuse within a component comes only from the
 * DoubleCheck wrapper around this factory.
 */
public final class StoresModule_ProvideMapPresenterImplFactory implements Factory<MapPresenter> {
  private final StoresModule module;

  private final Provider<StoresModel> storesModelProvider;

  public StoresModule_ProvideMapPresenterImplFactory(
      StoresModule module, Provider<StoresModel> storesModelProvider) {
    this.module = module;
    this.storesModelProvider = storesModelProvider;
  }

  @Override
  public MapPresenter get() {
    // A null from the module becomes a NullPointerException instead of a null being injected.
    return Preconditions.checkNotNull(
        module.provideMapPresenterImpl(storesModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MapPresenter> create(
      StoresModule module, Provider<StoresModel> storesModelProvider) {
    return new StoresModule_ProvideMapPresenterImplFactory(module, storesModelProvider);
  }

  /** Proxies {@link StoresModule#provideMapPresenterImpl(StoresModel)}. */
  public static MapPresenter proxyProvideMapPresenterImpl(
      StoresModule instance, StoresModel storesModel) {
    // A direct module call with no null check. The caller supplies the model itself.
    return instance.provideMapPresenterImpl(storesModel);
  }
}
