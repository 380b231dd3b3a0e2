package com.ixvito.android.feature.myaccount.view;

import com.ixvito.android.feature.stores.webservice.response.Store;

/**
 * Contact screen contract. setStoreData must run before the pharmacy section is shown, since
 * that reads the store kept by the view.
 */
public interface ContactUsView {
    void initViews();
    void setBackIconClickListener();
    void setHeaderImage();
    void setCustomerServiceDetails();
    void setAppVersionInfo();
    void setPhoneNumberClickListener();
    void setSendEmailClickListener();
    void setDecryptFile();
    void setStoreData(Store store);
    void showPharmacyPhoneSection();
    void hidePharmacyPhoneSection();
    void hideStoreInfoView();
}
