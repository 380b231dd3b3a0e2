package com.ixvito.android.feature.stores.view;

import com.ixvito.android.base.BaseView;
import com.ixvito.android.feature.stores.webservice.response.Store;

import java.util.List;

/**
 * Screen contract for the store picker list (StoresFragment), used by select store, the weekly
 * ad store step and sign-up.
 */
public interface StoresFragmentView extends BaseView {

    /**
     * Fills the list for the first time, sorted by the last known location or by name.
     */
    void populateRecyclerView(List<Store> stores);

    /**
     * Shows the stores that match the current search.
     */
    void showStores(List<Store> stores);

    void showNoStoresFound();

    void initShowAllStores();

    /**
     * Shown when the stores could not be loaded at all.
     */
    void showNoStoresFormError();

    void setSignUpSelectStoreMode();

    void askLocationPermissions();

    void setLocationClickListener();

    void autoSetZipCodeSearch(String zipCode);

    void initStoreAdapter(boolean isFromSignUp);

    void showProgress();

    @Override
    void dismissProgress();

    void initSearchToolBar();

    void logEvent();
}
