/*
 * Drives the Shop tab from a fresh app launch, using the shared Shop helper to reach it and then
 * tapping its tiles and reading what the app starts next. The first test walks every tile in one
 * session: the shopping list tile sends a signed-out user to sign-in first, the online tile fires
 * a view intent, the refill tile opens the refill screen, and the app bar's account icon leads to
 * a sign-out that lands back on Home. The second test changes remote-config defaults and leaves
 * and re-enters the tab to see the affected tiles hide while the list tile stays.
 */
package com.ixvito.android.shop;

import static com.ixvito.android.Steps.click;
import static com.ixvito.android.Steps.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.home.view.HomeFragment;
import com.ixvito.android.feature.myaccount.view.MyAccountActivity;
import com.ixvito.android.feature.prescription_refill.view.PrescriptionActivity;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListActivity;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.utils.RemoteConfigKeys;
import com.ixvito.svclibrary.molecules.SVAppBar;
import com.ixvito.svclibrary.molecules.SVTabBar;
import com.ixvito.svclibrary.organisms.SVProfileHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Shop tab from the app's start: its tiles, their remote flags and the account icon.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    @Test
    public void tilesOpenListOnlineShopAndRefillAndSigningOutInMyAccountReturnsHome() throws Exception {
        Activity home = Shop.openShopTab();
        click(tile(home, "SHOPPING LIST"));
        // Signed out, the list tile opens sign-in instead of the list; once Steps.signIn finishes
        // that screen, the same tile reaches the list.
        Activity signIn = AppRunner.follow(home);
        assertTrue(signIn instanceof SignInUpActivity);
        Steps.signIn(signIn);
        assertTrue(signIn.isFinishing());
        click(tile(home, "SHOPPING LIST"));
        assertTrue(AppRunner.follow(home) instanceof ShoppingListActivity);

        String url = "https://shop.ixvito.example/";
        // The tile's view intent is given an app able to open it; the asserts then check that its
        // action and data carry the shop address.
        Steps.installAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        click(tile(home, "SHOP ONLINE"));
        Intent online = AppRunner.nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, online.getAction());
        assertEquals(url, online.getDataString());

        click(tile(home, "REFILL A PRESCRIPTION"));
        assertTrue(AppRunner.follow(home) instanceof PrescriptionActivity);

        click(((SVAppBar) home.findViewById(R.id.app_bar)).getIconRight());
        // The account screen is started for a result, so its intent is taken from the
        // started-for-result record and run by hand; returnTo later hands its result back to home.
        Intent accountIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity account = AppRunner.start(accountIntent);
        assertTrue(account instanceof MyAccountActivity);
        click(((SVProfileHeader) account.findViewById(R.id.myaccount_profile_header)).getSignInOutButton());
        SVMessageBoxB2C box = (SVMessageBoxB2C) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The right button of the sign-out box confirms; the account screen finishing proves it.
        click(box.getDoubleButton().getRightButton());
        assertTrue(account.isFinishing());
        AppRunner.returnTo(home, accountIntent, account);
        assertTrue(Steps.shownFragment(home) instanceof HomeFragment);
        // Index 2 is the centre Home slot, the middle of the five tabs, so sign-out both shows
        // HomeFragment and moves the bar's selection there.
        assertEquals(2, ((SVTabBar) home.findViewById(R.id.bottom_navigation_tab_bar)).getSelectedTabIndex());
    }

    @Test
    public void remoteFlagsShowOrHideTheShopOnlineAndRefillTiles() throws Exception {
        Activity home = Shop.openShopTab();
        assertTrue(tile(home, "SHOP ONLINE").isShown());
        assertTrue(tile(home, "REFILL A PRESCRIPTION").isShown());

        Map<String, Object> flags = new HashMap<>();
        // An empty online-ordering URL should hide the online tile and a false refill flag the
        // refill tile; the list tile has no flag here and stays shown.
        flags.put(RemoteConfigKeys.ONLINE_ORDERING_URL, "");
        flags.put(RemoteConfigKeys.PRESCRIPTION_REFILL_ENABLED, false);
        FirebaseRemoteConfig.getInstance().setDefaults(flags);
        // Switching to Home and back to Shop makes the tab show again, which the test relies on
        // for the new defaults to be read.
        Steps.tapTab(home, 2);
        Steps.tapTab(home, 4);
        assertTrue(tile(home, "SHOPPING LIST").isShown());
        assertFalse(tile(home, "SHOP ONLINE").isShown());
        assertFalse(tile(home, "REFILL A PRESCRIPTION").isShown());
    }
}
