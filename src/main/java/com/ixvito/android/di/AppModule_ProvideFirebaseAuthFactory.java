/*
 * Hands out the FirebaseAuth returned by the module's provideFirebaseAuth, holding only the module
 * because that method has no parameters. A null return becomes a NullPointerException carrying the
 * message below.
 */
package com.ixvito.android.di;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideFirebaseAuth on each get().
 */
public final class AppModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final AppModule module;

  public AppModule_ProvideFirebaseAuthFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    // The module method runs on every get(), and this class keeps no copy of the result.
    return Preconditions.checkNotNull(
        module.provideFirebaseAuth(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAuth> create(AppModule module) {
    return new AppModule_ProvideFirebaseAuthFactory(module);
  }

  /** Proxies {@link AppModule#provideFirebaseAuth()}. */
  public static FirebaseAuth proxyProvideFirebaseAuth(AppModule instance) {
    // No null check here, unlike get().
    return instance.provideFirebaseAuth();
  }
}
