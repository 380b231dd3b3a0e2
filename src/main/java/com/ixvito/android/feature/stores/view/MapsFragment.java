/*
 * Shows stores as markers on a Google map inside this fragment, and opens a pop-over with call,
 * directions and details actions for a tapped marker. onCreateView injects dependencies and hands
 * control to MapPresenter through onAttachView and onFirstLoad; after that, the presenter decides
 * which MapsFragmentView methods run. initMap creates the map asynchronously. Only when onMapReady
 * has stored googleMap does the fragment ask the presenter for stores, using the host activity's
 * search text, and every marker method dereferences googleMap. The host is cast to
 * FindStoreActivity without a check. mSelectedStore is set by a marker tap and shared by the
 * pop-over, its three action listeners and the call dialog shown after a permission result.
 */
package com.ixvito.android.feature.stores.view;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.feature.stores.di.DaggerStoresComponent;
import com.ixvito.android.feature.stores.presenter.MapPresenter;
import com.ixvito.android.feature.stores.utils.StoreUtils;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVMapBubblePopOverView;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVArrowBackground;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MapsFragment extends BaseFragment implements MapsFragmentView, OnMapReadyCallback,PermissionListener {

    /**
     * Marker taps look up stores in this list by the index saved when the markers were built, so
     * showStoreMarkers replaces the list and the markers together.
     */
    public List<Store> mStores;

    /**
     * Store of the most recently tapped marker; it stays null until the first tap.
     */
    private Store mSelectedStore;

    /**
     * Assigned only in onMapReady, so it is null until the map has loaded.
     */
    private GoogleMap googleMap;

    @Inject
    MapPresenter mMapPresenter;

    @Inject
    AppPreferences mAppPreferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map, container, false);
        // Injection must run before the presenter calls below, because mMapPresenter and
        // mAppPreferences stay null until inject fills them.
        DaggerStoresComponent.builder().appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent()).build().inject(this);
        mMapPresenter.onAttachView(this);
        mMapPresenter.onFirstLoad();
        return view;
    }

    @Override
    public void initMap() {
        // The map fragment goes into the child fragment manager so it sits in this fragment's
        // map_view container; getMapAsync later calls onMapReady on this fragment.
        final FragmentManager fragmentManager = getChildFragmentManager();
        final MapFragment fragment = MapFragment.newInstance();
        fragmentManager.beginTransaction()
                .replace(R.id.map_view, fragment)
                .commit();
        fragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        final String searchQuery = ((FindStoreActivity) getActivity()).getSearchText();
        // Stores are requested only after the map exists, so the markers the result produces have
        // a map to be drawn on.
        mMapPresenter.getStores(searchQuery);
    }

    @Override
    public void showAllStoreMarkers(){
        // Redraws the list held by the host activity instead of asking the presenter for a new
        // one.
        mStores = ((FindStoreActivity) getActivity()).getStores();
        showStoreMarkers(mStores);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void showStoreMarkers(List<Store> stores) {
        mStores = stores;
        // Old markers are removed first, so repeated calls redraw the map rather than stacking new
        // markers on the old ones.
        clearMarkersOnMap();

        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Maps each marker to its index in mStores; every call installs a new click listener that
        // captures this new map, so taps match the markers just drawn.
        final HashMap<Marker, Integer> mHashMap = new HashMap<>();

        // The my-location layer is turned on only when location permission is granted. A grant
        // that arrives later takes effect on the next call, since onLocationPermissionResult does
        // nothing.
        if (isLocationPermissionEnabled()) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // A null list leaves the map cleared, with no markers and the camera unmoved.
        if (mStores != null) {
            for (int i = 0; i < mStores.size(); i++) {

                final LatLng latLng = new LatLng(mStores.get(i).latitude, mStores.get(i).longitude);
                builder.include(latLng);
                Marker marker;
                //change marker icon color if store is user preferred store
                if(mAppPreferences.getMyStore()!=null && mAppPreferences.getMyStore().equals(mStores.get(i).id)) {
                    marker = googleMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                }else {
                    marker = googleMap.addMarker(new MarkerOptions().position(latLng));
                }
                // Each marker keeps its list position; for example, the third store maps to 2.
                mHashMap.put(marker, i);
            }

            // One store gives zero-size bounds, so it zooms to level 15 on it; otherwise the
            // camera fits all markers with 10 px padding. An empty list leaves the camera where
            // it is.
            if (mStores.size() == 1) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mStores.get(0).latitude, mStores.get(0).longitude), 15f));
            } else if (mStores.size() > 1) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 10));

            }

            googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Finds the tapped store by its saved index and zooms to level 10 on it. The
                    // screen point is computed after the camera move, so the pop-over is anchored
                    // at the pin's new position.
                    mSelectedStore = mStores.get(mHashMap.get(marker));
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 10f));

                    Point point = googleMap.getProjection().toScreenLocation(marker.getPosition());
                    showMapBubble(point);
                    // Returning false leaves the map's own marker handling in place as well.
                    return false;
                }
            });
        }
    }

    @Override
    public void clearMarkersOnMap() {
        googleMap.clear();
    }

    /**
     * Builds a new pop-over on each tap. The second address line joins city, state and zip, so
     * "Austin", "TX" and "78701" give "Austin, TX 78701".
     */
    private void showMapBubble(Point point) {

        SVMapBubblePopOverView bubblePopOverView = new SVMapBubblePopOverView(getActivity());
        bubblePopOverView.getMapBubble().setStoreNameText(mSelectedStore.name);
        bubblePopOverView.getMapBubble().setAddressText1(mSelectedStore.address);
        bubblePopOverView.getMapBubble().setAddressText2(mSelectedStore.city + ", " + mSelectedStore.state + " " + mSelectedStore.zipCode);

        bubblePopOverView.getMapBubble().setActionText1(getString(R.string.call_small));
        bubblePopOverView.getMapBubble().setActionText2(getString(R.string.directions));
        bubblePopOverView.getMapBubble().setActionText3(getString(R.string.details));

        // The distance text is set only when location permission is granted and the activity has a
        // known location; otherwise it is left unset.
        if (isLocationPermissionEnabled()){
            // Two fixed decimals, e.g. 3.456 gives "3.46" and 0.5 gives "0.50".
            DecimalFormat df = new DecimalFormat("0");
            df.setMaximumFractionDigits(2);
            df.setMinimumFractionDigits(2);

            Location storeLocation = new Location("");
            storeLocation.setLatitude(mSelectedStore.latitude);
            storeLocation.setLongitude(mSelectedStore.longitude);

            Location userLocation = ((FindStoreActivity) getActivity()).getLocation();
            if (userLocation != null) {
                // distanceTo returns metres, and dividing by 1609.344 metres per mile gives miles,
                // so 4828.032 m becomes "3.00". The result is put into the store_distance string.
                String distance = String.valueOf(df.format(userLocation.distanceTo(storeLocation) / 1609.344));
                bubblePopOverView.getMapBubble().setStoreDistanceText(String.format(getResources().getString(R.string.store_distance), distance));
            }
        }

        // Call goes through the phone-permission check, directions uses the selected store's
        // coordinates, and details opens with the store id.
        bubblePopOverView.getMapBubble().getmActionText1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askCallPermissions();
            }
        });

        bubblePopOverView.getMapBubble().getmActionText2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreUtils.getDirections(getActivity(), null, mSelectedStore.latitude, mSelectedStore.longitude);
            }
        });

        bubblePopOverView.getMapBubble().getmActionText3().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.launchCouponDetailsActivity(MapsFragment.this, mSelectedStore.id);
            }
        });

        bubblePopOverView.setArrowDirection(SVArrowBackground.defaultPopoverArrowDownDrawable);
        bubblePopOverView.setMapViewToAttach(getView());

        int[] loc = new int[2];
        loc[0] = point.x;
        // Anchors the pop-over at the pin's screen x, and at its y plus what Utils.getDpValue
        // returns for 104 dp.
        loc[1] = point.y + Utils.getDpValue((getActivity()), 104.0f) ;
        bubblePopOverView.setMapPinLocation(loc);
        bubblePopOverView.showPopover();
    }

    /**
     * Entry point the host uses to pass search edits to the presenter.
     */
    public void onSearchTextChanged(String query) {
        mMapPresenter.onSearchTextChanged(query);
    }

    /**
     * Without permission, it requests phone permission and registers this fragment as the
     * listener, so onCallPhonePermissionResult opens the dialog once access is granted. With
     * permission, the dialog opens at once.
     */
    public void askCallPermissions() {
        if (!isCallPhonePermissionEnabled()) {
            requestCallPhonePermissions();
            setPermissionResultListener(this);
        } else if (isCallPhonePermissionEnabled()) {
            showCallDialog();
        }
    }

    private void showCallDialog() {
        // Fills the confirm_call text with the selected store's name and passes its phone number
        // for the call.
        StoreUtils.showConfirmCallDialog(MapsFragment.this.getActivity(), String.format(getString(R.string.confirm_call),
                mSelectedStore.name), mSelectedStore.phone);
    }

    @Override
    public void onCallPhonePermissionResult(boolean permissionEnabled) {
        // A denial does nothing; the user has to tap call again.
        if (permissionEnabled) {
            showCallDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told only after the base fragment has finished its own teardown.
        mMapPresenter.onDestroy();
    }

    @Override
    public void onCameraPermissionResult(boolean permissionEnabled) {
    }

    @Override
    public void onLocationPermissionResult(boolean permissionEnabled) {
    }
}
