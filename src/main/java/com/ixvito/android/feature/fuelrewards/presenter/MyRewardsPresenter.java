package com.ixvito.android.feature.fuelrewards.presenter;

import com.ixvito.android.feature.fuelrewards.view.MyRewardsView;

/**
 * Presenter contract for the Rewards tab.
 */
public interface MyRewardsPresenter {

    void attachView(MyRewardsView view);

    void onFirstLoad();

    void setLoggedInUserData();

    /**
     * True when the coupons and second tab are shown, false for the plain coupons screen.
     */
    boolean showTabs();

    void onRewardsTabClicked();

    void getCoupons();

    void onDestroy();
}
