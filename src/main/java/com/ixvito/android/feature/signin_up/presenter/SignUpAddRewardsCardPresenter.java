package com.ixvito.android.feature.signin_up.presenter;

import com.ixvito.android.feature.signin_up.view.SignUpAddRewardsCardView;

/**
 * Presenter contract for SignUpAddRewardsCardActivity.
 */
public interface SignUpAddRewardsCardPresenter {

    void attachView(SignUpAddRewardsCardView view);

    void onFirstLoad();

    /**
     * Checks the card number and shows or hides its error; true when it is valid.
     */
    boolean verifyCardNumber(String cardNumber);

    /**
     * Checks the last name and shows or hides its error; true when it is valid.
     */
    boolean verifyLastName(String lastName);

    /**
     * Claims the card when both fields are valid, then goes on to the contact step.
     */
    void onContinueButtonClicked(String cardNumber, String lastName);
}
