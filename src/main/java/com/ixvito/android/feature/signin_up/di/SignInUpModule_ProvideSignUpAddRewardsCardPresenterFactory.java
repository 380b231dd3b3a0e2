/*
 * Exposes SignInUpModule.provideSignUpAddRewardsCardPresenter through the Factory interface,
 * resolving a SignInUpModel and AppPreferences from stored providers. Each get() call asks both
 * providers afresh, invokes the module and refuses a null result, so it makes a new presenter
 * every time and leaves caching to any wrapper. create() builds the factory for graph wiring. The
 * proxy calls the module with arguments the caller has already obtained.
 */
package com.ixvito.android.feature.signin_up.di;

import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.presenter.SignUpAddRewardsCardPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInUpModule_ProvideSignUpAddRewardsCardPresenterFactory implements Factory<SignUpAddRewardsCardPresenter> {
  private final SignInUpModule module;

  private final Provider<SignInUpModel> signInUpModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public SignInUpModule_ProvideSignUpAddRewardsCardPresenterFactory(
      SignInUpModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.signInUpModelProvider = signInUpModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SignUpAddRewardsCardPresenter get() {
    // Providers are read model first, then preferences, matching the module parameters. A null
    // from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSignUpAddRewardsCardPresenter(
            signInUpModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignUpAddRewardsCardPresenter> create(
      SignInUpModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new SignInUpModule_ProvideSignUpAddRewardsCardPresenterFactory(
        module, signInUpModelProvider, appPreferencesProvider);
  }

  /** Proxies {@link SignInUpModule#provideSignUpAddRewardsCardPresenter(SignInUpModel, AppPreferences)}. */
  public static SignUpAddRewardsCardPresenter proxyProvideSignUpAddRewardsCardPresenter(
      SignInUpModule instance, SignInUpModel signInUpModel, AppPreferences appPreferences) {
    return instance.provideSignUpAddRewardsCardPresenter(signInUpModel, appPreferences);
  }
}
