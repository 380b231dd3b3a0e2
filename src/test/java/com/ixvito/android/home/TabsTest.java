/*
 * Taps each bottom-bar tab and checks the selected index and fragment class, then presses Back
 * twice on Home. The order 0, 1, 3, 4, 2 ends on Home, so Back has nothing left to go back to.
 */
package com.ixvito.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.coupons.view.CouponsFragment;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsFragment;
import com.ixvito.android.feature.home.view.HomeFragment;
import com.ixvito.android.feature.shop.view.ShopFragment;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdFragment;
import com.ixvito.svclibrary.molecules.SVTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 2: the bottom bar switches the five tabs; Back with nothing to go back to asks twice.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Test
    public void tabsShowTheirFragmentsAndBackAsksForASecondPress() throws Exception {
        Activity home = AppRunner.launch();
        SVTabBar bar = home.findViewById(R.id.bottom_navigation_tab_bar);
        // Indexed by tab position: 0 weekly ad, 1 coupons, 2 Home, 3 rewards, 4 shop.
        Class<?>[] fragments = {WeeklyAdFragment.class, CouponsFragment.class, HomeFragment.class,
                MyRewardsFragment.class, ShopFragment.class};
        for (int tab : new int[]{0, 1, 3, 4, 2}) {
            Steps.tapTab(home, tab);
            assertEquals(tab, bar.getSelectedTabIndex());
            assertEquals(fragments[tab], Steps.shownFragment(home).getClass());
        }

        home.onBackPressed();
        // The first press only shows the toast and keeps the activity; the second press finishes
        // it.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
