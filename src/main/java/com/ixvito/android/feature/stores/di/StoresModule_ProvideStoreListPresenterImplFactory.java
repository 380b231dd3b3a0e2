package com.ixvito.android.feature.stores.di;

import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.presenter.StoreListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new StoreListPresenter on every get(). Reuse within a component comes only from the
 * DoubleCheck wrapper around this factory.
 */
public final class StoresModule_ProvideStoreListPresenterImplFactory
    implements Factory<StoreListPresenter> {
  private final StoresModule module;

  private final Provider<StoresModel> storesModelProvider;

  public StoresModule_ProvideStoreListPresenterImplFactory(
      StoresModule module, Provider<StoresModel> storesModelProvider) {
    this.module = module;
    this.storesModelProvider = storesModelProvider;
  }

  @Override
  public StoreListPresenter get() {
    // A null from the module becomes a NullPointerException instead of a null being injected.
    return Preconditions.checkNotNull(
        module.provideStoreListPresenterImpl(storesModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreListPresenter> create(
      StoresModule module, Provider<StoresModel> storesModelProvider) {
    return new StoresModule_ProvideStoreListPresenterImplFactory(module, storesModelProvider);
  }

  /** Proxies {@link StoresModule#provideStoreListPresenterImpl(StoresModel)}. */
  public static StoreListPresenter proxyProvideStoreListPresenterImpl(
      StoresModule instance, StoresModel storesModel) {
    // A direct module call with no null check. The caller supplies the model itself.
    return instance.provideStoreListPresenterImpl(storesModel);
  }
}
