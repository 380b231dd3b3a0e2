package com.ixvito.android.feature.fuelrewards.presenter;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.fuelrewards.view.FuelRewardView;

/**
 * Presenter contract for the fuel rewards tab.
 */
public interface FuelRewardPresenter extends BasePresenter {

    void attachView(FuelRewardView view);

    /**
     * isAssociateCardEnabled is the remote flag the host passed in the fragment's arguments.
     */
    void onFirstLoad(boolean isAssociateCardEnabled);

    void setRewardCardLinkText();

    void onDestroy();
}
