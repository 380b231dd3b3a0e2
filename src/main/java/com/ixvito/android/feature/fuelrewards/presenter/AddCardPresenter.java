package com.ixvito.android.feature.fuelrewards.presenter;

import com.ixvito.android.feature.fuelrewards.view.AddCardView;

/**
 * Presenter contract for the add-card form. The verify methods flag the field on the view and
 * return whether the value passed.
 */
public interface AddCardPresenter {

    void attachView(AddCardView view);

    void onFirstLoad(boolean displayAssociateCard);

    boolean verifyCardNumber(String cardNumber);

    boolean verifyLastName(String lastName);

    boolean verifyAssociateId(String associateId);

    /**
     * associateId is null outside associate-card mode.
     */
    void onSaveButtonClicked(String cardNumber, String lastName, String associateId);

    /**
     * Links the card to the signed-in account; associateId may be null.
     */
    void attachCard(String cardNumber, String lastName, String associateId);

    void onDestroy();
}
