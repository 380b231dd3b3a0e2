/*
 * Shows one store's details as the passive view of StoreDetailsPresenter, which decides what to
 * display and calls back the show, hide and set-listener methods here. onCreate injects
 * dependencies, binds views, attaches itself to the presenter and hands it the store id from the
 * intent. Tapping directions or a phone number first goes through a permission check. Granted
 * location leads to a single location fix before directions open, and a granted call permission
 * leads to a confirm-call dialog. mStore, set by setStoreData, is read by many later callbacks, so
 * those must run after it.
 */
package com.ixvito.android.feature.stores.view;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.feature.stores.di.DaggerStoresComponent;
import com.ixvito.android.feature.stores.presenter.StoreDetailsPresenter;
import com.ixvito.android.feature.stores.utils.StoreUtils;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVStoreDetailsB2C;
import com.ixvito.android.utils.LocationHelper;
import com.ixvito.android.utils.VectorColorUtils;

import javax.inject.Inject;

public class StoreDetailsActivity extends BaseActivity implements StoreDetailsView, PermissionListener, LocationHelper.LocationInterface {

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    StoreDetailsPresenter mStoreDetailsPresenter;

    @Inject
    LocationHelper mLocationHelper;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    RxBus rxBus;

    @BindView(R.id.store_details)
    SVStoreDetailsB2C store_details;

    @BindView(R.id.app_bar)
    SVAppBarB2C appBar;

    /**
     * Set in setStoreData and null until then; the pharmacy, services, click-listener, analytics
     * and directions methods all dereference it.
     */
    private Store mStore;
    /**
     * Holds which number the confirm-call dialog will use. Each phone click listener sets it
     * before asking for permission, so it survives the permission round trip and
     * onCallPhonePermissionResult dials the number that was tapped.
     */
    private String numberToCall;
    /**
     * Last fix from onLocationUpdated. It stays null when location permission is denied or
     * location settings are cancelled, and getDirections passes it on as it is.
     */
    private Location mLocation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_details);
        // Injection has to come before onAttachView and onFirstLoad below, because the presenter
        // field is null until this call. ButterKnife.bind follows setContentView so the bound
        // views already exist.
        DaggerStoresComponent.builder().appComponent(((ApplicationClass) getApplication()).getAppComponent()).build().inject(this);
        ButterKnife.bind(this);
        // A missing STORE_ID extra gives a null id, which is still handed to the presenter.
        String storeId = getIntent().hasExtra("STORE_ID") ? getIntent().getStringExtra("STORE_ID") : null;
        // The view is attached before onFirstLoad so the presenter can call back into this
        // activity during the first load.
        mStoreDetailsPresenter.onAttachView(this);
        mStoreDetailsPresenter.onFirstLoad(storeId);
    }

    @Override
    public void initViews() {
        appBar.getIconLeft().getIconImage().setBackground(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_back, getResources().getColor(R.color.white)));
    }

    @Override
    public void setStoreData(Store store) {
        mStore = store;
        store_details.getStoreContactInfo().getSvStyledImage().setMainImageDrawable(AppCompatResources.getDrawable(this, R.drawable.img_branded_header));
        store_details.getStoreContactInfo().setStoreNameText(mStore.name);
        store_details.getStoreContactInfo().setAddressText1(mStore.address);
        // The second address line is built from city, state and zip code, e.g. Springfield, IL
        // 62701.
        store_details.getStoreContactInfo().setAddressText2(mStore.city + ", " + mStore.state + " " + mStore.zipCode);
        store_details.getStoreContactInfo().setActionText3(mStore.phone);
        // The raw hours are turned into display text by the presenter, not here.
        store_details.getStoreHours().setStoreTimingsText(mStoreDetailsPresenter.getHours(mStore.hours));
    }

    @Override
    public void showMyStore() {
        // Both this and showSetAsMyStore drive the same callout bar. Only the text and the filled
        // or outline favorite icon differ, and both icons are tinted with the primary colour.
        store_details.getStoreContactInfo().getCallOutBar().setTopText(getString(R.string.my_store));
        store_details.getStoreContactInfo().getCallOutBar().getIcon().getIconImage()
                .setImageDrawable(VectorColorUtils.setDrawableColor(this,
                        R.drawable.ic_icn_sm_favorite_selected, getResources().getColor(R.color.primary_color)));
    }

    @Override
    public void showSetAsMyStore() {
        store_details.getStoreContactInfo().getCallOutBar().setTopText(getString(R.string.set_as_my_store));
        store_details.getStoreContactInfo().getCallOutBar().getIcon().getIconImage()
                .setImageDrawable(VectorColorUtils.setDrawableColor(this,
                        R.drawable.ic_icn_sm_favorite, getResources().getColor(R.color.primary_color)));
    }

    @Override
    public void showPharmacyPhoneSection() {
        // Reads mStore, so setStoreData must already have run. The fourth action view's click
        // listener later dials this same pharmacyPhone.
        store_details.getStoreContactInfo().setActionText4(mStore.pharmacyPhone);
    }

    @Override
    public void hidePharmacyPhoneSection() {
        store_details.getStoreContactInfo().setNoPharmacyView();
    }

    @Override
    public void showPharmacyHours(String pharmacyHours) {
        store_details.getStoreHours().setPharmacyTimingsText(pharmacyHours);
    }

    @Override
    public void hidePharmacyHours() {
        store_details.getStoreHours().hidePharmacyDepartment();
    }

    @Override
    public void showServices() {
        store_details.getStoreServices().addItemsToTable(mStore.features);
    }

    @Override
    public void hideServices() {
        store_details.getStoreServices().setVisibility(View.GONE);
    }

    @Override
    public void setDirectionsClickListener() {
        // The first action view does not open directions directly; the tap starts the permission
        // and location flow that ends in getDirections.
        store_details.getStoreContactInfo().getActionTextView1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askLocationPermissions();
            }
        });
    }

    @Override
    public void setPhoneNumberClickListener() {
        store_details.getStoreContactInfo().getActionTextView3().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number goes into a field instead of being passed along, because
                // showCallDialog may run later from onCallPhonePermissionResult.
                numberToCall = mStore.phone;
                askCallPermissions();
            }
        });

        store_details.getStoreContactInfo().getActionTextView4().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberToCall = mStore.pharmacyPhone;
                askCallPermissions();
            }
        });
    }

    @Override
    public void setCallOutBarClickListener() {
        // The bar and, below, its icon both route to the same presenter handler, so either tap has
        // the same effect.
        store_details.getStoreContactInfo().getCallOutBar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStoreDetailsPresenter.onCallOutBarClick();
            }
        });
    }

    @Override
    public void setMyStoreIconClickListener() {
        store_details.getStoreContactInfo().getCallOutBar().getIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStoreDetailsPresenter.onCallOutBarClick();
            }
        });
    }

    @Override
    public void setBackIconClickListener() {
        appBar.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-to-right animation replaces the default exit transition.
        // The back icon listener uses this same path.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_right);
    }

    @Override
    public void logEvent() {
        Bundle bundle = new Bundle();
        // Reads mStore, so this must only be called after setStoreData.
        bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        bundle.putString("store_name", mStore.name);
        bundle.putString("store_id", mStore.id);
        mFirebaseAnalytics.logEvent("default_store_set", bundle);
        bundle.clear();
    }

    @Override
    public void askLocationPermissions() {
        // When permission is missing, the request goes out and this activity registers for the
        // result, which arrives in onLocationPermissionResult. Otherwise location updates start at
        // once.
        if (!isLocationPermissionEnabled()) {
            requestLocationPermissions();
            setPermissionResultListener(this);
        } else if (isLocationPermissionEnabled()) {
            requestLocationUpdates();
        }
    }

    public void askCallPermissions() {
        // Same pattern as askLocationPermissions: the result comes back through
        // onCallPhonePermissionResult, which shows the dialog only if the permission was granted.
        if (!isCallPhonePermissionEnabled()) {
            requestCallPhonePermissions();
            setPermissionResultListener(this);
        } else if (isCallPhonePermissionEnabled()) {
            showCallDialog();
        }
    }

    private void showCallDialog() {
        // The confirm_call format string receives the store name, and the dialog receives
        // numberToCall, which is whichever number was tapped last.
        StoreUtils.showConfirmCallDialog(this, String.format(getString(R.string.confirm_call), mStore.name), numberToCall);
    }

    private void requestLocationUpdates() {
        // This activity is passed twice, as the context and as the LocationInterface that receives
        // onLocationUpdated.
        mLocationHelper.requestLocationUpdates(StoreDetailsActivity.this, StoreDetailsActivity.this);
    }

    @Override
    public void onLocationPermissionResult(boolean isAllowed) {
        // A denied permission still opens directions, but without a fix, so mLocation may be null.
        if (isAllowed) {
            requestLocationUpdates();
        } else {
            getDirections();
        }
    }

    @Override
    public void onCallPhonePermissionResult(boolean isAllowed) {
        // A denied call permission ends the flow with nothing shown.
        if (isAllowed) {
            showCallDialog();
        }
    }

    @Override
    public void onCameraPermissionResult(boolean isAllowed) {
        //Not used here
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Only the first fix is used. Updates are removed straight away, and directions then open
        // with that location.
        mLocation = location;
        mLocationHelper.removeLocationUpdates(this);
        getDirections();
    }

    @Override
    public void showProgress() {
        // The presenter's no-argument call maps to the base class's message variant, using the
        // setting_stores string.
        showProgress(getResources().getString(R.string.setting_stores));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void sendStoreUpdatedEvent() {
        EventUtils.sendStoreUpdatedEvent(getApplication(), rxBus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 105: location settings request
        if (requestCode == 105) {
            switch (resultCode) {
                // RESULT_OK starts fresh updates. RESULT_CANCELED and 105 open directions without
                // a new fix.
                case RESULT_OK:
                    requestLocationUpdates();
                    break;
                case RESULT_CANCELED:
                    getDirections();
                    break;
                case 105:
                    getDirections();
                    break;
            }
        }
    }

    private void getDirections() {
        // Hands the fix, which may be null, and the store's coordinates to
        // StoreUtils.getDirections.
        StoreUtils.getDirections(this, mLocation, mStore.latitude, mStore.longitude);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates are removed on stop so a pending location request does not outlive the visible
        // screen. onLocationUpdated also removes them after one fix.
        mLocationHelper.removeLocationUpdates(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the presenter is told the view is gone.
        mStoreDetailsPresenter.onDestroy();
    }
}
