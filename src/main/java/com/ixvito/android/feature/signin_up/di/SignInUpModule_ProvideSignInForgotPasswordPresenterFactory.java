/*
 * Each get() takes a SignInUpModel from the provider, hands it to the module's
 * provideSignInForgotPasswordPresenter and rejects a null result. The factory stores no presenter,
 * so every get() calls the module again. create only wraps the constructor. The static proxy calls
 * the module with a model the caller already holds, bypassing the provider and the null check.
 */
package com.ixvito.android.feature.signin_up.di;

import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.presenter.SignInForgotPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the forgot-password presenter from the module, using the sign-in model taken from the
 * provider.
 */
public final class SignInUpModule_ProvideSignInForgotPasswordPresenterFactory implements Factory<SignInForgotPasswordPresenter> {
  private final SignInUpModule module;

  /**
   * Not read at construction, only when get() runs, so the model is resolved each time a presenter
   * is requested.
   */
  private final Provider<SignInUpModel> signInUpModelProvider;

  public SignInUpModule_ProvideSignInForgotPasswordPresenterFactory(
      SignInUpModule module, Provider<SignInUpModel> signInUpModelProvider) {
    this.module = module;
    this.signInUpModelProvider = signInUpModelProvider;
  }

  @Override
  public SignInForgotPasswordPresenter get() {
    // A null presenter throws NullPointerException here instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.provideSignInForgotPasswordPresenter(signInUpModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignInForgotPasswordPresenter> create(
      SignInUpModule module, Provider<SignInUpModel> signInUpModelProvider) {
    return new SignInUpModule_ProvideSignInForgotPasswordPresenterFactory(
        module, signInUpModelProvider);
  }

  /** Proxies {@link SignInUpModule#provideSignInForgotPasswordPresenter(SignInUpModel)}. */
  public static SignInForgotPasswordPresenter proxyProvideSignInForgotPasswordPresenter(
      SignInUpModule instance, SignInUpModel signInUpModel) {
    // Unlike get(), a null presenter from the module is passed straight back to the caller.
    return instance.provideSignInForgotPasswordPresenter(signInUpModel);
  }
}
