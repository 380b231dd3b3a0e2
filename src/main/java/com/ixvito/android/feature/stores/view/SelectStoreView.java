package com.ixvito.android.feature.stores.view;

import com.ixvito.android.base.BaseView;

/**
 * Screen contract for SelectStoreActivity, which hosts StoresFragment and saves the picked store.
 */
public interface SelectStoreView extends BaseView {

    void initAppBar();

    void setCloseIconClickListener();

    /**
     * Puts the store list into the screen's fragment container.
     */
    void launchStoreFragment();

    /**
     * Closes the screen with RESULT_OK, telling the caller a store was chosen.
     */
    void finishActivity();

    void showProgress();

    @Override
    void dismissProgress();
}
