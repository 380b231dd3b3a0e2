package com.ixvito.android.stores;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.ixvito.android.AppRunner;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.stores.model.StoresModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The nearest store (Home's and Coupons' store when none is saved) is the one with the smallest
 * stored distance, which every load with the device's location brings up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class NearestStoreTest {

    @Test
    public void eachLocatedLoadUpdatesEveryStoredDistanceSoTheNearestStoreFollowsTheDevice() throws Exception {
        AppRunner.backend();
        StoresModel stores = ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppComponent().storesModel();
        assertEquals("1003", nearest(stores, 39.9618, -75.1420));
        assertEquals("1002", nearest(stores, 39.9502, -75.1724));
        assertEquals("1001", nearest(stores, 39.9530, -75.1640));
    }

    private static String nearest(StoresModel stores, double latitude, double longitude) {
        Location here = new Location("gps");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        stores.getStores(here).blockingFirst();
        return stores.getStoreInfo(null).blockingFirst().id;
    }
}
