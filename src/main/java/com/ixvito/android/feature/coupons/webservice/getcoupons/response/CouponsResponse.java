package com.ixvito.android.feature.coupons.webservice.getcoupons.response;

import java.util.List;

/**
 * Body of the getCoupons and getDetailedCoupons replies.
 */
public class CouponsResponse {
    public List<Coupon> coupons;
}
