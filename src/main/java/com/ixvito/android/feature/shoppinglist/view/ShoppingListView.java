package com.ixvito.android.feature.shoppinglist.view;

/**
 * Operations ShoppingListPresenter calls on the screen hosting the shopping list.
 */
public interface ShoppingListView {

    void setAppBar();

    void setBackButtonClickListener();

    void setAppBarNameClickListener();

    void loadShoppingListItemsFragment();
}
