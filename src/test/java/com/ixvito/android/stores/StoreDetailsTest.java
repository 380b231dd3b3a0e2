/*
 * Robolectric test of a store's details screen, as a signed-in user with location allowed and with
 * maps and phone apps present. Home's store widget opens the user's store, CENTER_CITY, whose
 * details, directions intent and confirmed call are checked. Then My Account's Find another store
 * opens NORTHERN_LIBERTIES, which the call-out bar sets as my store in the preferences and in the
 * server profile. The Coupons tab and Home's widget then follow the new store.
 */
package com.ixvito.android.stores;

import static com.ixvito.android.Steps.text;
import static com.ixvito.android.stores.StoresRunner.CENTER_CITY;
import static com.ixvito.android.stores.StoresRunner.NORTHERN_LIBERTIES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.stores.view.StoreDetailsActivity;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;
import com.ixvito.android.svchemistry.organisms.SVStoreDetailsB2C;
import com.ixvito.svclibrary.molecules.SVStoreContactInfo;
import com.ixvito.svclibrary.molecules.SVTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A tall screen keeps the whole details layout on screen, so the text lookups and isShown checks
 * can see it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class StoreDetailsTest {

    @Test
    public void detailsShowTheStoreGiveDirectionsDialAfterConfirmingAndSetMyStore() throws Exception {
        // The directions link needs the device's location as its start point.
        Steps.allowLocation();
        // Without the granted permission and the maps and phone activities, the directions and
        // call intents below would have nothing to resolve to.
        StoresRunner.installMapsAndPhone();
        Activity home = AppRunner.launch();
        StoresRunner.signIn(home);

        // Home's store widget opens my store's details.
        SVPersonalizationWidgetB2C widget = home.findViewById(R.id.personalization_widget);
        widget.getStoreWidget().performClick();
        AppRunner.settle();
        Activity details = AppRunner.follow(home);
        assertTrue(details instanceof StoreDetailsActivity);
        View screen = details.getWindow().getDecorView();
        // Each text must show somewhere on the screen; passing it as the message names the one
        // that is missing.
        for (String text : new String[]{"My Store", CENTER_CITY, "1500 Market St", "Philadelphia, PA 19102",
                "(215) 555-0101", "(215) 555-0111", "Mon-Sat 7am-10pm\nSun 8am-9pm",
                "Mon-Fri 9am-9pm\nSat-Sun 9am-5pm", "  \u2022  Pharmacy", "  \u2022  Bakery", "  \u2022  Deli"}) {
            assertNotNull(text, text(screen, text));
        }

        SVStoreContactInfo contact = ((SVStoreDetailsB2C) details.findViewById(R.id.store_details)).getStoreContactInfo();
        contact.getActionTextView1().performClick();
        // The directions intent is only started once the location arrives, so the move comes after
        // the click; its -75.1420 comes out as -75.142 because Java's double formatting drops the
        // trailing zero.
        Steps.moveTo(39.9618, -75.1420);
        Intent directions = AppRunner.nextStarted(details);
        assertEquals("http://maps.google.com/maps?saddr=39.9618,-75.142&daddr=39.9526,-75.1652", directions.getDataString());
        assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());

        contact.getActionTextView4().performClick();
        assertEquals("Call " + CENTER_CITY + "?", Steps.messageText());
        // The call action only asks first; nothing starts until the dialog's right button
        // confirms.
        assertNull(AppRunner.nextStarted(details));
        Steps.messageBox().getDoubleButton().getRightButton().performClick();
        Intent call = AppRunner.nextStarted(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel: (215) 555-0111", call.getDataString());
        // Closes the details so Home is current again for findStore.
        details.onBackPressed();

        // Another store's details, from My Account's Find another store, set as my store.
        Activity find = StoresRunner.findStore(home);
        StoresRunner.tapRow(find, NORTHERN_LIBERTIES);
        Activity other = AppRunner.follow(find);
        contact = ((SVStoreDetailsB2C) other.findViewById(R.id.store_details)).getStoreContactInfo();
        assertNotNull(text(other.getWindow().getDecorView(), "Set as My Store"));
        // For a store that is not my store, the call action is hidden and the call-out bar offers
        // Set as My Store.
        assertFalse(contact.getActionTextView4().isShown());
        contact.getCallOutBar().performClick();
        AppRunner.settle();
        assertNotNull(text(other.getWindow().getDecorView(), "My Store"));
        assertEquals("1003", Steps.prefs().getMyStore());
        assertEquals("1003", AppRunner.server().getCustomer(Steps.EMAIL)
                .getAsJsonObject("profile").get("storeId").getAsString());

        // Back on Home, the Coupons tab and then Home (the centre tab) are for the new store.
        ((SVTabBar) home.findViewById(R.id.bottom_navigation_tab_bar)).selectTab(1);
        AppRunner.settle();
        // Store 1003 has 10 coupons where Center City had 11, so the count shows that the tab now
        // follows the new store.
        assertNotNull(text(home.getWindow().getDecorView(), "10 Coupons"));
        ((SVTabBar) home.findViewById(R.id.bottom_navigation_tab_bar)).selectTab(2);
        AppRunner.settle();
        widget = home.findViewById(R.id.personalization_widget);
        // Home's widget now names the new store.
        assertEquals(NORTHERN_LIBERTIES, widget.getStoreWidget().getStoreText());
    }
}
