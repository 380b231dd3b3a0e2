/*
 * Takes the coupons tab from having no store, through picking one, to a ranked grid that can
 * switch to one column. It then reloads on a pull-to-refresh while the backend is stopped and
 * after it is started again. The pull helper builds a vertical drag out of raw touch events and
 * then ends the spinner's animation by hand, so the reload runs.
 */
package com.ixvito.android.coupons;

import static com.ixvito.android.Steps.tap;
import static com.ixvito.android.coupons.CouponsScreen.alert;
import static com.ixvito.android.coupons.CouponsScreen.count;
import static com.ixvito.android.coupons.CouponsScreen.coupons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class CouponListTest {

    @Test
    public void storeCouponsLoadInAGridSwitchToOneColumnAndReloadOnPull() throws Exception {
        Activity home = CouponsScreen.open(null);
        // No store yet: the tab sends the user to pick one; closed without one, it asks for it
        CouponsScreen.result(home, R.id.button_close);
        assertTrue(home.findViewById(R.id.no_store).isShown());
        tap(home.findViewById(R.id.button_select_store));
        // Choosing the store and confirming loads its coupons into the tab.
        CouponsScreen.result(home, "Ixvito Market Center City", R.id.button_select_store);

        assertFalse(home.findViewById(R.id.no_store).isShown());
        assertEquals("11 Coupons", count(home));
        // Ranked first, then by name; the expired coupon is left out
        assertEquals(Arrays.asList("Hearth & Home Save $1.50", "Leafy Greens Save $0.50", "Sunny Farms Save $1.00",
                "Brightwash Save $2.00"), coupons(home).subList(0, 4));
        RecyclerView list = home.findViewById(R.id.coupons_adapter);
        // The grid starts at two columns, and the single-column icon replaces it with a non-grid
        // layout manager.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        tap(home.findViewById(R.id.couponsToolBar_singleIcon));
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);

        // A pull reloads from the server: with it down the list empties and says so
        AppRunner.backend().stop();
        pull(list);
        assertEquals(0, coupons(home).size());
        assertEquals("0 Coupons", count(home));
        assertTrue(alert().contains(home.getString(R.string.coupons_unavailable)));
        AppRunner.backend();
        pull(list);
        assertEquals("11 Coupons", count(home));
        assertEquals("Hearth & Home Save $1.50", coupons(home).get(0));
    }

    private static void pull(View view) {
        // All events share one down time, and each event's time grows with the distance dragged.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves of 40 pixels each take the finger from y 40 to y 800.
        for (int y = 40; y <= 800; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 900, MotionEvent.ACTION_UP, x, 800, 0));
        // The spinner hands the pull on when its animation ends, which needs a drawn frame
        SwipeRefreshLayout layout = (SwipeRefreshLayout) view.getParent();
        // The release must already have started a refresh, or the drag was too short to trigger
        // one.
        assertTrue(layout.isRefreshing());
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
        // Settling lets the reload started by the pull finish before the caller's assertions run.
        AppRunner.settle();
    }
}
