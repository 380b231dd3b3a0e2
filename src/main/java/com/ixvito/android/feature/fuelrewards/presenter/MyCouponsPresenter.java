package com.ixvito.android.feature.fuelrewards.presenter;

import com.ixvito.android.feature.fuelrewards.view.MyCouponsView;

/**
 * Presenter contract for the coupons clipped to the user's card.
 */
public interface MyCouponsPresenter {

    void attachView(MyCouponsView view);

    void onFirstLoad();

    void onSearchTextChanged(String searchText);

    void onShowAllCouponsClick();

    void onDestroy();
}
