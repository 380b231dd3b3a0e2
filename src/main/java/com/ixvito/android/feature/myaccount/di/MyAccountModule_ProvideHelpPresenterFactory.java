package com.ixvito.android.feature.myaccount.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.myaccount.presenter.HelpPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for HelpPresenter backed by MyAccountModule. It holds no instance of its own; caching
 * happens only through the DoubleCheck wrapper in the component.
 */
public final class MyAccountModule_ProvideHelpPresenterFactory implements Factory<HelpPresenter> {
  private final MyAccountModule module;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public MyAccountModule_ProvideHelpPresenterFactory(
      MyAccountModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public HelpPresenter get() {
    // Each provider is resolved on every call. A null from the module method throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHelpPresenter(firebaseRemoteConfigProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpPresenter> create(
      MyAccountModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new MyAccountModule_ProvideHelpPresenterFactory(
        module, firebaseRemoteConfigProvider, appPreferencesProvider);
  }

  /** Proxies {@link MyAccountModule#provideHelpPresenter(FirebaseRemoteConfig, AppPreferences)}. */
  public static HelpPresenter proxyProvideHelpPresenter(
      MyAccountModule instance,
      FirebaseRemoteConfig firebaseRemoteConfig,
      AppPreferences appPreferences) {
    // Calls the module directly, with no null check on the result.
    return instance.provideHelpPresenter(firebaseRemoteConfig, appPreferences);
  }
}
