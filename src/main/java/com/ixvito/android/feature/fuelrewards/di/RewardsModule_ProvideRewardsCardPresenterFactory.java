/*
 * Dagger factory for the rewards-card presenter. It keeps the module and four providers, one per
 * parameter of provideRewardsCardPresenter. On each get() it resolves the sign-in model, the fuel
 * rewards model, preferences and remote config in that order and passes them to the module. A null
 * result fails with NullPointerException. create wraps the same providers, and the proxy method
 * takes values that are already resolved.
 */
package com.ixvito.android.feature.fuelrewards.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsCardPresenter;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardsModule_ProvideRewardsCardPresenterFactory implements Factory<MyRewardsCardPresenter> {
  private final RewardsModule module;

  private final Provider<SignInUpModel> signInUpModelProvider;

  /**
   * Supplies the FuelRewardsModel, which goes in as the second argument, after the sign-in model.
   */
  private final Provider<FuelRewardsModel> myRewardModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RewardsModule_ProvideRewardsCardPresenterFactory(
      RewardsModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<FuelRewardsModel> myRewardModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    // Stores the providers as given, without calling them, so each dependency is looked up only
    // when get() runs.
    this.module = module;
    this.signInUpModelProvider = signInUpModelProvider;
    this.myRewardModelProvider = myRewardModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public MyRewardsCardPresenter get() {
    // Java evaluates the arguments left to right, so the four providers are asked in field order.
    // The module method then returns a new MyRewardsCardPresenterImpl on every call, because this
    // factory caches nothing. checkNotNull throws with the message below if the module ever
    // returns null.
    return Preconditions.checkNotNull(
        module.provideRewardsCardPresenter(
            signInUpModelProvider.get(),
            myRewardModelProvider.get(),
            appPreferencesProvider.get(),
            remoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyRewardsCardPresenter> create(RewardsModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<FuelRewardsModel> myRewardModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RewardsModule_ProvideRewardsCardPresenterFactory(module, signInUpModelProvider, myRewardModelProvider, appPreferencesProvider, remoteConfigProvider);
  }

  /** Proxies {@link RewardsModule#provideRewardsCardPresenter(SignInUpModel, FuelRewardsModel, AppPreferences, FirebaseRemoteConfig)}. */
  public static MyRewardsCardPresenter proxyProvideRewardsCardPresenter(RewardsModule instance,
      SignInUpModel model, FuelRewardsModel fuelRewardsModel, AppPreferences appPreferences,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    // Skips the providers and the null check and passes the given values straight to the module,
    // in the same order as get().
    return instance.provideRewardsCardPresenter(model, fuelRewardsModel, appPreferences, firebaseRemoteConfig);
  }
}
