/*
 * Turns a Retrofit instance from its provider into a PushService via
 * AppModule.providesPushService. The factory caches nothing: each get() fetches a Retrofit and
 * calls the module again.
 */
package com.ixvito.android.di;

import com.ixvito.android.feature.fcm.webservice.PushService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Passes AppModule.providesPushService one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvidesPushServiceFactory implements Factory<PushService> {
  private final AppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvidesPushServiceFactory(
      AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushService get() {
    // retrofitProvider.get() runs before the module method. A null PushService from the module
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesPushService(
            retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushService> create(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AppModule_ProvidesPushServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link AppModule#providesPushService(Retrofit)}. */
  public static PushService proxyProvidesPushService(AppModule instance,
      Retrofit retrofit) {
    return instance.providesPushService(retrofit);
  }
}
