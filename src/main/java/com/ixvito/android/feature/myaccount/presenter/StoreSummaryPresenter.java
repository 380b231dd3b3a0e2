package com.ixvito.android.feature.myaccount.presenter;

import android.location.Location;

import com.ixvito.android.feature.myaccount.view.StoreSummaryView;
import com.ixvito.android.feature.stores.webservice.response.Store;

/**
 * Presenter of the store tab. A null location is allowed everywhere and means "not known yet".
 */
public interface StoreSummaryPresenter {
    void onAttachView(StoreSummaryView storeSummaryView);
    void onFirstLoad();
    void onResume(Location location);
    /**
     * Loads the store to show: my store, else the closest to the location, else any store.
     */
    void getStoreInfo(Location location);
    void getDistance(Location location, Store store);
    void onDestroy();
}
