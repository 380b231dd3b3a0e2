package com.ixvito.android.feature.myaccount.view;

import com.ixvito.android.feature.stores.webservice.response.Store;

/**
 * Store tab contract. setStoreData must come before setMapView, because the map marks the store
 * the view holds. The call-out flags are StoreSummaryFragment.MY_STORE, CLOSEST_STORE and
 * RANDOM_STORE.
 */
public interface StoreSummaryView {
    void setDirectionsClickListener();
    void setPhoneNumberClickListener();
    void setStoreDetailsClickListener();
    void setStoreData(Store store);
    void setCallOutBar(int storeTypeFlag);
    void setMapView();
    void showDistance(String distance);
    void hideDistance();
    void onLocalEventReceived();
}
