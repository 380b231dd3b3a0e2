/*
 * Gives out FirebaseMessaging by calling the module's no-argument provideFirebaseMessaging,
 * storing only the module. get() converts a null result into a NullPointerException with the text
 * shown.
 */
package com.ixvito.android.di;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideFirebaseMessaging on each get().
 */
public final class AppModule_ProvideFirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final AppModule module;

  public AppModule_ProvideFirebaseMessagingFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessaging get() {
    // Calls the module method on every request without caching, so the module decides whether the
    // same instance comes back.
    return Preconditions.checkNotNull(
        module.provideFirebaseMessaging(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseMessaging> create(AppModule module) {
    return new AppModule_ProvideFirebaseMessagingFactory(module);
  }

  /** Proxies {@link AppModule#provideFirebaseMessaging()}. */
  public static FirebaseMessaging proxyProvideFirebaseMessaging(AppModule instance) {
    // Skips the null check that get() applies.
    return instance.provideFirebaseMessaging();
  }
}
