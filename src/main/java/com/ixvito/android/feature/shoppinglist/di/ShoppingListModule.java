/*
 * Supplies the three shopping-list presenters as activity-scoped bindings. Each method builds a
 * new implementation from the arguments the component passes in, and the component reuses that
 * result for its whole lifetime.
 */
package com.ixvito.android.feature.shoppinglist.di;

import com.google.firebase.auth.FirebaseAuth;
import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemDetailsPresenter;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemDetailsPresenterImpl;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemsPresenter;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemsPresenterImpl;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListPresenter;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListPresenterImpl;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.preferences.AppPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class ShoppingListModule {

  /**
   * Takes no dependencies, so the presenter starts with no model or preferences passed through its
   * constructor.
   */
  @Provides
  @ActivityScope
  ShoppingListPresenter providesShoppingListPresenter() {
    return new ShoppingListPresenterImpl();
  }

  /**
   * All four arguments are forwarded from AppComponent by the component, not built in this module.
   */
  @Provides
  @ActivityScope
  ShoppingListItemsPresenter providesShoppingListItemsPresenter(
      ShoppingListModel shoppingListModel,
      CouponsModel couponsModel,
      AppPreferences appPreferences,
      FirebaseAuth firebaseAuth) {
    return new ShoppingListItemsPresenterImpl(
        shoppingListModel, couponsModel, appPreferences, firebaseAuth);
  }

  /**
   * WeeklyAdModel comes from WeeklyAdModule, which is why the component lists that module next to
   * this one.
   */
  @Provides
  @ActivityScope
  ShoppingListItemDetailsPresenter providesShoppingListItemDetailsPresenter(
      ShoppingListModel shoppingListModel, WeeklyAdModel weeklyAdModel) {
    return new ShoppingListItemDetailsPresenterImpl(shoppingListModel, weeklyAdModel);
  }
}
