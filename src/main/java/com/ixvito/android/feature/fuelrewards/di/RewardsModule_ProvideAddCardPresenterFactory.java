/*
 * Dagger factory for the add-card presenter. It holds the module and one provider per parameter of
 * provideAddCardPresenter. On each get() it fetches the sign-in model, preferences and remote
 * config in that order, hands them to the module and rejects a null result. The static methods
 * give the same construction from providers or from values already resolved.
 */
package com.ixvito.android.feature.fuelrewards.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.fuelrewards.presenter.AddCardPresenter;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardsModule_ProvideAddCardPresenterFactory implements Factory<AddCardPresenter> {
  private final RewardsModule module;

  private final Provider<SignInUpModel> signInUpModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  /**
   * Only stores the providers and calls none of them, so dependencies are resolved at each get(),
   * not when the factory is built.
   */
  public RewardsModule_ProvideAddCardPresenterFactory(
      RewardsModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.signInUpModelProvider = signInUpModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public AddCardPresenter get() {
    // Keeps no instance of its own. Each call runs the module method, which returns a new
    // AddCardPresenterImpl, and a null result makes checkNotNull throw NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideAddCardPresenter(
            signInUpModelProvider.get(),
            appPreferencesProvider.get(),
            firebaseRemoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddCardPresenter> create(RewardsModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RewardsModule_ProvideAddCardPresenterFactory(module, signInUpModelProvider, appPreferencesProvider, firebaseRemoteConfigProvider);
  }

  /** Proxies {@link RewardsModule#provideAddCardPresenter(SignInUpModel, AppPreferences, FirebaseRemoteConfig)}. */
  public static AddCardPresenter proxyProvideAddCardPresenter(RewardsModule instance,
      SignInUpModel model, AppPreferences appPreferences,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    // Calls the module directly with values the caller already holds; unlike get(), it does no
    // null check.
    return instance.provideAddCardPresenter(model, appPreferences, firebaseRemoteConfig);
  }
}
