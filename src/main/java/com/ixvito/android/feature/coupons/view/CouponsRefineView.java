package com.ixvito.android.feature.coupons.view;

import com.ixvito.android.base.BaseView;

/**
 * Screen contract for the coupon refine screen.
 */
public interface CouponsRefineView extends BaseView {

    void initViews();

    void initSortList(String[] sortList);

    void setSortSelected(int sortOption);

    void initCouponStatusFilterList(String[] couponStatusList);

    void setCouponStatusSelected(int couponStatus);

    void initCouponTypeFilterList(String[] couponTypeList);

    void setCouponTypeSelected(int couponType);

    void initCategoryList(String[] categoryList);

    /**
     * Selects the first category ("All categories").
     */
    void setDefaultCategory();

    void setSelectedCategories(String[] allCategories, String[] selectedCategories);

    void setCancelClickListener();

    void setApplyClickListener();

    /**
     * Records whether the applied choices equal the defaults, for the result intent.
     */
    void setDafaultRefine(boolean defaultRefine);
}
