/*
 * Creates a StoresService by reading a Retrofit from its provider inside get() and handing it to
 * the module's provideStoresService. It throws NullPointerException with the message below if the
 * module returns null.
 */
package com.ixvito.android.di;

import com.ixvito.android.feature.stores.webservice.StoresService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Passes AppModule.provideStoresService one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideStoresServiceFactory implements Factory<StoresService> {
  private final AppModule module;

  /**
   * Only get() reads it, so building this factory fetches no Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideStoresServiceFactory(
      AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StoresService get() {
    // The provider and the module are both called on every request, and this class holds no
    // result.
    return Preconditions.checkNotNull(
        module.provideStoresService(
            retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoresService> create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideStoresServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link AppModule#provideStoresService(Retrofit)}. */
  public static StoresService proxyProvideStoresService(AppModule instance,
      Retrofit retrofit) {
    // Uses the caller's Retrofit, with no null check.
    return instance.provideStoresService(retrofit);
  }
}
