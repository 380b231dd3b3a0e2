/*
 * Builds a FuelRewardsService from an OkHttpClient. get() pulls the client from its provider and
 * hands it to the module's provideFuelRewardsService, throwing NullPointerException with the
 * message below if the module returns null.
 */
package com.ixvito.android.di;

import com.ixvito.android.feature.fuelrewards.service.FuelRewardsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Passes AppModule.provideFuelRewardsService one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideFuelRewardsServiceFactory implements Factory<FuelRewardsService> {
  private final AppModule module;

  /**
   * Read only inside get(), so constructing the factory neither creates nor fetches a client.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideFuelRewardsServiceFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FuelRewardsService get() {
    // No instance is kept, so each call fetches a client and invokes the module again.
    return Preconditions.checkNotNull(
        module.provideFuelRewardsService(
            okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FuelRewardsService> create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideFuelRewardsServiceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link AppModule#provideFuelRewardsService(OkHttpClient)}. */
  public static FuelRewardsService proxyProvideFuelRewardsService(AppModule instance,
      OkHttpClient okHttpClient) {
    // Uses the caller's client and skips the null check.
    return instance.provideFuelRewardsService(okHttpClient);
  }
}
