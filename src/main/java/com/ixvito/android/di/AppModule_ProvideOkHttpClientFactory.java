/*
 * Produces an OkHttpClient by reading an Interceptor from its provider and passing it to the
 * module's provideOkHttpClient. get() rejects a null client with a NullPointerException. The
 * static proxy uses the caller's interceptor and returns the module's answer unchecked.
 */
package com.ixvito.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Passes AppModule.provideOkHttpClient one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  /**
   * Stored unread, because get() is its only use.
   */
  private final Provider<Interceptor> interceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(
      AppModule module,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched on each call before the module runs, and if that provider throws,
    // no client is built.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            interceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(AppModule module,
      Provider<Interceptor> interceptorProvider) {
    return new AppModule_ProvideOkHttpClientFactory(module, interceptorProvider);
  }

  /** Proxies {@link AppModule#provideOkHttpClient(Interceptor)}. */
  public static OkHttpClient proxyProvideOkHttpClient(AppModule instance,
      Interceptor interceptor) {
    return instance.provideOkHttpClient(interceptor);
  }
}
