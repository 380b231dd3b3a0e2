/*
 * Checks end to end that each way into the app opens the screen it names: launcher extras like a
 * notification's, custom-scheme deep links, https dynamic links and the dynamic shortcuts Home
 * publishes. Each route is started through AppRunner or HomeSteps. The resulting activity is
 * judged by its selected bottom-bar tab, its shown fragment and, for coupons and order-online, the
 * activity it starts. The weekly-ad routes run before a store is chosen; the coupon routes run
 * after setMyStore.
 */
package com.ixvito.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.shop.view.ShopFragment;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdFragment;
import com.ixvito.svclibrary.molecules.SVTabBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Job 4: notification extras, deep links, app shortcuts and dynamic links open what they name.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * Encoded into the deep link and expected back unchanged as the browser intent's data.
     */
    private static final String ORDER_URL = "https://order.example/Shop?Store=1001&Mode=PickUp";

    @Before
    public void browserInstalled() throws Exception {
        AppRunner.backend();
        // Order-online hands the URL to another app, so an activity handling ACTION_VIEW for it is
        // registered first to let that intent resolve.
        Steps.installAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse(ORDER_URL)));
    }

    @Test
    public void notificationExtrasDeepLinksShortcutsAndDynamicLinksOpenWhatTheyName() throws Exception {
        // Weekly ads: a notification's extras given to the launcher, a deep link, a dynamic link
        // and the app shortcut that Home published
        Activity home = AppRunner.follow(AppRunner.start(AppRunner.launcherIntent().putExtra("weeklyAdId", "5002")));
        assertWeeklyAd(home, "5002");
        // Shortcuts are collected by id from this first Home so that later routes can reuse their
        // intents.
        Map<String, Intent> shortcuts = new HashMap<>();
        for (ShortcutInfo shortcut : home.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            shortcuts.put(shortcut.getId(), shortcut.getIntent());
        }
        // The shortcut and the https link carry no id, so null is expected; both routes with 5002
        // must pass it through.
        assertWeeklyAd(HomeSteps.open(shortcuts.get("weeklyad")), null);
        assertWeeklyAd(HomeSteps.openLink("ixvito://weeklyAd?weeklyAdId=5002"), "5002");
        assertWeeklyAd(HomeSteps.openLink("https://www.ixvito.example/weekly-ads.html"), null);

        // The rest with a store chosen, so a coupon opens in the store's list
        Steps.prefs().setMyStore("1001");
        assertCouponDetailsOpen(AppRunner.follow(AppRunner.start(AppRunner.launcherIntent().putExtra("couponId", "1000003"))));
        Activity splash = AppRunner.start(AppRunner.launcherIntent().putExtra("orderOnlineURL", ORDER_URL));
        // The splash's started intent is started explicitly; the Home it opens must show Shop and
        // start a browser view of the order URL.
        assertOrderOnline(AppRunner.start(AppRunner.nextStarted(splash)));

        assertCouponDetailsOpen(HomeSteps.openLink("ixvito://coupon?couponId=1000003"));
        assertOrderOnline(AppRunner.start(HomeSteps.resolved(new Intent(Intent.ACTION_VIEW,
                Uri.parse("ixvito://orderOnline?orderOnlineURL=" + Uri.encode(ORDER_URL))))));
        assertTab(HomeSteps.openLink("ixvito://rewards"), 3);
        assertTab(HomeSteps.openLink("ixvito://shop"), 4);
        // The sign-in link lands on Home, which then starts the sign-in screen.
        home = AppRunner.start(HomeSteps.resolved(new Intent(Intent.ACTION_VIEW, Uri.parse("ixvito://signin"))));
        AppRunner.nextStarted(home, SignInUpActivity.class);

        // The coupon, rewards and shop shortcuts select tabs 1, 3 and 4.
        assertTab(HomeSteps.open(shortcuts.get("coupon")), 1);
        assertTab(HomeSteps.open(shortcuts.get("rewards")), 3);
        assertTab(HomeSteps.open(shortcuts.get("shop")), 4);
    }

    private static void assertTab(Activity home, int tab) {
        assertTrue(home instanceof HomeActivity);
        assertEquals(tab, ((SVTabBar) home.findViewById(R.id.bottom_navigation_tab_bar)).getSelectedTabIndex());
    }

    private static void assertWeeklyAd(Activity home, String weeklyAdId) {
        assertTab(home, 0);
        Fragment weeklyAd = Steps.shownFragment(home);
        assertTrue(weeklyAd instanceof WeeklyAdFragment);
        // A fragment with no arguments bundle counts as having no id, so it matches null.
        assertEquals(weeklyAdId, weeklyAd.getArguments() == null ? null
                : weeklyAd.getArguments().getString(WeeklyAdFragment.WEEKLY_AD_ID_EXTRA));
    }

    private static void assertCouponDetailsOpen(Activity details) {
        assertTrue(details instanceof CouponDetailsActivity);
        // Only the id of the parcelled coupon is compared.
        assertEquals("1000003", ((Coupon) details.getIntent().getParcelableExtra("Coupon")).couponId);
    }

    private static void assertOrderOnline(Activity home) {
        assertTab(home, 4);
        assertTrue(Steps.shownFragment(home) instanceof ShopFragment);
        // The next started intent must be a view of the order URL, decoded back to its original
        // form.
        Intent web = AppRunner.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(ORDER_URL, web.getDataString());
    }
}
