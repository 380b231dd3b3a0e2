package com.ixvito.android;

import static com.ixvito.android.Steps.CARD;
import static com.ixvito.android.Steps.EMAIL;
import static com.ixvito.android.Steps.PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.backend.BackendServer;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's models, as its component joins them, against the web services stand-in started on
 * its sample data (stubs/backend/data).
 */
@RunWith(RobolectricTestRunner.class)
public class WebServicesStandInTest {

    private BackendServer mServer;
    private AppComponent mApp;

    @Before
    public void startServer() throws Exception {
        mServer = AppRunner.backend();
        mApp = ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void couponsOfAStoreAreFetchedAndStored() {
        // blockingFirst waits for the first list emitted, so the checks below run only after the
        // web call has finished.
        List<Coupon> coupons = mApp.couponsModel().getCouponsFromService("1003", CouponsModel.KEY_FROM_COUPONS)
                .blockingFirst();

        // Store 1003 lacks the coupon kept for stores 1001 and 1002; the expired one is dropped.
        Set<String> ids = new TreeSet<>();
        for (Coupon coupon : coupons) {
            ids.add(coupon.couponId);
            assertFalse(coupon.onCard);
        }
        assertEquals(new TreeSet<>(Arrays.asList("1000001", "1000002", "1000003", "1000004", "1000005",
                "1000006", "1000007", "1000009", "1000011", "1234512312099")), ids);
        // Ten, the size of the id set above, so what the fetch returned was also stored.
        assertEquals(10, mApp.couponsModel().getAllCouponsCountFromDB());
        // Looks up the stored coupons by UPC; two of them carry this one.
        assertEquals(2, mApp.couponsModel().getCouponForUpc(512, "041700000129").blockingFirst().size());
    }

    @Test
    public void aCouponAddedToTheCardShowsAsAddedOnTheNextFetch() {
        assertTrue(mApp.signInUpModel().signIn(EMAIL, PASSWORD, "NATIVE").blockingFirst());
        CouponsModel couponsModel = mApp.couponsModel();
        Coupon bread = null;
        // This overload takes no store id; the loop keeps the last coupon with id 1000003, and if
        // none matches, bread stays null and the test fails on the next line.
        for (Coupon coupon : couponsModel.getCouponsFromService(CouponsModel.KEY_FROM_COUPONS).blockingFirst()) {
            if ("1000003".equals(coupon.couponId)) {
                bread = coupon;
            }
        }
        assertFalse(bread.onCard);

        assertTrue(couponsModel.addCouponToCard(bread).blockingFirst());

        assertTrue(mServer.getClippedCoupons(CARD).contains("1000003"));
        // Fetched again after the clip, and the returned list is not used; the on-card list is
        // read only after this fetch has finished.
        couponsModel.getCouponsFromService(CouponsModel.KEY_FROM_COUPONS).blockingFirst();
        Set<String> onCard = new TreeSet<>();
        for (Coupon coupon : couponsModel.getCouponsOnMyCard().blockingFirst()) {
            onCard.add(coupon.couponId);
        }
        // 1000003 is the coupon clipped above; the other two were already on the sample card.
        assertEquals(new TreeSet<>(Arrays.asList("1000001", "1000003", "1000009")), onCard);
    }

    @Test
    public void signInWithGoodCredentialsStoresTheAccount() {
        assertTrue(mApp.signInUpModel().signIn(EMAIL, PASSWORD, "NATIVE").blockingFirst());

        AppPreferences preferences = mApp.appPreferences();
        assertTrue(preferences.isLoggedIn());
        assertEquals("100001", preferences.getCustomerLoginId());
        assertEquals(CARD, preferences.getFinalDigitalId());
        assertEquals("1001", preferences.getMyStore());
        assertFalse(preferences.getUserToken().isEmpty());
    }

    @Test
    public void signInWithAWrongPasswordFailsWithTheServersMessage() {
        // test() subscribes without blocking, and awaitTerminalEvent waits for the error;
        // blockingFirst would throw instead of letting the message be checked.
        TestObserver<Boolean> signIn = mApp.signInUpModel().signIn(EMAIL, "Wrong2024!", "NATIVE").test();

        signIn.awaitTerminalEvent();
        signIn.assertErrorMessage("The e-mail address or password you entered is incorrect.");
        // A failed sign-in leaves the preferences signed out.
        assertFalse(mApp.appPreferences().isLoggedIn());
    }
}
