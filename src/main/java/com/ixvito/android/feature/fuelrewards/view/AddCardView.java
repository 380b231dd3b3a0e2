package com.ixvito.android.feature.fuelrewards.view;

/**
 * Screen contract for the add-card form, driven by AddCardPresenter. Validation results arrive as
 * message keys (see showTextFieldError).
 */
public interface AddCardView {

    void setCustomerServicePhoneNumber(String phoneNumber);

    void initAddCardHelpText(String localizedMessage);

    void initAddCardHelpTextForAssociateCard(String remoteConfigKey);

    void showWarning();

    /**
     * Builds the three text fields; every listener setter below needs them.
     */
    void setTextFields();

    void showAssociateId();

    void setAssociateIdFocusChangeListener();

    void setAssociateIdEditorActionListener();

    void hideAssociateIdError();

    void setScanClickListener();

    void setRewardCardFocusChangeListener();

    void setRewardCardEditorActionListener();

    void setLastNameFocusChangeListener();

    void setLastNameEditorActionListener();

    void setSaveClickListener();

    /**
     * Builds the warning dialog on the first call and shows it on later ones.
     */
    void onSaveClicked();

    void setPermissionListener();

    void autoFillLastName(String lastName);

    void setSavingMode();

    void resetSavingMode();

    void setSavedMode();

    void showTextFieldError(String errorMessageKey);

    void hideNetworkError();

    void hideRewardCardError();

    void hideLastNameError();
}
