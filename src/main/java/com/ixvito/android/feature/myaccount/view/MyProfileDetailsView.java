/*
 * Declares what a profile details screen offers: filling and enabling its fields, switching
 * between saving and saved states, showing message boxes and form errors, and checking each input
 * field. Most fields have a pair of checks, one returning nothing and one returning a boolean.
 * State has only the void check, and phone number pairs a linked check with its changed check. The
 * interface fixes no order of calls.
 */
package com.ixvito.android.feature.myaccount.view;

import com.ixvito.android.feature.geolocation.model.StateCity;

public interface MyProfileDetailsView {
    void setPrimaryButton();
    void setAllTextFields();
    void setSavingMode();
    void saveProfileInfo();
    void showSaveMessageBox();
    void showNoChangeMessageBox();
    void checkAddressEmpty(String address);
    boolean checkAddressChanged(String address);
    void checkFirstNameEmpty(String firstname);
    boolean checkFirstNameChanged(String firstname);
    void checkLastNameEmpty(String lastname);
    boolean checkLastNameChanged(String lastname);
    void checkEmailAddressEmpty(String email);
    boolean checkEmailChanged(String email);
    void setListenerForInputFields();
    boolean checkPasswordChanged(String password);
    void checkPasswordEmpty(String password);
    /**
     * Unlike the other void checks, this one takes a linked flag alongside the value.
     */
    void checkPhoneNumberIsLinked(boolean isLinked, String phone);
    void checkCityEmpty(String city);
    boolean checkCityChanged(String city);
    void checkStateEmpty(String state);
    void checkZipcodeEmpty(String zipcode);
    boolean checkZipcodeChanged(String zipcode);
    boolean checkPhoneNumberChanged(String phoneNumber);
    void setSavedMode();
    void setEmailFormError();
    void resetEmailFormError();
    void showFormError(String tokenInvalidErrorMsg);
    void enablePasswordTextField();
    void showFormErrorMessage(String formerrormessage);
    void onGetCustomerEvent();
    void resetSavingMode();
    void hideFormError();
    void setActionButtonClickListener();
    void setFieldsDisableForAssociateCard();
    /**
     * The only member that takes a StateCity rather than a String or nothing.
     */
    void setState(StateCity state);
}
