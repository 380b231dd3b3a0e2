package com.ixvito.android.feature.stores.webservice.response;

/**
 * One group a store belongs to (for example ECOUPONS), as the stores service returns it and the
 * STORE_GROUPS table keeps it.
 */
public class StoreGroups {
    public String storeGroupId;
    public String storeGroupName;
    public String storeGroupTypeCode;
}
