package com.ixvito.android.feature.fuelrewards.view;

import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;

import java.util.List;

/**
 * Screen contract for the coupons clipped to the user's card.
 */
public interface MyCouponsView {

    void initSearchToolBar();

    /**
     * Must run before any of the show methods, which fill the adapter it creates.
     */
    void initRecyclerView();

    void setShowAllCouponsClickListener();

    void viewAllCoupons();

    void setStyledImage();

    void showCoupons(List<Coupon> coupons);

    void showAllCoupons(List<Coupon> coupons);

    void showNoCouponsFound();

    void showNoSavedCouponsView();

    void hideKeyboard();
}
