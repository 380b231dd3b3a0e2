package com.ixvito.android.feature.myaccount.di;

import com.ixvito.android.feature.geolocation.webservice.GeoLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates the geolocation web service from the app-wide Retrofit. The component wraps it in
 * DoubleCheck, so the service is created once per component.
 */
public final class MyAccountModule_ProvideLocatorServiceFactory
    implements Factory<GeoLocationService> {
  private final MyAccountModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAccountModule_ProvideLocatorServiceFactory(
      MyAccountModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeoLocationService get() {
    // Each provider is resolved on every call. A null from the module method throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocatorService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoLocationService> create(
      MyAccountModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MyAccountModule_ProvideLocatorServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link MyAccountModule#provideLocatorService(Retrofit)}. */
  public static GeoLocationService proxyProvideLocatorService(
      MyAccountModule instance,
      Retrofit retrofit) {
    // Calls the module directly, with no null check on the result.
    return instance.provideLocatorService(retrofit);
  }
}
