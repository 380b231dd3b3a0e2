/*
 * Supplies FirebaseAnalytics by calling the module's no-argument provider method and failing with
 * NullPointerException if it returns null. The factory needs only the module, since that method
 * takes no inputs.
 */
package com.ixvito.android.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideFirebaseAnalytics on each get().
 */
public final class AppModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppModule module;

  public AppModule_ProvideFirebaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    // Nothing is cached here, so whether repeated calls yield the same instance is decided by the
    // module method.
    return Preconditions.checkNotNull(
        module.provideFirebaseAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalytics> create(AppModule module) {
    return new AppModule_ProvideFirebaseAnalyticsFactory(module);
  }

  /** Proxies {@link AppModule#provideFirebaseAnalytics()}. */
  public static FirebaseAnalytics proxyProvideFirebaseAnalytics(AppModule instance) {
    // Returns the module's result unchecked, null included.
    return instance.provideFirebaseAnalytics();
  }
}
