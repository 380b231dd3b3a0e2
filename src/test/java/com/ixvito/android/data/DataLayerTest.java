/*
 * Tests the data layer through the app component's models, with the local backend started before
 * each test. Stores are loaded, counted and searched, two concurrent loads are checked, and a
 * failed refresh of stale stores is shown to fall back to the stored ones. Coupon search runs over
 * the fetched coupons. A store-updated event is sent through the app bus and must reach the
 * component's bus and reset the coupon fetch time. Field validators and the error path of the fuel
 * rewards model are checked too.
 */
package com.ixvito.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvito.android.AppRunner;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.rx_event_listener.events.StoreUpdatedEvent;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.CustomException;
import com.ixvito.android.utils.SVSchedulers;
import com.ixvito.android.utils.ValidationUtils;
import com.ixvito.backend.BackendServer;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules below the screens: the coupon and store databases, the event bus, the field checks and
 * the models' handling of an error reply, as the app component joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * JUnit gives each test a fresh temporary folder and deletes it afterwards; it serves as an
     * empty data folder for a backend.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private ApplicationClass mApplication;
    private AppComponent mApp;

    @Before
    public void setUp() throws Exception {
        // Starts the local backend that the models call.
        AppRunner.backend();
        mApplication = (ApplicationClass) RuntimeEnvironment.getApplication();
        mApp = mApplication.getAppComponent();
    }

    @Test
    public void storesAreStoredCountedAndSearchedByNameAndZip() {
        StoresModel stores = mApp.storesModel();
        // getStores(null) fetches and stores the 4 stores, and the later count and searches read
        // them from storage.
        assertEquals(4, stores.getStores(null).blockingFirst().size());

        assertEquals(4, stores.getStoresCount());
        // A lowercase part of the name and a zip each find only store 1001, and ids renders the
        // result as "[1001]".
        assertEquals(ids(stores.getSearchedStores("center city").blockingFirst()), "[1001]");
        assertEquals(ids(stores.getSearchedStores("19102").blockingFirst()), "[1001]");
        // An empty query filters nothing, so all 4 stores come back.
        assertEquals(4, stores.getSearchedStores("").blockingFirst().size());
        assertEquals("1002", stores.getStoreInfo("1002").blockingFirst().id);
    }

    @Test
    public void twoStoreLoadsAtOnceBothAnswer() {
        StoresModel stores = mApp.storesModel();
        // test() subscribes at once, so both loads run on the stores scheduler at the same time,
        // and each must still emit all 4 stores.
        TestObserver<List<Store>> first = stores.getStores(null).subscribeOn(SVSchedulers.getStoresScheduler()).test();
        TestObserver<List<Store>> second = stores.getStores(null).subscribeOn(SVSchedulers.getStoresScheduler()).test();
        // Waits up to 10 s for each load to complete or fail, and fails the test on a timeout.
        assertTrue(first.awaitTerminalEvent(10, TimeUnit.SECONDS));
        assertTrue(second.awaitTerminalEvent(10, TimeUnit.SECONDS));
        assertEquals(4, first.values().get(0).size());
        assertEquals(4, second.values().get(0).size());
    }

    @Test
    public void aStaleStoreRefreshThatFailsServesTheStoredStores() throws Exception {
        StoresModel stores = mApp.storesModel();
        assertEquals(4, stores.getStores(null).blockingFirst().size());
        // A retrieval time of 1 ms after the epoch marks the stored stores as stale, so the next
        // getStores tries the network again.
        mApplication.getAppPreference().setStoresRetrievedTime(1L);

        // The stand-in has no stores to give now (an empty data folder).
        BackendServer empty = new BackendServer();
        // Points the app's base URL at a backend with an empty data folder, so the refresh gets no
        // stores.
        System.setProperty(BuildConstant.BASE_URL_PROPERTY, empty.start(0, mFolder.newFolder()));
        try {
            // The failed refresh falls back to the 4 stores already stored.
            assertEquals(4, stores.getStores(null).blockingFirst().size());
        } finally {
            // Stopping in finally frees the server even when the assertion fails.
            empty.stop();
        }
    }

    @Test
    public void couponSearchNarrowsTheStoredCouponsAndAnEmptySearchRestoresThem() {
        CouponsModel coupons = mApp.couponsModel();
        // Fetches and stores store 1001's coupons, and the searches below run over this stored
        // set.
        int stored = coupons.getCouponsFromService("1001", CouponsModel.KEY_FROM_COUPONS).blockingFirst().size();

        // The query is compared in lowercase against display names, so exactly one coupon contains
        // "fizz".
        List<Coupon> found = coupons.searchCoupons("fizz").blockingFirst();
        assertEquals(1, found.size());
        assertTrue(found.get(0).displayName.toLowerCase().contains("fizz"));
        assertEquals(0, coupons.searchCoupons("no such coupon").blockingFirst().size());
        // An empty query returns every stored coupon, the same count as the fetch.
        assertEquals(stored, coupons.searchCoupons("").blockingFirst().size());
    }

    @Test
    public void eventsSentThroughTheAppReachTheComponentsBus() {
        // Subscribes before the event is sent, since the test observer records only later events.
        TestObserver<Object> heard = mApp.provideRxBus().toObservable().test();
        // A nonzero time shows whether the event resets it.
        mApplication.getAppPreference().setCouponsRetrievedTime(42L);

        // Sends through the application's bus, and the assertions below show it is the same bus
        // the component provides.
        EventUtils.sendStoreUpdatedEvent(mApplication, mApplication.bus());

        heard.assertValueCount(1);
        assertTrue(heard.values().get(0) instanceof StoreUpdatedEvent);
        // Handling the store-updated event sets the coupons retrieved time to 0.
        assertEquals(0L, (long) mApplication.getAppPreference().getCouponsRetrievedTime());
    }

    @Test
    public void fieldChecksFollowTheFormRules() {
        // The zip must have five digits and a complete phone number ten. The phone check accepts
        // brackets, spaces and dashes but not dots. "Shop2024" passes both password checks,
        // "Shop24" is too short, "ShopShop" has no digit, and "Shop 2024" has a space.
        assertTrue(ValidationUtils.validateEmail("jane.doe@example.com"));
        assertFalse(ValidationUtils.validateEmail("jane.doe@"));
        assertTrue(ValidationUtils.validateZip("19102"));
        assertFalse(ValidationUtils.validateZip("1910"));
        assertTrue(ValidationUtils.validateCompletePhoneNumber("2155550101"));
        assertFalse(ValidationUtils.validateCompletePhoneNumber("215555010"));
        assertTrue(ValidationUtils.isValidPhoneNumeric("(215) 555-0101"));
        assertFalse(ValidationUtils.isValidPhoneNumeric("215.555.0101"));
        assertTrue(ValidationUtils.validatePasswordLength("Shop2024") && ValidationUtils.validatePasswordInput("Shop2024"));
        assertFalse(ValidationUtils.validatePasswordLength("Shop24"));
        assertFalse(ValidationUtils.validatePasswordInput("ShopShop"));
        assertFalse(ValidationUtils.validatePasswordInput("Shop 2024"));
    }

    @Test
    public void anErrorReplyEndsTheStreamAndKeepsWhatIsStored() {
        // Seeds a stored balance so the test can show the error leaves it untouched.
        mApplication.getAppPreference().setCurrentFuelBalance("1.25");

        TestObserver<?> fuel = mApp.fuelRewardsModel().getFuelRewardsFromService("00000000000").test();

        fuel.awaitTerminalEvent();
        // The error reply ends the stream with a CustomException rather than with a value.
        fuel.assertError(CustomException.class);
        // Nothing is written to the preferences on error, so the seeded balance stays.
        assertEquals("1.25", mApplication.getAppPreference().getCurrentFuelBalance());
    }

    /**
     * Joins the store ids with List.toString, for example "[1001]", so an expected result reads as
     * one string.
     */
    private static String ids(List<Store> stores) {
        List<String> ids = new ArrayList<>();
        for (Store store : stores) {
            ids.add(store.id);
        }
        return ids.toString();
    }
}
