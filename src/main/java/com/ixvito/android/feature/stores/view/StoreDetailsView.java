package com.ixvito.android.feature.stores.view;

import com.ixvito.android.base.BaseView;
import com.ixvito.android.feature.stores.webservice.response.Store;

/**
 * Screen contract for StoreDetailsActivity. The presenter picks which sections show.
 */
public interface StoreDetailsView extends BaseView {

    void initViews();

    /**
     * Shows name, address, phone and hours, and keeps the store for the other calls.
     */
    void setStoreData(Store store);

    void showMyStore();

    void showSetAsMyStore();

    void showPharmacyPhoneSection();

    void hidePharmacyPhoneSection();

    void showPharmacyHours(String pharmacyHours);

    void hidePharmacyHours();

    void showServices();

    void hideServices();

    void setDirectionsClickListener();

    void setPhoneNumberClickListener();

    void setCallOutBarClickListener();

    void setMyStoreIconClickListener();

    void setBackIconClickListener();

    void logEvent();

    void askLocationPermissions();

    void showProgress();

    @Override
    void dismissProgress();

    /**
     * Tells the other screens (home, coupons) that my store changed.
     */
    void sendStoreUpdatedEvent();
}
