/*
 * Operations a shopping list screen offers. They show and hide its parts: progress, empty layout,
 * error row, double button, menu and confirmation pop-ups. They also attach listeners, redraw the
 * list from item responses, read back the adapter's current items, switch edit mode, and open item
 * or coupon details.
 */
package com.ixvito.android.feature.shoppinglist.view;

import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;

import java.util.List;

public interface ShoppingListItemsView {

    void setShoppingListToolBar();

    void setMenuClickListener();

    void setDummyViewFocusListener();

    void initRecyclerView();

    void showProgress();

    void dismissProgress();

    void showDoubleButton();

    void hideDoubleButton();

    void hideNoItemsLayout();

    void showNoItemsLayout();

    void showShoppingListNotAvailable();

    void hideFormRow();

    void showFormRow();

    /**
     * Replaces what the list shows with the given responses.
     */
    void refreshViews(List<ShoppingListItemResponse> shoppingListItemResponseList);

    void showMenu();

    void hideMenu();

    void showDeleteAllPopUp();

    void showCheckAllPopUp();

    void showUncheckAllPopUp();

    void setMenuOptions();

    void setMenuOptionsClickListener();

    /**
     * Returns the items the list adapter currently holds, which may differ from the last refresh
     * after reordering or removal.
     */
    List<ShoppingListItemResponse> getAdapterData();

    void setEditMode(boolean isEditMode);

    void resetToolBar();

    void setStackedImage();

    void setDoubleButtonClickListener();

    void launchShoppingListDetails(ShoppingListItemResponse shoppingListItemResponse);

    /**
     * The item response is passed along with the coupon.
     */
    void launchCouponDetails(Coupon coupon, ShoppingListItemResponse shoppingListItemResponse);

}
