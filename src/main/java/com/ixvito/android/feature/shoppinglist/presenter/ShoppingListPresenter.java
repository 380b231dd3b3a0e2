package com.ixvito.android.feature.shoppinglist.presenter;

import com.ixvito.android.feature.shoppinglist.view.ShoppingListView;

/**
 * Presenter contract for the screen hosting the shopping list.
 */
public interface ShoppingListPresenter {

    void attachView(ShoppingListView view);

    void onFirstLoad();
}
