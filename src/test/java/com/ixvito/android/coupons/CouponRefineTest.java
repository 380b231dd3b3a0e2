/*
 * Drives the coupons tab's refine screen as a user would, in Robolectric on a 411dp by 2000dp
 * screen. The tab is opened with a store picked, and the toolbar's text button starts the refine
 * screen for a result. A sort, two filters and two categories are applied, and the test checks the
 * list, the count and the toolbar indicator. A second refine with changed options is then
 * cancelled, and the test checks that the earlier list and indicator stay.
 */
package com.ixvito.android.coupons;

import static com.ixvito.android.Steps.tap;
import static com.ixvito.android.Steps.text;
import static com.ixvito.android.coupons.CouponsScreen.count;
import static com.ixvito.android.coupons.CouponsScreen.coupons;
import static com.ixvito.android.coupons.CouponsScreen.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixvito.android.R;
import com.ixvito.svclibrary.organisms.SVCouponsToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CouponRefineTest {

    @Test
    public void appliedRefineSortsAndFiltersTheListAndCancelLeavesIt() throws Exception {
        Activity home = CouponsScreen.open("Ixvito Market Center City");
        assertFalse(indicator(home));

        tap(home.findViewById(R.id.couponsToolBar_textButton));
        // The cast gives the lambda a target type, because result takes its taps as Object
        // varargs.
        CouponsScreen.result(home, (CouponsScreen.Tap) refine -> {
            option(refine, R.id.sort_radio_button_bar, "Brand");
            option(refine, R.id.coupon_add_state_radio_button_bar, "Not Added");
            option(refine, R.id.coupon_type_radio_button_bar, "Store");
            // Categories are tapped by caption, and each caption carries its coupon count in
            // brackets.
            tap(refine, "Dairy (2)");
            tap(refine, "Produce (2)");
        }, "Apply");
        // These are the coupons left after the filters, in brand order, each given as name then
        // savings.
        List<String> refined = Arrays.asList("Leafy Greens Save $0.50", "Orchard Fresh Save $1.00", "Sunny Farms Save $1.00");
        assertEquals(refined, coupons(home));
        assertEquals("3 Coupons", count(home));
        assertTrue(indicator(home));

        tap(home.findViewById(R.id.couponsToolBar_textButton));
        CouponsScreen.result(home, (CouponsScreen.Tap) refine -> {
            option(refine, R.id.sort_radio_button_bar, "Value");
            option(refine, R.id.coupon_type_radio_button_bar, "Both");
        }, "Cancel");
        assertEquals(refined, coupons(home));
        assertTrue(indicator(home));
    }

    /**
     * Taps the radio button above the caption given.
     */
    private static void option(Activity refine, int bar, String caption) {
        // The caption's parent is the option's cell, and the radio button is the first child of
        // the cell's first child.
        ViewGroup cell = (ViewGroup) text(refine.findViewById(bar), caption).getParent();
        // Touching the button's centre through the root view goes through the screen's own touch
        // handling rather than calling performClick.
        touch(((ViewGroup) cell.getChildAt(0)).getChildAt(0), 0.5f);
    }

    private static boolean indicator(Activity home) {
        // isShown is true only when the indicator and all its ancestors are visible.
        return ((SVCouponsToolbar) home.findViewById(R.id.coupon_tool_bar)).getIndicator().isShown();
    }
}
