/*
 * Declares what a coupon list presenter offers on top of BasePresenter: attaching a CouponsView,
 * loading and refreshing coupons, loading coupons from a UPC source, sorting, filtering and
 * searching, adding a coupon to the card, finding a store from a location, and the screen
 * lifecycle hooks.
 */
package com.ixvito.android.feature.coupons.presenter;

import android.location.Location;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.coupons.view.CouponsView;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;

import java.util.HashMap;
import java.util.List;

public interface CouponsPresenter extends BasePresenter {

    public void attachView(CouponsView couponsView);

    public void getCoupons();

    public void getCouponsFromUpc(int couponSource, String dataString);

    public void onFirstLoad(String sort_field, HashMap<String, String> filterMap, boolean
            showEmptyFilter);

    public void setBarcodeText(String barcodeNumber);

    public void setCouponToolBar();

    public void onAddToCardClick(Coupon coupon);

    public void onDestroy();

    public void onRefineSelected();

    public void setScrollPosition(int scrollPosition);

    public void onSearchTextChanged(String couponName);

    public void onRefineCouponsClick();

    public void onShowAllCouponsClick();

    public void resetFilter();

    public long getAllCouponsCount();

    public void onResume();

    public void onStart();

    public void onStop();

    /**
     * Unlike the details presenter's version, this one takes the coupon list to search along with
     * the id.
     */
    public void checkCouponValidityToAdd(List<Coupon> coupon, String couponId);

    public void onReturnFromDetails();

    public void getStoreInfo(Location mLastLocation);

    public void refreshCoupons();

    public void refreshCouponsAfterEvent();
}
