package com.ixvito.android.feature.fuelrewards.presenter;

import com.ixvito.android.feature.fuelrewards.view.MyRewardCardView;

/**
 * Presenter contract for the rewards card details screen.
 */
public interface MyRewardsCardPresenter {

    void attachView(MyRewardCardView view);

    void onFirstLoad();

    /**
     * phoneNumber holds digits only.
     */
    void updateRewardCardsDetails(String phoneNumber);

    void setUsersDataFromSharePref();

    void removeRewardsCardWS();

    void showRemoveCardMessage();

    void onDestroy();
}
