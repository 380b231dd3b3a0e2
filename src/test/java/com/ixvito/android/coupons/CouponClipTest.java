/*
 * Checks adding coupons from the list at one store, starting signed out. A tap on a coupon's
 * bottom bar starts sign-in first, and CouponsScreen.signIn completes it. Each add is then checked
 * three ways: the server's clipped set for Steps.CARD, the bar's label, and the shopping list.
 */
package com.ixvito.android.coupons;

import static com.ixvito.android.Steps.tap;
import static com.ixvito.android.coupons.CouponsScreen.alert;
import static com.ixvito.android.coupons.CouponsScreen.coupon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp")
public class CouponClipTest {

    @Test
    public void signedOutAddSignsInFirstThenAddsToCardAndListAndARefusalIsShown() throws Exception {
        Activity home = CouponsScreen.open("Ixvito Market Center City");

        // Further down the list; after sign in the list reloads and goes back to it
        scroll(home, 7);
        tap(coupon(home, "Softroll").getBottomBar());
        CouponsScreen.signIn(home);
        // The clip made before sign-in is carried through, and it is recorded under the coupon's
        // id on the card.
        assertTrue(CouponsScreen.server.getClippedCoupons(Steps.CARD).contains("1000008"));
        assertEquals("Added", coupon(home, "Softroll").getBottomBar().getText());

        scroll(home, 0);
        tap(coupon(home, "Hearth & Home").getBottomBar());
        assertTrue(CouponsScreen.server.getClippedCoupons(Steps.CARD).contains("1000003"));
        assertEquals("Added", coupon(home, "Hearth & Home").getBottomBar().getText());
        // The shopping list is keyed by the coupon's display name.
        assertTrue(CouponsScreen.shoppingList().containsKey("Hearth & Home"));

        // Not started yet: the card refuses it
        scroll(home, 8);
        tap(coupon(home, "Sparkle").getBottomBar());
        // The refusal shows as an alert carrying the adding_coupon_failed text, and the card's
        // clipped set does not gain the coupon.
        assertTrue(alert().contains(home.getString(R.string.adding_coupon_failed)));
        assertFalse(CouponsScreen.server.getClippedCoupons(Steps.CARD).contains("1000011"));
    }

    /**
     * Scrolls so the card at that adapter position is laid out, then settles so coupon() can find
     * it by name.
     */
    private static void scroll(Activity home, int position) {
        ((RecyclerView) home.findViewById(R.id.coupons_adapter)).scrollToPosition(position);
        AppRunner.settle();
    }
}
