/*
 * Supplies a StoresDatabase by handing the Application from its provider to the module's
 * provideStoresDatabase, rejecting a null return with NullPointerException.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.ixvito.android.feature.stores.database.StoresDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes AppModule.provideStoresDatabase one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideStoresDatabaseFactory implements Factory<StoresDatabase> {
  private final AppModule module;

  /**
   * Read only when get() runs, never in the constructor.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideStoresDatabaseFactory(
      AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public StoresDatabase get() {
    // No instance is stored, so each call reaches the module again, and whether one database
    // object is shared is decided there.
    return Preconditions.checkNotNull(
        module.provideStoresDatabase(
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoresDatabase> create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideStoresDatabaseFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideStoresDatabase(Application)}. */
  public static StoresDatabase proxyProvideStoresDatabase(AppModule instance,
      Application application) {
    // Makes the same module call with the caller's Application, and the result is returned
    // unchecked.
    return instance.provideStoresDatabase(application);
  }
}
