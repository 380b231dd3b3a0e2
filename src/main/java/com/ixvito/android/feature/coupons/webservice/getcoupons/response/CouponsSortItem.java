package com.ixvito.android.feature.coupons.webservice.getcoupons.response;

/**
 * A coupon sort option of the refine screen.
 */
public class CouponsSortItem {
    public String name;
    public boolean isSelected;

    public CouponsSortItem(String name) {
        this.name = name;
    }
}
