package com.ixvito.android.feature.stores.presenter;

import com.ixvito.android.feature.stores.view.StoreDetailsView;

/**
 * Presenter contract for StoreDetailsActivity.
 */
public interface StoreDetailsPresenter {

    void onAttachView(StoreDetailsView storeDetailsView);

    /**
     * Loads the store with this id; a null id gives the nearest store.
     */
    void onFirstLoad(String storeId);

    /**
     * Turns the stored hours lines into the text shown on screen, one line each.
     */
    String getHours(String[] hours);

    /**
     * The "Set as my store" bar: saves the shown store as my store.
     */
    void onCallOutBarClick();

    void onDestroy();
}
