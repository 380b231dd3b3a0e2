package com.ixvito.android.feature.shoppinglist.presenter;

import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListDetailsView;

/**
 * Presenter contract for the details of one shopping list item and its quantity stepper.
 */
public interface ShoppingListItemDetailsPresenter {

    void attachView(ShoppingListDetailsView view);

    void onFirstLoad(ShoppingListItemResponse item);

    /**
     * isIncrease is true for the stepper's + and false for its -.
     */
    void onQuantityChanged(boolean isIncrease);

    void onStart();

    void onStop();

    void onDestroy();
}
