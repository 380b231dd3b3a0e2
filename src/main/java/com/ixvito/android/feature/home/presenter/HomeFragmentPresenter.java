package com.ixvito.android.feature.home.presenter;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.home.view.HomeFragmentView;
import com.ixvito.android.feature.home.webservice.imagecarousel.CarouselImageItem;

/**
 * Home tab presenter. Implementations get their HomeFragmentView through onAttach.
 */
public interface HomeFragmentPresenter extends BasePresenter {

    void onAttach(HomeFragmentView homeFragmentView);

    /**
     * Sets up the tab and loads the image carousel from the given address, when there is one.
     */
    void onFirstLoad(String carouselUrl);

    /**
     * A coupon card was tapped; mode 2 is the last card, which opens the coupon list.
     */
    void onCouponClick(Coupon coupon, int position, int couponMode);

    void getCoupons(String storeId);

    /**
     * Reloads the coupons and the personalization widget for the current store and user.
     */
    void onResume();

    void onDestroy();

    void onStoreWidgetClicked();

    /**
     * A carousel slide was tapped; its path is resolved against deliveryPayletUrl and opened.
     */
    void onCarouselClicked(CarouselImageItem item, String deliveryPayletUrl, int position);
}
