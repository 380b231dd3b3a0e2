/*
 * Shows one store on a Google map with its name, phone, distance and a call-out bar, working with
 * StoreSummaryPresenter. When the view is created, the presenter is attached and given its first
 * load. On resume, the fragment starts location updates if permission is already granted and
 * passes the current location to the presenter. The first location fix stops further updates and
 * runs setStoreDetails, which asks the presenter for store info or for the distance. onMapReady
 * and the click handlers read mStore, so setStoreData must have run before them.
 */
package com.ixvito.android.feature.myaccount.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.feature.myaccount.di.DaggerMyAccountComponent;
import com.ixvito.android.feature.myaccount.presenter.StoreSummaryPresenter;
import com.ixvito.android.feature.stores.utils.StoreUtils;
import com.ixvito.android.feature.stores.view.FindStoreActivity;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVLoadingMapB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.organisms.SVStoreSummaryB2C;
import com.ixvito.android.utils.LocationHelper;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;

import javax.inject.Inject;

/**
 * Shows a map and a summary view of the selected store
 */

public class StoreSummaryFragment extends BaseFragment implements StoreSummaryView, OnMapReadyCallback, PermissionListener, LocationHelper.LocationInterface {


    /**
     * Values of the storeTypeFlag given to setCallOutBar, each choosing a layout for the call-out
     * bar.
     */
    public static final int MY_STORE = 2;
    public static final int CLOSEST_STORE = 1;
    public static final int RANDOM_STORE = 0;
    /**
     * Built by setDirectionsClickListener and attached in setCallOutBar; until it is built it is
     * null, and attaching null leaves the label without a click listener.
     */
    View.OnClickListener directionsClickListener;
    @BindView(R.id.loading_map)
    SVLoadingMapB2C loadingMap;
    @BindView(R.id.store_summary)
    SVStoreSummaryB2C storeSummary;
    @BindView(R.id.button_find_another_store)
    SVPrimaryButtonB2C findStoreButton;
    @Inject
    StoreSummaryPresenter mStoreSummaryPresenter;
    @Inject
    AppPreferences mAppPreferences;
    @Inject
    LocationHelper mLocationHelper;
    /**
     * Store on screen; set by setStoreData and dereferenced by the map, call, details and
     * directions handlers.
     */
    private Store mStore;
    /**
     * Last location fix; null until onLocationUpdated runs, and passed to the presenter even while
     * null.
     */
    private Location mLocation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView uses the presenter; the application is cast
        // to ApplicationClass to reach the app-wide component.
        DaggerMyAccountComponent.builder().appComponent( ((ApplicationClass) getActivity().getApplication()).getAppComponent()).build().inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.store_summary, container, false);
        // Views are bound before the presenter is attached and loaded, so the bound fields exist
        // by then.
        ButterKnife.bind(this, root);
        mStoreSummaryPresenter.onAttachView(this);
        mStoreSummaryPresenter.onFirstLoad();

        return root;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates start only if permission is already granted; in either case the presenter gets
        // mLocation, which is null before the first fix.
        if (isLocationPermissionEnabled()) requestLocationUpdates();
        mStoreSummaryPresenter.onResume(mLocation);
    }

    @OnClick(R.id.button_find_another_store)
    public void findStore() {
        Intent intent = new Intent(getActivity(), FindStoreActivity.class);
        startActivity(intent);
    }

    @Override
    public void setMapView() {
        // Skips the map when the fragment has no activity or its activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            MapFragment mapFragment = MapFragment.newInstance();
            // commitAllowingStateLoss lets the transaction go through even after state was saved,
            // where commit would throw; the map goes into the summary's map container.
            fragmentManager.beginTransaction().replace(storeSummary.getmMapView().getId(), mapFragment).commitAllowingStateLoss();
            // This fragment's onMapReady runs once the map is ready.
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Places a marker titled with the store name and zooms to level 10 on it, then swaps the
        // loading placeholder for the summary.
        LatLng latLng = new LatLng(mStore.latitude, mStore.longitude);
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(mStore.name)
        );
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f));

        storeSummary.setVisibility(View.VISIBLE);
        loadingMap.setVisibility(View.GONE);

    }

    @Override
    public void setStoreData(Store store) {
        mStore = store;
        storeSummary.getStoreName().setText(mStore.name);
        storeSummary.getStorePhoneNumber().setText(mStore.phone);
        // Name and phone are set in any case; the details label and distance request need the
        // fragment attached.
        if (getActivity() != null) {
            storeSummary.getStoreDetails().setText(getResources().getString(R.string.store_details));
            mStoreSummaryPresenter.getDistance(mLocation, mStore);
        }

    }

    private void requestLocationUpdates() {

        mLocationHelper.requestLocationUpdates(getActivity(), this, false);
    }

    public void askCallPermissions() {

        // Without the permission it requests it and registers this fragment for
        // onCallPhonePermissionResult; with it the call dialog shows at once.
        if (!isCallPhonePermissionEnabled()) {
            requestCallPhonePermissions();
            setPermissionResultListener(this);
        } else if (isCallPhonePermissionEnabled()) {
            showCallDialog();
        }
    }

    private void showCallDialog() {
        // The store name is formatted into confirm_call, and the dialog gets the store phone.
        StoreUtils.showConfirmCallDialog(getActivity(), String.format(getString(R.string.confirm_call), mStore.name), mStore.phone);
    }

    @Override
    public void setDirectionsClickListener() {
        // Only stores the listener; setCallOutBar attaches it to one of the bar's labels.
        directionsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDirections();
            }
        };
    }

    @Override
    public void setPhoneNumberClickListener() {
        storeSummary.getStorePhoneNumber().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askCallPermissions();
            }
        });
    }

    @Override
    public void setStoreDetailsClickListener() {
        storeSummary.getStoreDetails().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.launchCouponDetailsActivity(StoreSummaryFragment.this, mStore.id);
            }
        });
    }


    @Override
    public void onLocationPermissionResult(boolean isGranted) {
        if (isGranted) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onCallPhonePermissionResult(boolean isGranted) {
        if (isGranted) {
            showCallDialog();
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        mLocation = location;
        // Updates stop after the first fix, so one location is used for each resume.
        mLocationHelper.removeLocationUpdates(this);
        setStoreDetails();
    }

    private void setStoreDetails() {
        // With no saved store, the presenter is asked for store info near the location; if a store
        // is also set, its distance is requested too, so both calls can happen.
        if (mAppPreferences.getMyStore() == null) {
            mStoreSummaryPresenter.getStoreInfo(mLocation);
        }
        if (mStore != null) {
            mStoreSummaryPresenter.getDistance(mLocation, mStore);
        }
    }

    @Override
    public void setCallOutBar(int storeTypeFlag) {
        if (getActivity() != null) {
            // For CLOSEST_STORE (1) the bar uses layout 1 with a grey pin, and only the bottom
            // label gets the directions listener; RANDOM_STORE (0) uses layout 3 and puts
            // directions on the top label; other values leave the bar unchanged.
            switch (storeTypeFlag) {
                case RANDOM_STORE:
                    storeSummary.getCallOutBar().setLayoutType(3);
                    storeSummary.getCallOutBar().setTopText(getString(R.string.get_directions));
                    storeSummary.getCallOutBar().setTopTextColor(getResources().getColor(R.color.primary_color));
                    storeSummary.getCallOutBar().getTopLabel().setOnClickListener(directionsClickListener);

                    break;
                case CLOSEST_STORE:
                    storeSummary.getCallOutBar().setLayoutType(1);
                    storeSummary.getCallOutBar().getIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_pin, getResources().getColor(R.color.darkest_grey)));
                    storeSummary.getCallOutBar().setTopText(getString(R.string.closest_store));
                    storeSummary.getCallOutBar().setBottomText(getString(R.string.get_directions));
                    storeSummary.getCallOutBar().setTopTextColor(getResources().getColor(R.color.dark_grey));
                    storeSummary.getCallOutBar().getTopLabel().setClickable(false);
                    storeSummary.getCallOutBar().getBottomLabel().setOnClickListener(directionsClickListener);
                    break;
                case MY_STORE:
                    storeSummary.getCallOutBar().setLayoutType(1);
                    storeSummary.getCallOutBar().getIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_sm_favorite_selected, getResources().getColor(R.color.primary_color)));
                    storeSummary.getCallOutBar().setTopText(getString(R.string.my_store));
                    storeSummary.getCallOutBar().setBottomText(getString(R.string.get_directions));
                    storeSummary.getCallOutBar().getTopLabel().setClickable(false);
                    storeSummary.getCallOutBar().getBottomLabel().setOnClickListener(directionsClickListener);
                default:
                    break;
            }
        }
    }

    @Override
    public void hideDistance() {
        storeSummary.getStoreDistance().setVisibility(View.GONE);
    }

    @Override
    public void showDistance(String distance) {
        storeSummary.getStoreDistance().setVisibility(View.VISIBLE);
        // The distance text from the presenter is formatted into the store_distance string.
        storeSummary.getStoreDistance().setText(String.format(getResources().getString(R.string.store_distance), distance));
    }

    @Override
    public void onLocalEventReceived() {
        if (getActivity() != null) {
            // runOnUiThread runs setStoreDetails on the UI thread, whatever thread delivered the
            // event.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setStoreDetails();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Location resolution request; its result code may also be 105
            case 105:
                // OK restarts location updates; cancel or a result of 105 asks for the distance
                // with the current mLocation, which may still be null; other results do nothing.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        requestLocationUpdates();
                        break;
                    case Activity.RESULT_CANCELED:
                        mStoreSummaryPresenter.getDistance(mLocation, mStore);
                        break;
                    case 105:
                        mStoreSummaryPresenter.getDistance(mLocation, mStore);
                        break;
                    default:

                        break;
                }
                break;
            default:

                break;
        }
    }

    private void getDirections() {
        // Directions run from the last fix, possibly null, to the store's coordinates.
        StoreUtils.getDirections(getActivity(), mLocation, mStore.latitude, mStore.longitude);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onCameraPermissionResult(boolean isGranted) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops location updates once the fragment stops; onResume starts them again.
        mLocationHelper.removeLocationUpdates(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStoreSummaryPresenter.onDestroy();
    }
}
