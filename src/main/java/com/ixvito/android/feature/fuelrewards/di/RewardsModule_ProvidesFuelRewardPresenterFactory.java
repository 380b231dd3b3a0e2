/*
 * Dagger factory for the fuel reward presenter. It holds the module and providers for the fuel
 * rewards model, preferences and remote config. On each get() it resolves them in that order,
 * passes them to providesFuelRewardPresenter and throws if the result is null. create and the
 * proxy method give the same construction from providers or from values that are already resolved.
 */
package com.ixvito.android.feature.fuelrewards.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.presenter.FuelRewardPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardsModule_ProvidesFuelRewardPresenterFactory implements Factory<FuelRewardPresenter> {
  private final RewardsModule module;

  /**
   * Supplies the FuelRewardsModel, the first argument of the module method.
   */
  private final Provider<FuelRewardsModel> modelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RewardsModule_ProvidesFuelRewardPresenterFactory(
      RewardsModule module,
      Provider<FuelRewardsModel> modelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public FuelRewardPresenter get() {
    // Each call queries all three providers and lets the module construct a new
    // FuelRewardPresenterImpl, since this factory holds no instance. checkNotNull turns a null
    // result into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesFuelRewardPresenter(
            modelProvider.get(),
            appPreferencesProvider.get(),
            firebaseRemoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FuelRewardPresenter> create(RewardsModule module,
      Provider<FuelRewardsModel> modelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RewardsModule_ProvidesFuelRewardPresenterFactory(module, modelProvider, appPreferencesProvider, firebaseRemoteConfigProvider);
  }

  /** Proxies {@link RewardsModule#providesFuelRewardPresenter(FuelRewardsModel, AppPreferences, FirebaseRemoteConfig)}. */
  public static FuelRewardPresenter proxyProvidesFuelRewardPresenter(RewardsModule instance,
      FuelRewardsModel model, AppPreferences appPreferences,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    // Passes values that are already resolved straight to the module, with no null check on the
    // result.
    return instance.providesFuelRewardPresenter(model, appPreferences, firebaseRemoteConfig);
  }
}
