package com.ixvito.android.feature.stores.presenter;

import com.ixvito.android.feature.stores.view.StoreListFragmentView;

/**
 * Presenter contract for the list tab of the store locator.
 */
public interface StoreListPresenter {

    void onAttachView(StoreListFragmentView storeListFragmentView);

    /**
     * searchText is the search already typed in the host activity, applied once the list shows.
     */
    void onFirstLoad(String searchText);

    void onSearchTextChanged(String searchText);

    long getAllStoresCount();

    void onDestroy();
}
