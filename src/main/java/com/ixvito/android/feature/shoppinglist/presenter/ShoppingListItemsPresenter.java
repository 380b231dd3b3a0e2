package com.ixvito.android.feature.shoppinglist.presenter;

import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListItemsView;

import java.util.List;

/**
 * Presenter contract for the items of the active shopping list: adding, checking, deleting,
 * reordering and opening them.
 */
public interface ShoppingListItemsPresenter {

    void attachView(ShoppingListItemsView view);

    void onFirstLoad();

    /**
     * name is the trimmed text typed in the toolbar; an empty one adds nothing.
     */
    void addItem(String name);

    void deleteItem(ShoppingListItemResponse item);

    void updateChecked(ShoppingListItemResponse item);

    void onItemClicked(ShoppingListItemResponse item);

    /**
     * position is the menu entry: 0 sort, 1 delete, 2 delete all, 3 check all, 4 uncheck all.
     */
    void onMenuOptionClicked(int position, String title);

    /**
     * action is ShoppingListItemFragment.KEY_DELETE_ALL, KEY_CHECK_ALL or KEY_UNCHECK_ALL.
     */
    void onPerformAction(String action);

    void removeItems(List<ShoppingListItemResponse> items);

    void updateDisplayOrder(List<ShoppingListItemResponse> items);

    void onStart();

    void onStop();

    void onDestroy();
}
