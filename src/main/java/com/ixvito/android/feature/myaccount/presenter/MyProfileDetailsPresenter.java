package com.ixvito.android.feature.myaccount.presenter;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.myaccount.view.MyProfileDetailsView;
import com.ixvito.android.feature.signin_up.model.ContactInfo;

/**
 * Presenter of the profile details form. onAttach must run before any other call, and
 * onFirstLoad, which builds the fields, before setUsersDataFromSharePref.
 */
public interface MyProfileDetailsPresenter extends BasePresenter {
    void onAttach(MyProfileDetailsView myProfileDetailsView);
    void onFirstLoad();
    /**
     * Fills the form from the stored profile.
     */
    void setUsersDataFromSharePref();
    /**
     * Looks up the state and city of a 5-digit zip code.
     */
    void getSteCityFromServer(String zipCode);
    /**
     * Asks to confirm the save when the form differs from the stored profile, else says there is
     * nothing to save.
     */
    void checkProfileToSave();
    /**
     * Checks the e-mail of the confirmed form, then saves the form to the profile.
     */
    void checkEmailToSave(ContactInfo contactInfo);
    void onDestroy();
}
