package com.ixvito.android.feature.coupons.webservice.legalterms.response;

/**
 * Body of the legalterms reply: the legal text of one coupon.
 */
public class LegalTermsResponse {
    public String details;
}
