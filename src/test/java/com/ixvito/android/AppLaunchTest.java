/*
 * Launches the app through AppRunner and checks that the chain of started activities ends on
 * HomeActivity, showing the home fragment in its container, with a bottom bar whose tab texts are
 * exactly the four listed, in order.
 */
package com.ixvito.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.home.view.HomeFragment;
import com.ixvito.svclibrary.molecules.SVTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {

    @Test
    public void launcherOpensHomeWithItsTabsAndHomeTab() throws Exception {
        // The returned activity is whichever one is left in front once no activity asks to start
        // another.
        Activity activity = AppRunner.launch();

        assertTrue(activity instanceof HomeActivity);
        assertTrue(Steps.shownFragment(activity) instanceof HomeFragment);
        SVTabBar tabs = activity.findViewById(R.id.bottom_navigation_tab_bar);
        assertArrayEquals(new String[]{"Weekly Ad", "Coupons", "Rewards", "Shop"}, tabs.getTabTexts());
    }
}
