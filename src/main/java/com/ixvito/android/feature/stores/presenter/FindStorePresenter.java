package com.ixvito.android.feature.stores.presenter;

import android.location.Location;

import com.ixvito.android.feature.stores.view.FindStoreView;

/**
 * Presenter contract for FindStoreActivity, the store locator.
 */
public interface FindStorePresenter {

    void onAttachView(FindStoreView findStoreView);

    void onFirstLoad();

    /**
     * Loads the stores for the tabs. A null location leaves them sorted by name.
     */
    void getStores(Location location);

    void onDestroy();
}
