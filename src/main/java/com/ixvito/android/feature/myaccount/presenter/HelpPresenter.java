package com.ixvito.android.feature.myaccount.presenter;

import com.ixvito.android.feature.myaccount.view.HelpView;

/**
 * Presenter of the help screen. attachView must run before the other calls.
 */
public interface HelpPresenter {
    void attachView(HelpView helpView);
    void onFirstLoad();
    /**
     * Shows or hides the "add associate card" link; called on every resume.
     */
    void checkToDisplayAssociateCard();
}
