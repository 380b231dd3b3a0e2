/*
 * Produces the items presenter by fetching four dependencies from their providers on each get and
 * handing them to the module's provides method. The component wraps the factory from create in
 * DoubleCheck, so in practice get runs once per component. Called directly, every get queries each
 * provider again and returns whatever object the module makes that time.
 */
package com.ixvito.android.feature.shoppinglist.di;

import com.google.firebase.auth.FirebaseAuth;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesShoppingListItemsPresenterFactory
    implements Factory<ShoppingListItemsPresenter> {
  private final ShoppingListModule module;

  private final Provider<ShoppingListModel> shoppingListModelProvider;

  private final Provider<CouponsModel> couponsModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  /**
   * Keeps the providers without calling them, so an AppComponent lookup happens only when get
   * runs.
   */
  public ShoppingListModule_ProvidesShoppingListItemsPresenterFactory(
      ShoppingListModule module,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAuth> firebaseAuthProvider) {
    this.module = module;
    this.shoppingListModelProvider = shoppingListModelProvider;
    this.couponsModelProvider = couponsModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
  }

  /**
   * Arguments are fetched in order: model, coupons, preferences, then auth. An exception from any
   * provider stops the call before the module runs, and a null result becomes a
   * NullPointerException.
   */
  @Override
  public ShoppingListItemsPresenter get() {
    return Preconditions.checkNotNull(
        module.providesShoppingListItemsPresenter(
            shoppingListModelProvider.get(),
            couponsModelProvider.get(),
            appPreferencesProvider.get(),
            firebaseAuthProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component, equivalent to the constructor.
   */
  public static Factory<ShoppingListItemsPresenter> create(
      ShoppingListModule module,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<FirebaseAuth> firebaseAuthProvider) {
    return new ShoppingListModule_ProvidesShoppingListItemsPresenterFactory(
        module,
        shoppingListModelProvider,
        couponsModelProvider,
        appPreferencesProvider,
        firebaseAuthProvider);
  }

  /** Proxies {@link ShoppingListModule#providesShoppingListItemsPresenter} */
  public static ShoppingListItemsPresenter proxyProvidesShoppingListItemsPresenter(
      ShoppingListModule instance,
      ShoppingListModel shoppingListModel,
      CouponsModel couponsModel,
      AppPreferences appPreferences,
      FirebaseAuth firebaseAuth) {
    // Passes the four arguments straight to the module method, with no providers and no null
    // check.
    return instance.providesShoppingListItemsPresenter(
        shoppingListModel, couponsModel, appPreferences, firebaseAuth);
  }
}
