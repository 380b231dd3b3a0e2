/*
 * Loads the stored stores through StoresModel.getStores on the stores scheduler and picks the one
 * to show on the main thread. Each load is kept in a CompositeDisposable that onDestroy clears.
 * showStore hands the view the store, its call-out type and the map in that order. getDistance is
 * a separate entry point that turns the distance from a device location to a store into miles with
 * two decimals.
 */
package com.ixvito.android.feature.myaccount.presenter;

import android.location.Location;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.myaccount.view.StoreSummaryFragment;
import com.ixvito.android.feature.myaccount.view.StoreSummaryView;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.SVSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Picks the store of the store tab: my store when one is saved, otherwise the store closest to
 * the device, otherwise the first stored store. The call-out bar says which of the three it is.
 */
public class StoreSummaryPresenterImpl implements StoreSummaryPresenter {

    /**
     * Location.distanceTo gives metres.
     */
    private static final double METRES_PER_MILE = 1609.344;

    private StoreSummaryView mStoreSummaryView;
    private StoresModel mStoresModel;
    private AppPreferences mAppPreferences;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public StoreSummaryPresenterImpl(StoresModel storesModel, AppPreferences appPreferences) {
        mStoresModel = storesModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void onAttachView(StoreSummaryView storeSummaryView) {
        mStoreSummaryView = storeSummaryView;
    }

    @Override
    public void onFirstLoad() {
        // The directions listener must exist before setCallOutBar hands it to the labels.
        mStoreSummaryView.setDirectionsClickListener();
        mStoreSummaryView.setPhoneNumberClickListener();
        mStoreSummaryView.setStoreDetailsClickListener();
    }

    @Override
    public void onResume(Location location) {
        // Reloaded on every resume, so a store chosen through "Find another store" shows here.
        getStoreInfo(location);
    }

    /**
     * Each call adds one more subscription to the container. The location captured here is the one
     * showStore later ranks stores against.
     */
    @Override
    public void getStoreInfo(final Location location) {
        // getStores fetches the stores when none are stored yet, so this works on a first start.
        mCompositeDisposable.add(mStoresModel.getStores(location)
                .subscribeOn(SVSchedulers.getStoresScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onNext(List<Store> stores) {
                        showStore(stores, location);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, so the view keeps whatever store it showed
                        // before.
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void showStore(List<Store> stores, Location location) {
        // An empty or null list returns without touching the view.
        if (stores == null || stores.isEmpty()) {
            return;
        }
        Store store = null;
        // The type starts as RANDOM_STORE, so the final fallback to the first store keeps that
        // type.
        int storeType = StoreSummaryFragment.RANDOM_STORE;
        String myStoreId = mAppPreferences.getMyStore();
        if (!TextUtils.isEmpty(myStoreId)) {
            for (Store candidate : stores) {
                // A saved id that matches no stored store falls through to the closest-store
                // search.
                if (myStoreId.equals(candidate.id)) {
                    store = candidate;
                    storeType = StoreSummaryFragment.MY_STORE;
                    break;
                }
            }
        }
        // The closest store is tried only when a location is known; with a null location the first
        // store is shown.
        if (store == null && location != null) {
            store = getClosestStore(stores, location);
            storeType = StoreSummaryFragment.CLOSEST_STORE;
        }
        if (store == null) {
            store = stores.get(0);
        }
        // The view gets the store before the call-out bar and the map, which describe that store.
        mStoreSummaryView.setStoreData(store);
        mStoreSummaryView.setCallOutBar(storeType);
        mStoreSummaryView.setMapView();
    }

    private Store getClosestStore(List<Store> stores, Location location) {
        Store closest = null;
        // Starting from Float.MAX_VALUE makes the first measurable store win at once. The strict <
        // keeps the earlier store when two distances tie.
        float closestDistance = Float.MAX_VALUE;
        for (Store store : stores) {
            float distance = getDistanceInMiles(location, store);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = store;
            }
        }
        return closest;
    }

    @Override
    public void getDistance(Location location, Store store) {
        // Without a location fix there is nothing to measure from.
        if (location == null || store == null) {
            mStoreSummaryView.hideDistance();
            return;
        }
        // The "0.00" pattern always gives two decimals. For example, 3218.688 m divides by
        // 1609.344 to 2.0 miles and shows as "2.00". DecimalFormat uses the default locale's
        // decimal separator.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        mStoreSummaryView.showDistance(decimalFormat.format(getDistanceInMiles(location, store)));
    }

    private float getDistanceInMiles(Location location, Store store) {
        // This Location only carries the store's latitude and longitude so that distanceTo can
        // measure to it.
        Location storeLocation = new Location("");
        storeLocation.setLatitude(store.latitude);
        storeLocation.setLongitude(store.longitude);
        // The metres from distanceTo are divided by METRES_PER_MILE before the result is cast to
        // float.
        return (float) (location.distanceTo(storeLocation) / METRES_PER_MILE);
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
