package com.ixvito.android.feature.stores.view;

import com.ixvito.android.base.BaseView;
import com.ixvito.android.feature.stores.webservice.response.Store;

import java.util.List;

/**
 * Screen contract for the map tab of FindStoreActivity.
 */
public interface MapsFragmentView extends BaseView {

    /**
     * Adds the map; the stores are asked for once it reports itself ready.
     */
    void initMap();

    /**
     * Shows a marker for every store the host activity holds.
     */
    void showAllStoreMarkers();

    void showStoreMarkers(List<Store> stores);

    void clearMarkersOnMap();
}
