/*
 * Exposes HomeModule.provideHomeService as a Provider: get() takes the current Retrofit from its
 * provider, has the module create the HomeService proxy from it, and throws NullPointerException
 * if the result is null.
 */
package com.ixvito.android.feature.home.di;

import com.ixvito.android.feature.home.webservice.HomeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Each get() builds a new Retrofit proxy; DaggerHomeComponent wraps it in DoubleCheck so the
 * service is created once per component.
 */
public final class HomeModule_ProvideHomeServiceFactory implements Factory<HomeService> {
  private final HomeModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HomeModule_ProvideHomeServiceFactory(HomeModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeService get() {
    // Nothing is cached here, so two get() calls make Retrofit create two separate proxies.
    return Preconditions.checkNotNull(
        module.provideHomeService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeService> create(HomeModule module, Provider<Retrofit> retrofitProvider) {
    return new HomeModule_ProvideHomeServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link HomeModule#provideHomeService(Retrofit)}. */
  public static HomeService proxyProvideHomeService(HomeModule instance, Retrofit retrofit) {
    return instance.provideHomeService(retrofit);
  }
}
