/*
 * Creates ProductDetailsPresenter objects from a shopping-list provider and a preferences provider
 * by calling WeeklyAdModule.provideProductDetailsPresenter. Each get() reads both providers
 * afresh; the component's DoubleCheck wrapper limits this to one call per component.
 */
package com.ixvito.android.feature.weeklyad.di;

import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.weeklyad.presenter.ProductDetailsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeeklyAdModule_ProvideProductDetailsPresenterFactory
    implements Factory<ProductDetailsPresenter> {
  private final WeeklyAdModule module;

  private final Provider<ShoppingListModel> shoppingListModelProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public WeeklyAdModule_ProvideProductDetailsPresenterFactory(
      WeeklyAdModule module,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.shoppingListModelProvider = shoppingListModelProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ProductDetailsPresenter get() {
    // The shopping-list model is fetched before preferences; a null presenter from the module
    // raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideProductDetailsPresenter(
            shoppingListModelProvider.get(), appPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Reads no provider at creation time; values are taken only when get() runs.
   */
  public static Factory<ProductDetailsPresenter> create(
      WeeklyAdModule module,
      Provider<ShoppingListModel> shoppingListModelProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new WeeklyAdModule_ProvideProductDetailsPresenterFactory(
        module, shoppingListModelProvider, appPreferencesProvider);
  }

  /**
   * Bypasses the providers and the null check, handing the given values straight to the module
   * method.
   */
  public static ProductDetailsPresenter proxyProvideProductDetailsPresenter(
      WeeklyAdModule instance,
      ShoppingListModel shoppingListModel,
      AppPreferences appPreferences) {
    return instance.provideProductDetailsPresenter(shoppingListModel, appPreferences);
  }
}
