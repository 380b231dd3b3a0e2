package com.ixvito.android.feature.myaccount.presenter;

import com.ixvito.android.feature.myaccount.view.SubscriptionView;

/**
 * Presenter of the e-mail subscription screen. attachView must run before onLoad.
 */
public interface SubscriptionPresenter {
    void attachView(SubscriptionView subscriptionView);
    void onLoad();
    void updateCommunication(boolean acceptEmail);
    void onDestroy();
}
