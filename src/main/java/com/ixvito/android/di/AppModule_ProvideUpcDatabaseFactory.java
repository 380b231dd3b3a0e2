/*
 * Supplies a UpcDatabase by passing the Application from its provider to the module's
 * provideUpcDatabase and rejecting a null result with NullPointerException.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.ixvito.android.feature.coupons.database.UpcDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes AppModule.provideUpcDatabase one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideUpcDatabaseFactory implements Factory<UpcDatabase> {
  private final AppModule module;

  /**
   * Read lazily inside get(), because the constructor only stores it.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideUpcDatabaseFactory(
      AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UpcDatabase get() {
    // Nothing is cached, so each call consults the module again, and an Application provider that
    // throws stops the call before the module runs.
    return Preconditions.checkNotNull(
        module.provideUpcDatabase(
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpcDatabase> create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideUpcDatabaseFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideUpcDatabase(Application)}. */
  public static UpcDatabase proxyProvideUpcDatabase(AppModule instance,
      Application application) {
    // Calls the module directly with the caller's Application, and the result is returned without
    // the null check.
    return instance.provideUpcDatabase(application);
  }
}
