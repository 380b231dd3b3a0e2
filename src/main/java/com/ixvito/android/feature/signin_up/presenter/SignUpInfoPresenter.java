package com.ixvito.android.feature.signin_up.presenter;

import com.ixvito.android.feature.signin_up.model.ContactInfo;
import com.ixvito.android.feature.signin_up.view.SignUpInfoActivity;

/**
 * Presenter contract for SignUpInfoActivity.
 */
public interface SignUpInfoPresenter {

    void onAttach(SignUpInfoActivity signUpInfoActivity);

    void onFirstLoad();

    /**
     * Prefills the form from the stored user data.
     */
    void setUsersDataFromSharePref();

    /**
     * Looks up state and city for the zip code and fills them in.
     */
    void getSteCityFromServer(String zip);

    /**
     * Saves the entered contact details to the profile.
     */
    void updateProfile(ContactInfo contactInfo);
}
