/*
 * Builds a CouponService by reading a Retrofit from its provider and handing it to the module's
 * provideCouponService, then throwing NullPointerException with the message below if the module
 * returns null. get() does this lookup on every call, and create() only wraps the constructor. The
 * static proxy calls the same module method directly with a Retrofit the caller supplies.
 */
package com.ixvito.android.di;

import com.ixvito.android.feature.coupons.webservice.CouponService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Passes AppModule.provideCouponService one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideCouponServiceFactory implements Factory<CouponService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideCouponServiceFactory(
      AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CouponService get() {
    // The Retrofit is fetched here rather than at construction, so no provider is touched until a
    // CouponService is requested.
    return Preconditions.checkNotNull(
        module.provideCouponService(
            retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponService> create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvideCouponServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link AppModule#provideCouponService(Retrofit)}. */
  public static CouponService proxyProvideCouponService(AppModule instance,
      Retrofit retrofit) {
    // Unlike get(), this applies no null check, so a null from the module is returned to the
    // caller unchanged.
    return instance.provideCouponService(retrofit);
  }
}
