/*
 * Adapts SignInUpModule.provideFacebookDataMissingPresenter to the Factory interface, so the
 * component can ask for a FacebookDataMissingPresenter when it needs one. The constructor stores
 * the module and one provider for each dependency. Every get() pulls current values from those
 * providers, calls the module method and rejects a null result. create() is the static entry point
 * used when wiring the graph, and the proxy method calls the module directly with arguments the
 * caller has already resolved. get() builds a new presenter on each call, so any single-instance
 * behaviour has to come from whatever wraps this factory.
 */
package com.ixvito.android.feature.signin_up.di;

import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.presenter.FacebookDataMissingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInUpModule_ProvideFacebookDataMissingPresenterFactory implements Factory<FacebookDataMissingPresenter> {
  private final SignInUpModule module;

  private final Provider<SignInUpModel> signInUpModelProvider;

  private final Provider<ShoppingListModel> shoppingListModelProvider;

  public SignInUpModule_ProvideFacebookDataMissingPresenterFactory(
      SignInUpModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<ShoppingListModel> shoppingListModelProvider) {
    this.module = module;
    this.signInUpModelProvider = signInUpModelProvider;
    this.shoppingListModelProvider = shoppingListModelProvider;
  }

  @Override
  public FacebookDataMissingPresenter get() {
    // The model provider is read before the shopping-list provider, matching the module method's
    // parameter order. A null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFacebookDataMissingPresenter(
            signInUpModelProvider.get(), shoppingListModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookDataMissingPresenter> create(
      SignInUpModule module,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<ShoppingListModel> shoppingListModelProvider) {
    return new SignInUpModule_ProvideFacebookDataMissingPresenterFactory(
        module, signInUpModelProvider, shoppingListModelProvider);
  }

  /** Proxies {@link SignInUpModule#provideFacebookDataMissingPresenter(SignInUpModel, ShoppingListModel)}. */
  public static FacebookDataMissingPresenter proxyProvideFacebookDataMissingPresenter(
      SignInUpModule instance, SignInUpModel signInUpModel, ShoppingListModel shoppingListModel) {
    return instance.provideFacebookDataMissingPresenter(signInUpModel, shoppingListModel);
  }
}
