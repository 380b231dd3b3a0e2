/*
 * Produces a SignInUpService by passing an OkHttpClient, fetched from its provider inside get(),
 * to the module's provideSignInUpService. It throws NullPointerException with the message shown if
 * that call returns null.
 */
package com.ixvito.android.di;

import com.ixvito.android.feature.signin_up.webservice.SignInUpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Passes AppModule.provideSignInUpService one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideSignInUpServiceFactory implements Factory<SignInUpService> {
  private final AppModule module;

  /**
   * Only get() reads this provider, so constructing the factory fetches no client.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideSignInUpServiceFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SignInUpService get() {
    // If the client provider throws, the module method is not called, and on success the module
    // runs again each time.
    return Preconditions.checkNotNull(
        module.provideSignInUpService(
            okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignInUpService> create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideSignInUpServiceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link AppModule#provideSignInUpService(OkHttpClient)}. */
  public static SignInUpService proxyProvideSignInUpService(AppModule instance,
      OkHttpClient okHttpClient) {
    // Bypasses the null check and uses the caller's client.
    return instance.provideSignInUpService(okHttpClient);
  }
}
