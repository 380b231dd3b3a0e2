/*
 * Each get() calls the module's provide method with the remote config that the provider yields at
 * that moment, and rejects a null result. create builds the factory, and the static proxy calls
 * the module directly without the null check.
 */
package com.ixvito.android.feature.signin_up.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.signin_up.presenter.SignUpSelectStorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the sign-up store step presenter from the module; its only dependency is remote config.
 */
public final class SignInUpModule_ProvideSignUpSelectStorePresenterFactory implements Factory<SignUpSelectStorePresenter> {
  private final SignInUpModule module;

  /**
   * Read only inside get(), so the config is fetched each time a presenter is requested rather
   * than when the factory is built.
   */
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public SignInUpModule_ProvideSignUpSelectStorePresenterFactory(
      SignInUpModule module, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public SignUpSelectStorePresenter get() {
    // A null presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSignUpSelectStorePresenter(firebaseRemoteConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but the result is typed as the Factory interface.
   */
  public static Factory<SignUpSelectStorePresenter> create(
      SignInUpModule module, Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new SignInUpModule_ProvideSignUpSelectStorePresenterFactory(
        module, firebaseRemoteConfigProvider);
  }

  /** Proxies {@link SignInUpModule#provideSignUpSelectStorePresenter(FirebaseRemoteConfig)}. */
  public static SignUpSelectStorePresenter proxyProvideSignUpSelectStorePresenter(
      SignInUpModule instance, FirebaseRemoteConfig firebaseRemoteConfig) {
    // Unlike get(), this passes a null from the module straight through.
    return instance.provideSignUpSelectStorePresenter(firebaseRemoteConfig);
  }
}
