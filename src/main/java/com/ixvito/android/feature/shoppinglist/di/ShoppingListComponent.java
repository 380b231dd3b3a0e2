/*
 * Declares the injection entry points for the shopping-list activities and item fragment, drawing
 * app-wide objects from AppComponent and presenters and weekly-ad objects from two modules, with
 * scoped bindings shared within one component.
 */
package com.ixvito.android.feature.shoppinglist.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListActivity;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListDetailsActivity;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListItemFragment;
import com.ixvito.android.feature.weeklyad.di.WeeklyAdModule;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = {AppComponent.class},
    modules = {ShoppingListModule.class, WeeklyAdModule.class})
public interface ShoppingListComponent {
  void inject(ShoppingListActivity activity);

  void inject(ShoppingListItemFragment fragment);

  void inject(ShoppingListDetailsActivity activity);
}
