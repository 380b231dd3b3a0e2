/*
 * Supplies a CouponsDatabase by giving the module's provideCouponsDatabase the Application read
 * from its provider, and throws NullPointerException with the message below if the module returns
 * null. No instance is kept here, because each get() calls the module method again, so whether
 * callers share one database is up to that method.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.ixvito.android.feature.coupons.database.CouponsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes AppModule.provideCouponsDatabase one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideCouponsDatabaseFactory implements Factory<CouponsDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideCouponsDatabaseFactory(
      AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CouponsDatabase get() {
    // The Application provider is read on every call, and if it throws, the module method is never
    // reached.
    return Preconditions.checkNotNull(
        module.provideCouponsDatabase(
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponsDatabase> create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideCouponsDatabaseFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideCouponsDatabase(Application)}. */
  public static CouponsDatabase proxyProvideCouponsDatabase(AppModule instance,
      Application application) {
    // Passes the caller's Application straight through with no null check on the result, so a null
    // from the module comes back as is.
    return instance.provideCouponsDatabase(application);
  }
}
