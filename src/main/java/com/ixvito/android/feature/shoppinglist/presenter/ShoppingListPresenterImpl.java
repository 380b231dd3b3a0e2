package com.ixvito.android.feature.shoppinglist.presenter;

import com.ixvito.android.feature.shoppinglist.view.ShoppingListView;

/**
 * Sets up the shopping list screen's app bar and loads the list of items into it. The items
 * themselves are handled by ShoppingListItemsPresenter.
 */
public class ShoppingListPresenterImpl implements ShoppingListPresenter {

    private ShoppingListView mShoppingListView;

    @Override
    public void attachView(ShoppingListView view) {
        mShoppingListView = view;
    }

    @Override
    public void onFirstLoad() {
        mShoppingListView.setAppBar();
        mShoppingListView.setBackButtonClickListener();
        mShoppingListView.setAppBarNameClickListener();
        mShoppingListView.loadShoppingListItemsFragment();
    }
}
