/*
 * Returns the FirebaseRemoteConfig produced by the module's parameterless
 * provideFirebaseRemoteConfig, keeping only the module as state.
 */
package com.ixvito.android.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideFirebaseRemoteConfig on each get().
 */
public final class AppModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final AppModule module;

  public AppModule_ProvideFirebaseRemoteConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    // The module is asked again on every get(). A null answer throws NullPointerException with
    // this message instead of being returned to the caller.
    return Preconditions.checkNotNull(
        module.provideFirebaseRemoteConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseRemoteConfig> create(AppModule module) {
    return new AppModule_ProvideFirebaseRemoteConfigFactory(module);
  }

  /** Proxies {@link AppModule#provideFirebaseRemoteConfig()}. */
  public static FirebaseRemoteConfig proxyProvideFirebaseRemoteConfig(AppModule instance) {
    // Makes the same module call without that null check, so a null result is returned to the
    // caller.
    return instance.provideFirebaseRemoteConfig();
  }
}
