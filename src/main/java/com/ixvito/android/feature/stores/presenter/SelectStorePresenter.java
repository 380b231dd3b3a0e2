package com.ixvito.android.feature.stores.presenter;

import com.ixvito.android.feature.stores.view.SelectStoreView;

/**
 * Presenter contract for SelectStoreActivity.
 */
public interface SelectStorePresenter {

    void attachView(SelectStoreView selectStoreView);

    void onFirstLoad();

    /**
     * Sends the profile, with the newly saved store, to the server.
     */
    void updateProfile();
}
