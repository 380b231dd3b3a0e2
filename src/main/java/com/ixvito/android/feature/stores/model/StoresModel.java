package com.ixvito.android.feature.stores.model;

import android.app.Application;
import android.location.Location;
import android.text.TextUtils;

import com.ixvito.android.feature.stores.database.StoresDatabase;
import com.ixvito.android.feature.stores.webservice.StoresService;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.CustomException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Data access for the stores screens. Stores come from the stores service at most once a day and
 * are kept in the store tables; every read goes through StoresDatabase.
 */
public class StoresModel {

    private static final String APP_VERSION = "3.0.2";

    /**
     * Stores rarely change, so a fetched list is served from the database for this many hours.
     */
    private static final long STORES_REFRESH_HOURS = 24;

    private StoresService mStoresService;
    private StoresDatabase mStoresDatabase;
    private AppPreferences mAppPreferences;
    private RxBus mRxBus;
    private Application mApplication;

    public StoresModel(StoresService storesService, StoresDatabase storesDatabase, AppPreferences appPreferences,
                       RxBus rxBus, Application application) {
        mStoresService = storesService;
        mStoresDatabase = storesDatabase;
        mAppPreferences = appPreferences;
        mRxBus = rxBus;
        mApplication = application;
    }

    /**
     * True when stores were never fetched, the last fetch is a day old or the table is empty.
     */
    public boolean isTimeToRefreshStores() {
        long storesFetchedTime = mAppPreferences.getStoresRetrievedTime();
        if (storesFetchedTime > 0) {
            long elapsedHours = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - storesFetchedTime);
            return elapsedHours >= STORES_REFRESH_HOURS || getStoresCount() <= 0;
        }
        return true;
    }

    /**
     * Serves the stored stores while they are fresh, otherwise fetches them first. With a
     * location, the stored distance is updated before the stores are read back.
     */
    public Observable<List<Store>> getStores(final Location location) {
        if (isTimeToRefreshStores()) {
            return getStoresFromService(location);
        }
        return getStoresFromDatabase(location);
    }

    private Observable<List<Store>> getStoresFromService(final Location location) {
        return mStoresService.getStores(APP_VERSION, BuildConstant.OS_VERSION, mAppPreferences.getBannerId())
                .flatMap(new Function<Response<List<Store>>, Observable<List<Store>>>() {
                    @Override
                    public Observable<List<Store>> apply(Response<List<Store>> response) {
                        // An error reply or an empty list keeps the stores already stored.
                        if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                            deleteStoresDataFromTables();
                            return mStoresDatabase.addStoresToDB(response.body());
                        }
                        return CustomException.getErrorObservableForException(0);
                    }
                }).flatMap(new Function<List<Store>, Observable<List<Store>>>() {
                    @Override
                    public Observable<List<Store>> apply(List<Store> stores) {
                        return mStoresDatabase.addStoreFeaturesToDB(stores);
                    }
                }).flatMap(new Function<List<Store>, Observable<List<Store>>>() {
                    @Override
                    public Observable<List<Store>> apply(List<Store> stores) {
                        return mStoresDatabase.addStoreHoursToDB(stores);
                    }
                }).flatMap(new Function<List<Store>, Observable<List<Store>>>() {
                    @Override
                    public Observable<List<Store>> apply(List<Store> stores) {
                        return mStoresDatabase.addPharmacyHoursToDB(stores);
                    }
                }).flatMap(new Function<List<Store>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(List<Store> stores) {
                        return mStoresDatabase.addStoreGroupsToDB(stores);
                    }
                }).flatMap(new Function<Boolean, Observable<List<Store>>>() {
                    @Override
                    public Observable<List<Store>> apply(Boolean isAdded) {
                        // The retrieved time is written only once every table holds the new stores.
                        mAppPreferences.setStoresRetrievedTime(System.currentTimeMillis());
                        return getStoresFromDatabase(location);
                    }
                }).onErrorResumeNext(new Function<Throwable, Observable<List<Store>>>() {
                    @Override
                    public Observable<List<Store>> apply(Throwable throwable) {
                        if (getStoresCount() > 0) {
                            return getStoresFromDatabase(location);
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    private Observable<List<Store>> getStoresFromDatabase(Location location) {
        if (location == null) {
            return getAllStoresFromDatabase();
        }
        return mStoresDatabase.updateStoreDistance(location).flatMap(new Function<Boolean, Observable<List<Store>>>() {
            @Override
            public Observable<List<Store>> apply(Boolean isUpdated) {
                return getAllStoresFromDatabase();
            }
        });
    }

    private Observable<List<Store>> getAllStoresFromDatabase() {
        return mStoresDatabase.getStoresFromDB(false, "STORES", null, null, null, null, null, null, null);
    }

    private void deleteStoresDataFromTables() {
        mStoresDatabase.deleteTableData("STORES");
        mStoresDatabase.deleteTableData("STORE_FEATURES");
        mStoresDatabase.deleteTableData("STORE_HOURS");
        mStoresDatabase.deleteTableData("STORE_PHARMACY_HOURS");
        mStoresDatabase.deleteTableData("STORE_GROUPS");
    }

    /**
     * Matches the text anywhere in the stored name, address, city, state or zip code. Empty text
     * gives every stored store.
     */
    public Observable<List<Store>> getSearchedStores(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            return getAllStoresFromDatabase();
        }
        final String pattern = "%" + searchText + "%";
        return mStoresDatabase.getStoresFromDB(false, "STORES", null,
                "store_name LIKE ? OR address LIKE ? OR city LIKE ? OR state LIKE ? OR zipCode LIKE ?",
                new String[]{pattern, pattern, pattern, pattern, pattern}, null, null, null, null);
    }

    /**
     * Without a store id, the nearest ECOUPONS store is returned.
     */
    public Observable<Store> getStoreInfo(String storeId) {
        return mStoresDatabase.getStoreInfo(storeId);
    }

    public long getStoresCount() {
        return mStoresDatabase.getStoreCount();
    }

    public void setMyStore(Store store) {
        mAppPreferences.setMyStore(store.id);
    }
}
