package com.ixvito.android.feature.coupons.presenter;

import android.location.Location;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.coupons.view.CouponDetailsView;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;

/**
 * Presenter contract for the coupon details screen.
 */
public interface CouponDetailsPresenter extends BasePresenter {

    void attachView(CouponDetailsView view);

    /**
     * Shows the coupon, or the not-available state when it is null. From the shopping list the
     * quantity stepper of itemResponse replaces the add button.
     */
    void onFirstLoad(Coupon coupon, boolean isFromShoppingList, ShoppingListItemResponse itemResponse);

    void onResume();

    void onStart();

    void onStop();

    /**
     * Saves a store for the signed-in user: the nearest to location, or the stored one when null.
     */
    void getStoreInfo(Location location);

    void onCouponDetailsClick();

    void onTermsClick();

    void onAddCouponClick();

    void onQuantityChanged(boolean increment);

    /**
     * Adds the coupon when the server's coupon list still holds couponId and it is not on the card.
     */
    void checkCouponValidityToAdd(String couponId);

    void onSignInEvent();

    void onRelease();
}
