/*
 * Supplies a QASService by taking an OkHttpClient from its provider during get() and passing it to
 * the module's provideQASService. It fails with NullPointerException and the message below if the
 * module returns null.
 */
package com.ixvito.android.di;

import com.ixvito.android.feature.signin_up.webservice.QASService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Passes AppModule.provideQASService one value from each provider below, in the order of that
 * method's parameters.
 */
public final class AppModule_ProvideQASServiceFactory implements Factory<QASService> {
  private final AppModule module;

  /**
   * Only read inside get(), so building this factory fetches no client.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideQASServiceFactory(
      AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public QASService get() {
    // Each call obtains a client and invokes the module again, so whether the same service comes
    // back depends on the module.
    return Preconditions.checkNotNull(
        module.provideQASService(
            okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QASService> create(AppModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideQASServiceFactory(module, okHttpClientProvider);
  }

  /** Proxies {@link AppModule#provideQASService(OkHttpClient)}. */
  public static QASService proxyProvideQASService(AppModule instance,
      OkHttpClient okHttpClient) {
    // The caller supplies the client, and no null check is made.
    return instance.provideQASService(okHttpClient);
  }
}
