package com.ixvito.android.feature.coupons.webservice.getcoupons.response;

/**
 * A coupon status or type filter option of the refine screen.
 */
public class CouponFilterItem {
    public String name;
    public boolean isSelected;

    public CouponFilterItem(String name) {
        this.name = name;
    }
}
