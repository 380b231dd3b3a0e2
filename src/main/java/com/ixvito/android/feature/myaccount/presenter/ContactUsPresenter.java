package com.ixvito.android.feature.myaccount.presenter;

import com.ixvito.android.feature.myaccount.view.ContactUsView;

/**
 * Presenter of the contact screen. onAttachView must run before onFirstLoad.
 */
public interface ContactUsPresenter {
    void onAttachView(ContactUsView contactUsView);
    void onFirstLoad();
    void onDestroy();
}
