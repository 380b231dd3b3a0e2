/*
 * Tests the coupon details screen. The first test opens it from the list and checks the text,
 * image and expandable terms, then adds a coupon signed out and then signed in. It then reaches
 * the screen from the shopping list, where a stepper replaces Add and writes the quantity back to
 * the list. The second test builds a private copy of the sample data with two extra coupons and
 * checks the date banners and the screen shown for a coupon the store no longer offers.
 * CouponsScreen.result runs a block on the screen a tap opened and returns that screen for later
 * checks.
 */
package com.ixvito.android.coupons;

import static com.ixvito.android.Steps.tap;
import static com.ixvito.android.Steps.text;
import static com.ixvito.android.coupons.CouponsScreen.coupon;
import static com.ixvito.android.coupons.CouponsScreen.shown;
import static com.ixvito.android.coupons.CouponsScreen.touch;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.backend.BackendServer;
import com.ixvito.svclibrary.molecules.SVStepper;
import com.ixvito.svclibrary.organisms.SVCouponDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CouponDetailsTest {

    @Test
    public void detailsShowTheCouponAndItsTermsAndAddIt() throws Exception {
        Activity home = CouponsScreen.open("Ixvito Market Center City");
        tap(coupon(home, "Morning Ring").getCouponView());
        Activity details = CouponsScreen.result(home, (CouponsScreen.Tap) screen -> {
            String shown = shown(screen);
            for (String text : new String[]{"Morning Ring", "Save $0.50", "Valid 01/01/24 - 12/31/99",
                    "Save $0.50 Morning Ring bagels, 6 ct"}) {
                // The trailing newline means each text must end a line of shown(), so "Save $0.50"
                // is not satisfied by the longer line that only begins with it.
                assertTrue(text, shown.contains(text + "\n"));
            }
            assertNotNull(((SVCouponDetail) screen.findViewById(R.id.couponDetails)).getProductImage().getDrawable());
            // The terms stay hidden until the Terms label is touched.
            assertFalse(shown.contains("Limit one coupon per purchase."));
            touch(text(screen.getWindow().getDecorView(), "Terms"), 0.5f);
            assertTrue(shown(screen).contains("Limit one coupon per purchase. Not valid with other offers. Void where prohibited.\n"));

            // Signed out, Add signs in first
            tap(screen.findViewById(R.id.button_add_coupon));
            // Add while signed out leads to sign-in, and the clip completes afterwards on the same
            // screen.
            CouponsScreen.signIn(screen);
            assertTrue(shown(screen).contains("Item added\n"));
            screen.onBackPressed();
        });
        assertTrue(CouponsScreen.server.getClippedCoupons(Steps.CARD).contains("1000004"));
        // Going back closes the details screen, and the list's bar already shows the new state.
        assertTrue(details.isFinishing());
        assertEquals("Added", coupon(home, "Morning Ring").getBottomBar().getText());

        // Signed in, Add puts it on the card and the shopping list
        tap(coupon(home, "Hearth & Home").getCouponView());
        CouponsScreen.result(home, (CouponsScreen.Tap) screen -> {
            // Now signed in, Add clips straight away without another sign-in.
            tap(screen.findViewById(R.id.button_add_coupon));
            assertTrue(shown(screen).contains("Item added\n"));
            screen.onBackPressed();
        });
        assertTrue(CouponsScreen.server.getClippedCoupons(Steps.CARD).contains("1000003"));

        // From the shopping list, the stepper changes the quantity
        tap(home, "Shop");
        tap(home, "SHOPPING LIST");
        // AppRunner.start is given the activity that the tap launched, so the test keeps a handle
        // on the shopping list screen.
        Activity list = AppRunner.start(AppRunner.nextStarted(home));
        tap(list, "Hearth & Home");
        Activity fromList = AppRunner.start(AppRunner.nextStarted(list));
        SVStepper stepper = ((SVCouponDetail) fromList.findViewById(R.id.couponDetails)).getSVStepper();
        // An item already on the list gets the stepper instead of the Add button.
        assertFalse(fromList.findViewById(R.id.button_add_coupon).isShown());
        assertEquals("1", stepper.getCountTextView().getText().toString());
        tap(stepper.getIncrementIcon());
        assertEquals("2", stepper.getCountTextView().getText().toString());
        // Each stepper tap writes the new count to the shopping list straight away, 1 to 2 and
        // back to 1.
        assertEquals(2L, ((Number) CouponsScreen.shoppingList().get("Hearth & Home")).longValue());
        tap(stepper.getDecrementIcon());
        assertEquals("1", stepper.getCountTextView().getText().toString());
        assertEquals(1L, ((Number) CouponsScreen.shoppingList().get("Hearth & Home")).longValue());
    }

    @Test
    public void bannersTellEndingSoonAndNotYetAndAGoneCouponOffersTheCurrentOnes() throws Exception {
        // The sample data, with a coupon ending in two days and one only at Rittenhouse
        File data = Files.createTempDirectory("coupons").toFile();
        // Every plain file of the default data is copied, so the coupons added below change only
        // this test's copy.
        for (File file : new File(BackendServer.DEFAULT_DATA).listFiles(File::isFile)) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        File couponsFile = new File(data, "coupons.json");
        JsonArray coupons = JsonParser.parseString(new String(Files.readAllBytes(couponsFile.toPath()), UTF_8)).getAsJsonArray();
        // An end date two days from today, in the month/day/year form the data uses, is what the
        // callout later shows as "2 days left".
        String ending = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        coupons.add(JsonParser.parseString("{couponId: '2000001', displayName: 'Quick Oats', savingsValueStatement: 'Save $1.00',"
                + " startOn: '01/01/2024', endOn: '" + ending + "', couponType: 'Store'}"));
        coupons.add(JsonParser.parseString("{couponId: '2000002', displayName: 'Walnut Deli', savingsValueStatement: 'Save $3.00',"
                + " startOn: '01/01/2024', endOn: '12/31/2099', couponType: 'Store', cardable: true, stores: ['1002']}"));
        // The extended array replaces coupons.json in the copy before the app loads it.
        Files.write(couponsFile.toPath(), coupons.toString().getBytes(UTF_8));

        // Signed out at Rittenhouse; signed in, the account's store no longer has it
        Activity home = CouponsScreen.open("Ixvito Market Rittenhouse", data);
        // The tap comes while signed out. Once sign-in switches to the account's own store, the
        // coupon is no longer offered there.
        tap(coupon(home, "Walnut Deli").getBottomBar());
        CouponsScreen.signIn(home);
        Activity gone = CouponsScreen.result(home, (CouponsScreen.Tap) screen -> {
            assertTrue(shown(screen).contains(screen.getString(R.string.coupon_not_available) + "\n"));
            tap(screen, "View current coupons");
        });
        // The not-available screen closes itself after "View current coupons", and the coupon is
        // never clipped.
        assertTrue(gone.isFinishing());
        assertFalse(CouponsScreen.server.getClippedCoupons(Steps.CARD).contains("2000002"));

        assertEquals("2 days left", coupon(home, "Quick Oats").getCalloutBarText());
        // A coupon that has not started yet shows its start date in the banner instead of a
        // days-left callout.
        assertEquals("Valid 01/01/2099", coupon(home, "Sparkle").getBannerText());
        tap(coupon(home, "Quick Oats").getCouponView());
        CouponsScreen.result(home, (CouponsScreen.Tap) screen -> {
            assertEquals("2 days left", ((SVCouponDetail) screen.findViewById(R.id.couponDetails)).getCalloutbarDaysLeftText());
            screen.onBackPressed();
        });
        tap(coupon(home, "Sparkle").getCouponView());
        CouponsScreen.result(home, (CouponsScreen.Tap) screen -> {
            assertEquals("Valid 01/01/2099", ((SVCouponDetail) screen.findViewById(R.id.couponDetails)).getBannerText());
            screen.onBackPressed();
        });
        // The server started on the copied data is stopped so it does not outlive this test.
        CouponsScreen.server.stop();
    }
}
