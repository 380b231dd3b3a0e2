package com.ixvito.android.feature.shoppinglist.di;

import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * An unscoped factory with no dependencies: each get() yields a new presenter unless it is
 * wrapped in DoubleCheck, as DaggerShoppingListComponent does.
 */
public final class ShoppingListModule_ProvidesShoppingListPresenterFactory
    implements Factory<ShoppingListPresenter> {
  private final ShoppingListModule module;

  public ShoppingListModule_ProvidesShoppingListPresenterFactory(ShoppingListModule module) {
    this.module = module;
  }

  @Override
  public ShoppingListPresenter get() {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesShoppingListPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShoppingListPresenter> create(ShoppingListModule module) {
    return new ShoppingListModule_ProvidesShoppingListPresenterFactory(module);
  }

  /** Proxies {@link ShoppingListModule#providesShoppingListPresenter()} */
  public static ShoppingListPresenter proxyProvidesShoppingListPresenter(
      ShoppingListModule instance) {
    // Skips the non-null check that get() performs.
    return instance.providesShoppingListPresenter();
  }
}
