/*
 * Exercises the coupons tab's search bar in Robolectric. Text is typed into the field one
 * character at a time. The test checks that matches narrow the list and count, and that a miss
 * shows a message with a Show all link. Tapping the link closes the search and brings back all 11
 * coupons. A touch near the right edge of an empty field closes the search bar.
 */
package com.ixvito.android.coupons;

import static com.ixvito.android.Steps.tap;
import static com.ixvito.android.coupons.CouponsScreen.count;
import static com.ixvito.android.coupons.CouponsScreen.coupons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CouponSearchTest {

    @Test
    public void typingNarrowsTheListAndNoMatchOffersToShowAll() throws Exception {
        Activity home = CouponsScreen.open("Ixvito Market Center City");
        View searchBar = home.findViewById(R.id.search_tool_bar);
        EditText field = ((SVSearchToolBarB2C) searchBar).getSearchToolBarTextField();

        // The app bar's second right icon opens the search bar.
        tap(home.findViewById(R.id.appBar_secondRightIcon));
        assertTrue(searchBar.isShown());
        // The query matches regardless of case, so "sunny" finds the Sunny Farms coupons.
        type(field, "sunny");
        assertEquals(Arrays.asList("Sunny Farms Save $1.00", "Sunny Farms Save $0.75 on 2"), coupons(home));
        assertEquals("2 Coupons", count(home));

        type(field, "caviar");
        assertTrue(coupons(home).isEmpty());
        assertEquals("No coupons found for caviar", ((TextView) home.findViewById(R.id.no_coupons)).getText().toString());
        TextView showAll = home.findViewById(R.id.show_all_coupons_text);
        // The link carries the full stored count.
        assertEquals("Show all (11)", showAll.getText().toString());
        tap(showAll);
        assertFalse(searchBar.isShown());
        assertFalse(home.findViewById(R.id.no_coupons_layout).isShown());
        assertEquals("11 Coupons", count(home));
        // After Show all, the list is back in its default order.
        assertEquals("Hearth & Home Save $1.50", coupons(home).get(0));

        // The close icon of an empty field closes the search
        tap(home.findViewById(R.id.appBar_secondRightIcon));
        assertTrue(searchBar.isShown());
        // The touch lands at 98% of the field's width, where its close icon sits.
        CouponsScreen.touch(field, 0.98f);
        assertFalse(searchBar.isShown());
    }

    private static void type(EditText field, String text) {
        // Clearing first means each call searches for the given text alone and not appended to the
        // last query.
        field.getText().clear();
        for (char c : text.toCharArray()) {
            // Appending one character at a time fires the field's text watchers on each change, as
            // typing would.
            field.getText().append(c);
        }
        // Runs the search work that the typing posted before the test reads the list.
        AppRunner.settle();
    }
}
