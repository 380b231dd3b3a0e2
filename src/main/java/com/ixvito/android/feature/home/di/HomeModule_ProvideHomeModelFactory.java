/*
 * Wraps HomeModule.provideHomeModel as a Provider: get() reads the HomeService provider on each
 * call and fails with NullPointerException if the module returns null. The static proxy calls the
 * module with a service the caller already holds and skips that check.
 */
package com.ixvito.android.feature.home.di;

import com.ixvito.android.feature.home.model.HomeModel;
import com.ixvito.android.feature.home.webservice.HomeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the carousel model by calling HomeModule.provideHomeModel with the current service.
 */
public final class HomeModule_ProvideHomeModelFactory implements Factory<HomeModel> {
  private final HomeModule module;

  private final Provider<HomeService> homeServiceProvider;

  public HomeModule_ProvideHomeModelFactory(
      HomeModule module, Provider<HomeService> homeServiceProvider) {
    this.module = module;
    this.homeServiceProvider = homeServiceProvider;
  }

  @Override
  public HomeModel get() {
    // If the service provider is scoped, every HomeModel built here shares one HomeService.
    return Preconditions.checkNotNull(
        module.provideHomeModel(homeServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeModel> create(
      HomeModule module, Provider<HomeService> homeServiceProvider) {
    return new HomeModule_ProvideHomeModelFactory(module, homeServiceProvider);
  }

  /** Proxies {@link HomeModule#provideHomeModel(HomeService)}. */
  public static HomeModel proxyProvideHomeModel(HomeModule instance, HomeService homeService) {
    return instance.provideHomeModel(homeService);
  }
}
