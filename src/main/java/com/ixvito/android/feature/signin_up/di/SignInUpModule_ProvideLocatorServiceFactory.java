package com.ixvito.android.feature.signin_up.di;

import com.ixvito.android.feature.geolocation.webservice.GeoLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Does no caching itself: each get() builds a new Retrofit proxy. The component wraps it in
 * DoubleCheck so the service is created once per component.
 */
public final class SignInUpModule_ProvideLocatorServiceFactory implements Factory<GeoLocationService> {
  private final SignInUpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SignInUpModule_ProvideLocatorServiceFactory(
      SignInUpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeoLocationService get() {
    // A null from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocatorService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoLocationService> create(
      SignInUpModule module, Provider<Retrofit> retrofitProvider) {
    return new SignInUpModule_ProvideLocatorServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link SignInUpModule#provideLocatorService(Retrofit)}. */
  public static GeoLocationService proxyProvideLocatorService(
      SignInUpModule instance, Retrofit retrofit) {
    // Direct call with no null check; a null return passes through.
    return instance.provideLocatorService(retrofit);
  }
}
