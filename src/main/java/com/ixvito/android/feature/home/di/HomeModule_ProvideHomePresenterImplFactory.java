/*
 * Turns HomeModule.provideHomePresenterImpl into a Provider of HomePresenter. The constructor or
 * create stores the module and four providers: the stores model, the preferences, the remote
 * config and the sign-in model. get() reads each provider once in that order, calls the module,
 * and rejects a null result. The static proxy calls the module with values passed in directly and
 * skips the null check.
 */
package com.ixvito.android.feature.home.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.home.presenter.HomePresenter;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a HomePresenter by calling HomeModule.provideHomePresenterImpl. Unscoped: the single
 * instance per component comes from the DoubleCheck wrapper in DaggerHomeComponent.
 */
public final class HomeModule_ProvideHomePresenterImplFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<StoresModel> storesModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  private final Provider<SignInUpModel> signInUpModelProvider;

  public HomeModule_ProvideHomePresenterImplFactory(
      HomeModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<SignInUpModel> signInUpModelProvider) {
    this.module = module;
    this.storesModelProvider = storesModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    this.signInUpModelProvider = signInUpModelProvider;
  }

  @Override
  public HomePresenter get() {
    // If a provider throws, the providers after it are not read and the module is not called, so
    // no presenter is built.
    return Preconditions.checkNotNull(
        module.provideHomePresenterImpl(
            storesModelProvider.get(),
            appPreferencesProvider.get(),
            firebaseRemoteConfigProvider.get(),
            signInUpModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor; no provider is read until get() runs.
   */
  public static Factory<HomePresenter> create(
      HomeModule module,
      Provider<StoresModel> storesModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider,
      Provider<SignInUpModel> signInUpModelProvider) {
    return new HomeModule_ProvideHomePresenterImplFactory(
        module,
        storesModelProvider,
        appPreferencesProvider,
        firebaseRemoteConfigProvider,
        signInUpModelProvider);
  }

  /** Proxies {@link HomeModule#provideHomePresenterImpl(StoresModel, AppPreferences, FirebaseRemoteConfig, SignInUpModel)}. */
  public static HomePresenter proxyProvideHomePresenterImpl(
      HomeModule instance,
      StoresModel storesModel,
      AppPreferences appPreferences,
      FirebaseRemoteConfig firebaseRemoteConfig,
      SignInUpModel signInUpModel) {
    // Arguments pass straight through, so a null value reaches HomePresenterImpl's constructor as
    // it was given.
    return instance.provideHomePresenterImpl(
        storesModel, appPreferences, firebaseRemoteConfig, signInUpModel);
  }
}
