/*
 * Dagger factory that builds CouponDetailsPresenterImpl from four Providers. Each get() call asks
 * every provider for its dependency and constructs a new presenter, so this factory keeps no
 * instance of its own. create is a static shortcut for the constructor.
 */
package com.ixvito.android.feature.coupons.presenter;

import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponDetailsPresenterImpl_Factory implements Factory<CouponDetailsPresenterImpl> {
  /**
   * Providers are kept rather than their values, so each dependency is resolved again on every
   * get() call.
   */
  private final Provider<CouponsModel> couponsModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<ShoppingListModel> shoppingListModelProvider;

  private final Provider<StoresModel> storesModelProvider;

  public CouponDetailsPresenterImpl_Factory(
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<StoresModel> storesModelProvider) {
    this.couponsModelProvider = couponsModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.shoppingListModelProvider = shoppingListModelProvider;
    this.storesModelProvider = storesModelProvider;
  }

  @Override
  public CouponDetailsPresenterImpl get() {
    // Arguments are passed in the constructor's declared order: coupons model, preferences,
    // shopping list model, stores model.
    return new CouponDetailsPresenterImpl(
        couponsModelProvider.get(),
        appPreferencesProvider.get(),
        shoppingListModelProvider.get(),
        storesModelProvider.get());
  }

  public static Factory<CouponDetailsPresenterImpl> create(
      Provider<CouponsModel> couponsModelProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<StoresModel> storesModelProvider) {
    return new CouponDetailsPresenterImpl_Factory(
        couponsModelProvider,
        appPreferencesProvider,
        shoppingListModelProvider,
        storesModelProvider);
  }
}
