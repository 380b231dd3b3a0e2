/*
 * Supplies SplashPresenter instances to the Dagger graph by calling
 * HomeModule.ProvideSplashPresenterImpl with an AppPreferences, a SignInUpModel and a
 * ShoppingListModel taken from their providers. The module and the three providers are fixed at
 * construction, either directly or through create. After that, get pulls a value from each
 * provider every time it is called.
 */
package com.ixvito.android.feature.home.di;

import com.ixvito.android.feature.home.presenter.SplashPresenter;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideSplashPresenterImplFactory implements Factory<SplashPresenter> {
  private final HomeModule module;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<SignInUpModel> signInUpModelProvider;

  private final Provider<ShoppingListModel> shoppingListModelProvider;

  public HomeModule_ProvideSplashPresenterImplFactory(
      HomeModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<ShoppingListModel> shoppingListModelProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.signInUpModelProvider = signInUpModelProvider;
    this.shoppingListModelProvider = shoppingListModelProvider;
  }

  @Override
  public SplashPresenter get() {
    // No instance is cached here. Each get call asks all three providers again and invokes the
    // module method, so whether callers share a result depends on the providers and the module. If
    // the module returns null, checkNotNull throws a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.ProvideSplashPresenterImpl(
            appPreferencesProvider.get(), signInUpModelProvider.get(), shoppingListModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashPresenter> create(
      HomeModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<SignInUpModel> signInUpModelProvider,
      Provider<ShoppingListModel> shoppingListModelProvider) {
    return new HomeModule_ProvideSplashPresenterImplFactory(
        module, appPreferencesProvider, signInUpModelProvider, shoppingListModelProvider);
  }

  /** Proxies {@link HomeModule#ProvideSplashPresenterImpl(AppPreferences, SignInUpModel, ShoppingListModel)}. */
  public static SplashPresenter proxyProvideSplashPresenterImpl(
      HomeModule instance,
      AppPreferences appPreferences,
      SignInUpModel signInUpModel,
      ShoppingListModel shoppingListModel) {
    return instance.ProvideSplashPresenterImpl(appPreferences, signInUpModel, shoppingListModel);
  }
}
