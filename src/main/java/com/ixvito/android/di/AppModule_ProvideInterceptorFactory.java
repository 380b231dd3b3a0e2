/*
 * Supplies an OkHttp Interceptor by calling the module's parameterless provideInterceptor. The
 * module is the only state, and get() rejects a null return.
 */
package com.ixvito.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Calls AppModule.provideInterceptor on each get().
 */
public final class AppModule_ProvideInterceptorFactory implements Factory<Interceptor> {
  private final AppModule module;

  public AppModule_ProvideInterceptorFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Called afresh on every request, since this class caches nothing.
    return Preconditions.checkNotNull(
        module.provideInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(AppModule module) {
    return new AppModule_ProvideInterceptorFactory(module);
  }

  /** Proxies {@link AppModule#provideInterceptor()}. */
  public static Interceptor proxyProvideInterceptor(AppModule instance) {
    // Returns whatever the module gives, null included.
    return instance.provideInterceptor();
  }
}
