package com.ixvito.android.feature.fuelrewards.view;

import android.widget.EditText;

/**
 * Screen contract for the rewards card details: the card number, the linked phone number and
 * removing the card.
 */
public interface MyRewardCardView {

    /**
     * Creates the two text fields; the other field methods need them.
     */
    void initTextFields();

    void setRewardCardTextField();

    void setPhoneNumberTextField();

    void setPhoneNumberEditorActionListener();

    void setSavedDataFromAppPreference();

    void setActionButtonClickListener();

    void setPrimaryButtonClickListener();

    void setListenerForInputFields();

    void checkDigitalIDEmpty(String digitalID);

    void checkPhoneNumberIsLinked(boolean phoneNumberLinked, String phoneNumber);

    /**
     * errorMessage is a key such as "networkIssue" or "noCardFound".
     */
    void showFormError(String errorMessage);

    void showFormErrorMessage(String errorMessage);

    void hideFormError();

    void hideRewardNumberError();

    void hidePhoneNumberError();

    void hideKeyboard(EditText editText);

    void clearRewardNumberFields();

    void showTextFieldError(String errorMessage);

    void setSavingMode();

    void resetSavingMode();

    void setSavedMode();

    void setRemoveCardSavingMode();

    void resetRemoveCardSavingMode();

    void resetRemoveCardSavedMode();

    void showRemoveCardMessageBox();

    void showNoChangeMessageBox();

    void hideSaveButton();

    void showSaveButton();
}
