/*
 * Declares the calls a home screen view accepts: setup of layout, app bar, click listeners and
 * widgets, setters that push store, rewards, coupon and carousel data into the UI, loading, error
 * and progress toggles, screen launches and analytics logging. Every member returns void, so
 * whatever drives the view never reads state back from it.
 */
package com.ixvito.android.feature.home.view;

import android.graphics.Bitmap;

import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.home.webservice.imagecarousel.CarouselImageItem;
import com.ixvito.android.feature.stores.webservice.response.Store;

import java.util.HashMap;
import java.util.List;

/**
 * ================================================
 * <p>
 * HomeFragmentView is initialized where business logic or UI interactions can
 * be performed. Perform following functions through interface along with
 * business logic.
 * 1. Setting up UI using data values from responses
 * 2. Updating UI based on events triggered
 * 3. Navigation to other activities/fragments
 * ================================================
 */
public interface HomeFragmentView {

    void setLayoutDimensions();

    void setAppBar();

    void setAccountIconClickListener();

    void setSignInClickListener();

    void setStoreWidgetClickListener();

    void setNoStoreSet();

    void setStoreData(String storeName);

    void showStoreProgress();

    void setPromotionalBanner();

    void setImageCarousel();

    void setCouponCarousel();

    void onEventReceived();

    void setFuelRewardsData(String fuelPoints);

    void setSavedCouponsData(int count);

    /**
     * Has the same name and parameters as HomeView.launchCouponsDeepLink, so one class
     * implementing both interfaces satisfies both with a single method.
     */
    void launchCouponsDeepLink(String couponsViewDeeplink, HashMap<String, String> couponHashMap);

    void launchCoupons();

    void setViewParams();

    void launchStoreDetails(String storeId);

    void logMyStoreClicked(Store store);

    void launchSelectStoreActivity();

    void loadProfileBitmap(Bitmap bitmap);

    void setRewardsWidgetClickListener();

    /**
     * The int values for widget types are not defined in this interface, so callers and
     * implementers must agree on them.
     */
    void setRewardsWidgetType(int widgetType);

    void setRewardsWidgetDataFailed();

    void setRewardsWidgetLoadingMode(boolean enabled);

    void setPersonalizationWidgetType(int type);

    void hideProgress();

    void launchCouponDetails(Coupon coupon);

    void selectCouponsTab();

    void setCouponCarouselData(List<Coupon> couponResponses);

    /**
     * Takes no argument, unlike setRewardsWidgetLoadingMode, so entering and leaving the coupon
     * loading state are two separate calls, this one and reSetLoadingCouponsMode.
     */
    void setLoadingCouponsMode();

    void setCouponsErrorMessage(String errorMessage);

    void launchWeeklyAds(String weeklyAdId);

    void launchWebView(String url);

    void logCouponClicked(Coupon couponResponse, int tappedPosition);

    /**
     * The list and its click flag arrive together in one call, and ImageCarouselAdapter takes the
     * same two values through setData and setEnableClick.
     */
    void setImageCarouselData(List<CarouselImageItem> carouselImageItems,
            boolean isEnable);

    /**
     * ImageCarouselAdapter.CarouselListener reports a click with the same item and int pair, and
     * its position is already reduced modulo the real list size.
     */
    void logCarouselSlideClicked(CarouselImageItem carouselImageItem,
            int tappedPosition);

    void reSetLoadingCouponsMode();

}
