package com.ixvito.android.feature.signin_up.presenter;

import com.ixvito.android.feature.signin_up.view.FacebookDataMissingView;
import com.ixvito.android.feature.signin_up.webservice.facebookdata.FacebookData;

/**
 * Presenter contract for FacebookDataMissingActivity.
 */
public interface FacebookDataMissingPresenter {

    void attachView(FacebookDataMissingView facebookDataMissingView);

    /**
     * Sets up the form and shows the rows for what the Facebook data lacks.
     */
    void onFirstLoad(FacebookData fbData);

    /**
     * Checks the email and shows or hides its error; true when it is valid.
     */
    boolean verifyEmail(String email);

    /**
     * Checks the zip code and shows or hides its error; true when it is valid.
     */
    boolean verifyZipCode(String zipcode);

    /**
     * Like verifyEmail, but leaves the view untouched.
     */
    boolean isEmailValid(String email);

    boolean isZipValid(String zip);

    /**
     * Creates the Facebook account; the activity passes the Facebook user id and access token as
     * the credentials. Signs in instead when the account already exists.
     */
    void signUp(String email, String password, String zipCode, String loginType);

    void onDestroy();
}
