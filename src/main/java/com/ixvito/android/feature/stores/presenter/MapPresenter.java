package com.ixvito.android.feature.stores.presenter;

import com.ixvito.android.feature.stores.view.MapsFragmentView;

/**
 * Presenter contract for the map tab of the store locator.
 */
public interface MapPresenter {

    void onAttachView(MapsFragmentView mapsFragmentView);

    void onFirstLoad();

    /**
     * Called once the map is ready: shows the stores matching searchQuery, or all of them.
     */
    void getStores(String searchQuery);

    void onSearchTextChanged(String query);

    void onDestroy();
}
