/*
 * Declares what the home screen calls on its presenter: attaching a HomeView, first load and deep
 * or dynamic links from a Uri, phone number checks and profile update, store selection, prompts,
 * terms acceptance and lifecycle callbacks.
 */
package com.ixvito.android.feature.home.presenter;

import android.net.Uri;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.home.view.HomeView;
import com.ixvito.android.feature.stores.webservice.response.Store;

public interface HomePresenter extends BasePresenter {
    void onAttachView(HomeView homeView);
    void onFirstLoad(Uri uri);
    void performDeepLink(Uri uri);
    void checkPhoneNumber();
    boolean verifyPhoneNumber(String phoneNumber);
    void onDestroy();
    void setMyStore(Store store);
    void onResume();
    void checkPromptsToDisplay();
    void dynamicLink(Uri uri);
    void updatePhoneNumberInProfile(String phoneNumber);
    void onTermsUpdatedAccepted();
    void checkTermsUpdated();
}
