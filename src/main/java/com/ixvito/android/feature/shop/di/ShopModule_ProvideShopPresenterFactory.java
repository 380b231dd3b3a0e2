/*
 * Adapts ShopModule.provideShopPresenter to the Provider interface. get() pulls fresh arguments
 * from its two providers, calls the module and rejects a null result with NullPointerException.
 * DaggerShopComponent obtains it through create() and wraps it for caching.
 * proxyProvideShopPresenter calls the module directly with ready arguments.
 */
package com.ixvito.android.feature.shop.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.shop.presenter.ShopPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShopModule_ProvideShopPresenterFactory implements Factory<ShopPresenter> {
  private final ShopModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public ShopModule_ProvideShopPresenterFactory(
      ShopModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public ShopPresenter get() {
    // Both arguments are fetched on every call, so each get() builds a new presenter unless the
    // caller caches the result.
    return Preconditions.checkNotNull(
        module.provideShopPresenter(appPreferencesProvider.get(), firebaseRemoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShopPresenter> create(
      ShopModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new ShopModule_ProvideShopPresenterFactory(
        module, appPreferencesProvider, firebaseRemoteConfigProvider);
  }

  /**
   * Unlike get(), this performs no null check on the module's result.
   */
  public static ShopPresenter proxyProvideShopPresenter(
      ShopModule instance,
      AppPreferences appPreferences,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    return instance.provideShopPresenter(appPreferences, firebaseRemoteConfig);
  }
}
