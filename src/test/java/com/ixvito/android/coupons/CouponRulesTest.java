/*
 * Checks the coupon rules in the app's CouponsModel, taken from the app component, rather than
 * through its screens. Before each test, the local backend is started, the sample account signs in
 * and the store's coupons are fetched, so the model's database is filled. The tests then read that
 * stored data. They cover the sort and filter options with search inside them, expiry by end date,
 * and the matching of scanned codes of several barcode formats to stored UPCs.
 */
package com.ixvito.android.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.vision.barcode.Barcode;
import com.ixvito.android.AppRunner;
import com.ixvito.android.Steps;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;

import io.reactivex.Observable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules under the coupon jobs, in the app's model as its component joins it, on the coupons of
 * the sample account's store (1001) as the stand-in serves them.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponRulesTest {

    /**
     * Filled afresh before each test and shared by its steps, so a refine option set in one step
     * stays in force for later reads in that test.
     */
    private CouponsModel mModel;

    @Before
    public void signInAndFetch() throws Exception {
        // Starts the local backend that sign-in and the coupon fetch call.
        AppRunner.backend();
        AppComponent app = ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppComponent();
        // signIn emits whether sign-in succeeded, and blockingFirst waits for that first answer.
        assertTrue(app.signInUpModel().signIn(Steps.EMAIL, Steps.PASSWORD, "NATIVE").blockingFirst());
        mModel = app.couponsModel();
        // The fetch must finish before the tests, since every read below comes from the stored
        // coupons.
        mModel.getCouponsFromService(CouponsModel.KEY_FROM_COUPONS).blockingFirst();
    }

    @Test
    public void refineSortsAndFiltersTheStoredCouponsAndASearchStaysWithinIt() {
        // By relevance, the ranked first
        mModel.setSortAndFilterOption("Relevance", "Both", "Both", null);
        // Only the first three are checked, because the relevance rank fixes the top of the list.
        assertEquals(Arrays.asList("1000003", "1000006", "1000001"), ids(mModel.getCouponsFromDatabase()).subList(0, 3));
        // Relevance with Both and Both and no categories counts as no filter, so the toolbar
        // indicator would stay off.
        assertFalse(mModel.isFilterApplied());

        mModel.setSortAndFilterOption("Newest", "Added", "Both", null);
        // Newest with Added keeps only the added coupons, newest first, and any option other than
        // Both turns the filter on.
        assertEquals(Arrays.asList("1000001", "1000009"), ids(mModel.getCouponsFromDatabase()));
        assertTrue(mModel.isFilterApplied());

        // Categories are passed as a list, and coupons outside Household and Dairy drop out along
        // with the Store-type ones.
        mModel.setSortAndFilterOption("Value", "Not Added", "Manufacturer", new ArrayList<>(Arrays.asList("Household", "Dairy")));
        assertEquals(Arrays.asList("1000007", "1000008", "1000002"), ids(mModel.getCouponsFromDatabase()));
        // Within the filter only: the Store coupon of that brand stays out
        assertEquals(Arrays.asList("1000002"), ids(mModel.searchCoupons("sunny")));
        // The count stays at the three refined coupons after the search, so the search does not
        // change it.
        assertEquals(3, mModel.getCurrentCouponCount());

        // All categories with Both and Both is the same as no filter, so the full 11 coupons
        // return.
        mModel.setSortAndFilterOption("Expiring", "Both", "Both", new ArrayList<>(Arrays.asList("All categories")));
        assertFalse(mModel.isFilterApplied());
        assertEquals(11, mModel.getCurrentCouponCount());
    }

    @Test
    public void aStoredCouponExpiresAfterItsLastDay() {
        // getCoupon emits a list, and the first element is the stored coupon with that id.
        Coupon coupon = mModel.getCoupon("1000003").blockingFirst().get(0);
        assertFalse(mModel.isCouponExpired(coupon));
        // endOn is given as an ISO date string, and a coupon is still valid through its last day.
        coupon.endOn = LocalDate.now().toString();
        assertFalse(mModel.isCouponExpired(coupon));
        coupon.endOn = LocalDate.now().minusDays(1).toString();
        // From the day after endOn, the coupon counts as expired.
        assertTrue(mModel.isCouponExpired(coupon));
        // An expired coupon from the server is not kept
        assertTrue(mModel.getCoupon("1000010").blockingFirst().isEmpty());
    }

    @Test
    public void scannedCodesAreNormalisedToTheStoredUpcs() {
        // Two stored coupons share this UPC, so both are returned in id order.
        assertEquals(Arrays.asList("1000001", "1000002"), ids(mModel.getCouponForUpc(Barcode.UPC_A, "041700000129")));
        // UPC-E 04252614 stands for UPC-A 042100005264
        assertEquals(Arrays.asList("1000002"), ids(mModel.getCouponForUpc(Barcode.UPC_E, "04252614")));
        assertEquals(Arrays.asList("1000007"), ids(mModel.getCouponForUpc(Barcode.EAN_13, "4006381333931")));
        // Random-weight codes (leading 2) match whatever their weight and price digits
        assertEquals(Arrays.asList("1000005"), ids(mModel.getCouponForUpc(Barcode.UPC_A, "204011003988")));
        assertEquals(Arrays.asList("1000005"), ids(mModel.getCouponForUpc(Barcode.UPC_A, "204011012591")));
        // CODE_128 codes are matched as well as the UPC and EAN formats.
        assertEquals(Arrays.asList("1000003"), ids(mModel.getCouponForUpc(Barcode.CODE_128, "1234500067")));
    }

    /**
     * Takes the first emitted list and keeps only the coupon ids, in list order.
     */
    private static List<String> ids(Observable<List<Coupon>> coupons) {
        List<String> ids = new ArrayList<>();
        for (Coupon coupon : coupons.blockingFirst()) {
            ids.add(coupon.couponId);
        }
        return ids;
    }
}
