/*
 * Makes a LocationHelper by handing the Application from its provider to the module's
 * provideLocationHelper, converting a null result into a NullPointerException with the message
 * shown.
 */
package com.ixvito.android.di;

import android.app.Application;

import com.ixvito.android.utils.LocationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Passes AppModule.provideLocationHelper one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideLocationHelperFactory implements Factory<LocationHelper> {
  private final AppModule module;

  /**
   * Left unread until get(), so creating the factory reads no Application.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideLocationHelperFactory(
      AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationHelper get() {
    // Both the provider and the module method run on every call, and nothing is cached here.
    return Preconditions.checkNotNull(
        module.provideLocationHelper(
            applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationHelper> create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideLocationHelperFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideLocationHelper(Application)}. */
  public static LocationHelper proxyProvideLocationHelper(AppModule instance,
      Application application) {
    // Uses the given Application directly and returns the module's result unchecked.
    return instance.provideLocationHelper(application);
  }
}
