package com.ixvito.android.feature.stores.webservice.response;

import java.util.List;

/**
 * Store record from the getStores response. The same object is rebuilt from the STORES table and
 * its child tables; distance is in miles and is only filled locally.
 */
public class Store {
    public String id;
    public String name;
    public String address;
    public String city;
    public String state;
    public String zipCode;
    public String phone;
    public String pharmacyPhone;
    public float latitude;
    public float longitude;
    public float distance;
    public String[] features;
    public String[] hours;
    public String[] pharmacyHours;
    public List<StoreGroups> storeGroups;
}
