package com.ixvito.android.feature.shop.presenter;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.shop.view.ShopView;

/**
 * Shop tab presenter. Implementations get their ShopView through attachView.
 */
public interface ShopPresenter extends BasePresenter {

    void attachView(ShopView shopView);

    void onFirstLoad();

    /**
     * Opens the shopping list, or sign in first for a signed-out user.
     */
    void onShoppingListClicked();

    /**
     * Shows the Shop Online tile when remote config gives an online ordering address.
     */
    void setShopOnlineLyt();

    /**
     * Shows the Refill a Prescription tile when remote config enables the refill flow.
     */
    void setPrescriptionLyt();

    /**
     * Drops the bus subscription, so the destroyed fragment gets no more events.
     */
    void onDestroy();
}
