package com.ixvito.android.feature.stores.view;

import com.ixvito.android.base.BaseView;
import com.ixvito.android.feature.stores.webservice.response.Store;

import java.util.List;

/**
 * Screen contract for FindStoreActivity, the store locator with its list and map tabs.
 */
public interface FindStoreView extends BaseView {

    void setAppBar();

    /**
     * Shows the selected tab's fragment, which reads the stores kept by setStores.
     */
    void setFragments();

    void setBackIconClickListener();

    void setSearchIconClickListener();

    void setLocationClickListener();

    void setTabClickedListener();

    void initSearchCouponsView();

    void askLocationPermission();

    /**
     * Keeps the loaded stores for the tabs and dismisses the progress.
     */
    void setStores(List<Store> stores);

    void showNoStoresFormError();

    void showProgress();

    @Override
    void dismissProgress();
}
