package com.ixvito.android.feature.stores.presenter;

import android.location.Location;

import com.ixvito.android.feature.stores.view.StoresFragmentView;
import com.ixvito.android.feature.stores.webservice.response.Store;

/**
 * Presenter contract for the store picker list (StoresFragment).
 */
public interface StoresFragmentPresenter {

    void attachView(StoresFragmentView storesFragmentView);

    /**
     * screenName is the launch origin; "SIGN_UP" turns on the sign-up mode.
     */
    void onFirstLoad(String screenName);

    /**
     * A null location loads the stores sorted by name.
     */
    void getStores(Location location);

    void setFromSignUpFalse();

    void onDestroy();

    void setMyStore(Store store);

    void onSearchTextChanged(String query);

    long getAllStoresCount();

    void updateProfile();
}
