package com.ixvito.android.feature.myaccount.presenter;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.myaccount.view.MyAccountView;

/**
 * Presenter of the account screen. attachView must run before any other call.
 */
public interface MyAccountPresenter extends BasePresenter {
    void attachView(MyAccountView myAccountView);
    void onFirstLoad();
    /**
     * @param shouldRefresh true when the screen returns from sign-in, so the header and tabs are
     *                      rebuilt for the new state
     */
    void onResume(boolean shouldRefresh);
    void onDestroy();
}
