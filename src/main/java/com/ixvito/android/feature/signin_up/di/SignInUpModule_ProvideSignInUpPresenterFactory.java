/*
 * Wraps SignInUpModule.provideSignInUpPresenter as a Factory, so the component can build a
 * SignInUpPresenter from a SignInUpModel provider and a ShoppingListModel provider. get() reads
 * both providers in parameter order, hands the values to the module method and throws if the
 * result is null. create() is the static constructor used during graph wiring. The proxy skips the
 * providers and takes ready-made arguments. Nothing is cached here, so each get() call makes a new
 * presenter unless an outer wrapper stores the first one.
 */
package com.ixvito.android.feature.signin_up.di;

import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.presenter.SignInUpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInUpModule_ProvideSignInUpPresenterFactory implements Factory<SignInUpPresenter> {
  private final SignInUpModule module;

  private final Provider<SignInUpModel> signInUpModelProvider;

  private final Provider<ShoppingListModel> shoppingListModelProvider;

  public SignInUpModule_ProvideSignInUpPresenterFactory(
      SignInUpModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<ShoppingListModel> shoppingListModelProvider) {
    this.module = module;
    this.signInUpModelProvider = signInUpModelProvider;
    this.shoppingListModelProvider = shoppingListModelProvider;
  }

  @Override
  public SignInUpPresenter get() {
    // If provideSignInUpPresenter returns null, checkNotNull throws NullPointerException with the
    // text below instead of passing null to the caller.
    return Preconditions.checkNotNull(
        module.provideSignInUpPresenter(
            signInUpModelProvider.get(), shoppingListModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SignInUpPresenter> create(
      SignInUpModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<ShoppingListModel> shoppingListModelProvider) {
    return new SignInUpModule_ProvideSignInUpPresenterFactory(
        module, signInUpModelProvider, shoppingListModelProvider);
  }

  /** Proxies {@link SignInUpModule#provideSignInUpPresenter(SignInUpModel, ShoppingListModel)}. */
  public static SignInUpPresenter proxyProvideSignInUpPresenter(
      SignInUpModule instance, SignInUpModel signInUpModel, ShoppingListModel shoppingListModel) {
    return instance.provideSignInUpPresenter(signInUpModel, shoppingListModel);
  }
}
