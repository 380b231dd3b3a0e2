/*
 * Each get() takes a GeoLocationService from the provider, passes it to the module's
 * provideGeoLocator and rejects a null result. The factory caches nothing, so every get() calls
 * the module again. The static proxy skips both the provider and the check.
 */
package com.ixvito.android.feature.signin_up.di;

import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.geolocation.webservice.GeoLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the geolocation manager around the locator service from the provider. The component's
 * DoubleCheck wrapper makes it one instance per component.
 */
public final class SignInUpModule_ProvideGeoLocatorFactory implements Factory<GeoLocationManager> {
  private final SignInUpModule module;

  /**
   * Read only inside get(), so whether managers share one service depends on how this provider is
   * scoped.
   */
  private final Provider<GeoLocationService> serviceProvider;

  public SignInUpModule_ProvideGeoLocatorFactory(
      SignInUpModule module, Provider<GeoLocationService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GeoLocationManager get() {
    // A null manager throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideGeoLocator(serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoLocationManager> create(
      SignInUpModule module, Provider<GeoLocationService> serviceProvider) {
    return new SignInUpModule_ProvideGeoLocatorFactory(module, serviceProvider);
  }

  /** Proxies {@link SignInUpModule#provideGeoLocator(GeoLocationService)}. */
  public static GeoLocationManager proxyProvideGeoLocator(
      SignInUpModule instance, GeoLocationService service) {
    // Unlike get(), there is no null check: a null from the module is returned as is.
    return instance.provideGeoLocator(service);
  }
}
