/*
 * Produces the item-details presenter by pulling a ShoppingListModel and a WeeklyAdModel from
 * their providers and passing them to the module method. Each get calls both providers and the
 * module method again, so any reuse comes from wrapping this factory, as the component does with
 * DoubleCheck.
 */
package com.ixvito.android.feature.shoppinglist.di;

import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemDetailsPresenter;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShoppingListModule_ProvidesShoppingListItemDetailsPresenterFactory
    implements Factory<ShoppingListItemDetailsPresenter> {
  private final ShoppingListModule module;

  private final Provider<ShoppingListModel> shoppingListModelProvider;

  private final Provider<WeeklyAdModel> weeklyAdModelProvider;

  public ShoppingListModule_ProvidesShoppingListItemDetailsPresenterFactory(
      ShoppingListModule module,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<WeeklyAdModel> weeklyAdModelProvider) {
    this.module = module;
    this.shoppingListModelProvider = shoppingListModelProvider;
    this.weeklyAdModelProvider = weeklyAdModelProvider;
  }

  /**
   * Providers are read left to right, model first. A null presenter from the module raises
   * NullPointerException with the given message.
   */
  @Override
  public ShoppingListItemDetailsPresenter get() {
    return Preconditions.checkNotNull(
        module.providesShoppingListItemDetailsPresenter(
            shoppingListModelProvider.get(), weeklyAdModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the three references without calling any provider, so nothing is resolved until get.
   */
  public static Factory<ShoppingListItemDetailsPresenter> create(
      ShoppingListModule module,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<WeeklyAdModel> weeklyAdModelProvider) {
    return new ShoppingListModule_ProvidesShoppingListItemDetailsPresenterFactory(
        module, shoppingListModelProvider, weeklyAdModelProvider);
  }

  /** Proxies {@link ShoppingListModule#providesShoppingListItemDetailsPresenter} */
  public static ShoppingListItemDetailsPresenter proxyProvidesShoppingListItemDetailsPresenter(
      ShoppingListModule instance,
      ShoppingListModel shoppingListModel,
      WeeklyAdModel weeklyAdModel) {
    // Calls the module directly with ready-made arguments, skipping both providers and the null
    // check.
    return instance.providesShoppingListItemDetailsPresenter(shoppingListModel, weeklyAdModel);
  }
}
