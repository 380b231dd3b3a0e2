package com.ixvito.android.feature.myaccount.di;

import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.geolocation.webservice.GeoLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the geolocation manager around the locator service. It caches nothing itself; the
 * component wraps it in DoubleCheck to get one instance per component.
 */
public final class MyAccountModule_ProvideGeoLocatorFactory implements Factory<GeoLocationManager> {
  private final MyAccountModule module;

  private final Provider<GeoLocationService> geoLocationServiceProvider;

  public MyAccountModule_ProvideGeoLocatorFactory(
      MyAccountModule module,
      Provider<GeoLocationService> geoLocationServiceProvider) {
    this.module = module;
    this.geoLocationServiceProvider = geoLocationServiceProvider;
  }

  @Override
  public GeoLocationManager get() {
    // Each provider is resolved on every call. A null from the module method throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGeoLocator(geoLocationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoLocationManager> create(
      MyAccountModule module,
      Provider<GeoLocationService> geoLocationServiceProvider) {
    return new MyAccountModule_ProvideGeoLocatorFactory(module, geoLocationServiceProvider);
  }

  /** Proxies {@link MyAccountModule#provideGeoLocator(GeoLocationService)}. */
  public static GeoLocationManager proxyProvideGeoLocator(
      MyAccountModule instance,
      GeoLocationService geoLocationService) {
    // Calls the module directly, with no null check on the result.
    return instance.provideGeoLocator(geoLocationService);
  }
}
