/*
 * Adapts AppModule's no-argument preferences method to the Dagger Factory interface, so a
 * component can fetch AppPreferences through get(). The instance method adds a null check, while
 * the static proxy calls the module directly without one.
 */
package com.ixvito.android.di;

import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule.providesAppPreferences on each get().
 */
public final class AppModule_ProvidesAppPreferencesFactory implements Factory<AppPreferences> {
  private final AppModule module;

  public AppModule_ProvidesAppPreferencesFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    // A null from the module fails here with a NullPointerException carrying this message, so a
    // caller of get() never receives null.
    return Preconditions.checkNotNull(
        module.providesAppPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppPreferences> create(AppModule module) {
    return new AppModule_ProvidesAppPreferencesFactory(module);
  }

  /** Proxies {@link AppModule#providesAppPreferences()}. */
  public static AppPreferences proxyProvidesAppPreferences(AppModule instance) {
    return instance.providesAppPreferences();
  }
}
