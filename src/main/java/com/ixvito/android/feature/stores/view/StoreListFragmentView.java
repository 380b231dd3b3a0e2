package com.ixvito.android.feature.stores.view;

import com.ixvito.android.base.BaseView;
import com.ixvito.android.feature.stores.webservice.response.Store;

import java.util.List;

/**
 * Screen contract for the list tab of FindStoreActivity.
 */
public interface StoreListFragmentView extends BaseView {

    void initStoreAdapter();

    void initRecyclerView();

    void initShowAllStores();

    /**
     * Fills the list with the stores and location that the host activity holds.
     */
    void populateRecyclerView();

    void showAllStores(List<Store> stores);

    void showNoStoresFound();

    void showNoStoresFormError();
}
