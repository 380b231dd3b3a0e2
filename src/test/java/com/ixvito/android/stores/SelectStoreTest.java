/*
 * Robolectric tests drive the store picker the way a user reaches it, through the AppRunner and
 * Steps helpers against the backend server and its sample stores, and read the list through
 * StoresRunner's rows, distance and tapRow. The first test starts from Coupons with location
 * allowed: it closes the picker without a pick, reopens it, sorts by distance from a moved device,
 * searches, locates again and saves a pick. The second signs in without location and checks name
 * order, the My Store mark and the storeId saved to the profile. The third starts its own empty
 * BackendServer and checks the error state of the select and find screens.
 */
package com.ixvito.android.stores;

import static com.ixvito.android.Steps.text;
import static com.ixvito.android.stores.StoresRunner.CAMDEN;
import static com.ixvito.android.stores.StoresRunner.CENTER_CITY;
import static com.ixvito.android.stores.StoresRunner.NORTHERN_LIBERTIES;
import static com.ixvito.android.stores.StoresRunner.RITTENHOUSE;
import static com.ixvito.android.stores.StoresRunner.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.stores.view.FindStoreActivity;
import com.ixvito.android.feature.stores.view.SelectStoreActivity;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.backend.BackendServer;
import com.ixvito.svclibrary.molecules.SVTabBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * StoresRunner.rows reads only the RecyclerView's attached children, so the tall 900 dp screen is
 * what lets all four store rows be laid out and counted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SelectStoreTest {

    /**
     * Gives the empty BackendServer a new data folder, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void couponsSelectStoreSortsByDistanceSearchesLocatesAgainAndSavesThePick() throws Exception {
        // Location is allowed before launch so the picker can sort by distance; the signed-in test
        // skips this and gets name order instead.
        Steps.allowLocation();
        Activity home = AppRunner.launch();
        ((SVTabBar) home.findViewById(R.id.bottom_navigation_tab_bar)).selectTab(1);
        // With no saved store, Coupons opens the picker by itself once the tab switch has run,
        // which is why follow finds SelectStoreActivity.
        AppRunner.settle();
        Activity select = AppRunner.follow(home);
        assertTrue(select instanceof SelectStoreActivity);
        ((SVAppBarB2C) select.findViewById(R.id.app_bar)).getIconRight().performClick();
        // The app bar's right icon closes the picker with no pick, so the next line still finds no
        // saved store.
        assertTrue(select.isFinishing());
        assertNull(Steps.prefs().getMyStore());
        // Hands the closing picker's result back to Home for the intent Home started for a result,
        // so Home goes on as after a real return.
        AppRunner.returnTo(home, shadowOf(home).getNextStartedActivityForResult().intent, select);
        // Coupons asks again; its Select a Store button reopens the picker.
        home.findViewById(R.id.button_select_store).performClick();
        AppRunner.settle();
        select = AppRunner.follow(home);

        // At this point NearestStoreTest finds store 1003 nearest, and the list puts
        // NORTHERN_LIBERTIES first.
        Steps.moveTo(39.9618, -75.1420);
        assertEquals(Arrays.asList(NORTHERN_LIBERTIES, CENTER_CITY, CAMDEN, RITTENHOUSE), rows(select));
        assertEquals("1.39 mi", StoresRunner.distance(select, CENTER_CITY));

        SVSearchToolBarB2C search = select.findViewById(R.id.search_tool_bar);
        // The filter runs on each text change: a name fragment keeps only Rittenhouse, and the zip
        // code 08103 keeps only Camden.
        search.getSearchToolBarTextField().setText("rittenhouse");
        assertEquals(Arrays.asList(RITTENHOUSE), rows(select));
        search.getSearchToolBarTextField().setText("08103");
        assertEquals(Arrays.asList(CAMDEN), rows(select));
        // A search with no match offers to show every store, with the count of all four.
        search.getSearchToolBarTextField().setText("Boston");
        assertNotNull(text(select.getWindow().getDecorView(), "Show all 4 stores"));

        // The scan icon asks for the location again, so the later move reorders the list with
        // Rittenhouse nearest.
        search.getScanIcon().performClick();
        Steps.moveTo(39.9502, -75.1724);
        assertEquals(Arrays.asList(RITTENHOUSE, CENTER_CITY, NORTHERN_LIBERTIES, CAMDEN), rows(select));

        // The select button stays disabled until a row is tapped.
        assertFalse(select.findViewById(R.id.button_select_store).isEnabled());
        StoresRunner.tapRow(select, CENTER_CITY);
        select.findViewById(R.id.button_select_store).performClick();
        AppRunner.settle();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // CENTER_CITY is store 1001, and the pick is saved in the preferences.
        assertEquals("1001", Steps.prefs().getMyStore());
        AppRunner.returnTo(home, shadowOf(home).getNextStartedActivityForResult().intent, select);
        // Center City's coupons: every current one, with the one only in stores 1001 and 1002.
        assertNotNull(text(home.getWindow().getDecorView(), "11 Coupons"));
    }

    @Test
    public void signedInWithoutLocationListsByNameMarksMyStoreAndSendsThePickToTheProfile() throws Exception {
        Activity home = AppRunner.launch();
        StoresRunner.signIn(home);
        // Home's "Find a store near you" slide.
        RecyclerView slides = home.findViewById(R.id.image_recycler_view);
        // Integer division lands on a multiple of six near the adapter's middle, then adds one;
        // for example, 1000 items gives 1000 / 2 = 500, 500 / 6 = 83, 83 * 6 = 498 and 498 + 1 =
        // 499.
        int slide = slides.getAdapter().getItemCount() / 2 / 6 * 6 + 1;
        Steps.tapItem(slides, slide, R.id.styled_image);
        Activity select = AppRunner.follow(home);

        // Without location the rows are in name order, and no row shows a distance.
        assertEquals(Arrays.asList(CAMDEN, CENTER_CITY, NORTHERN_LIBERTIES, RITTENHOUSE), rows(select));
        assertNull(StoresRunner.distance(select, CAMDEN));
        RecyclerView list = select.findViewById(R.id.store_list);
        // Row 1 is CENTER_CITY, the signed-in account's store 1001, and only it carries the My
        // Store mark.
        assertNotNull(text(list.getChildAt(1), "My Store"));
        assertNull(text(list.getChildAt(2), "My Store"));

        StoresRunner.tapRow(select, NORTHERN_LIBERTIES);
        select.findViewById(R.id.button_select_store).performClick();
        AppRunner.settle();
        assertTrue(select.isFinishing());
        assertEquals("1003", Steps.prefs().getMyStore());
        // When signed in, the pick is saved on the server as well, in the customer's profile.
        assertEquals("1003", AppRunner.server().getCustomer(Steps.EMAIL)
                .getAsJsonObject("profile").get("storeId").getAsString());
    }

    @Test
    public void withNoStoresTheScreensShowTheErrorAndCloseLeavesNoStore() throws Exception {
        // The stand-in has no stores to give (an empty data folder).
        BackendServer empty = new BackendServer();
        // Port 0 lets start take a free port, and the app gets the address it returns through
        // BASE_URL_PROPERTY; the property must be set before the app starts below.
        System.setProperty(BuildConstant.BASE_URL_PROPERTY, empty.start(0, mFolder.newFolder()));
        try {
            Activity home = AppRunner.follow(AppRunner.start(AppRunner.launcherIntent()));
            ((SVTabBar) home.findViewById(R.id.bottom_navigation_tab_bar)).selectTab(1);
            AppRunner.settle();
            Activity select = AppRunner.follow(home);
            assertNotNull(text(select.getWindow().getDecorView(), "Stores could not be loaded. Please try again later."));
            // When loading fails, the picker hides its select button and shows only close, which
            // cancels and saves no store.
            assertFalse(select.findViewById(R.id.button_select_store).isShown());
            assertTrue(select.findViewById(R.id.button_close).isShown());
            select.findViewById(R.id.button_close).performClick();
            assertTrue(select.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
            assertNull(Steps.prefs().getMyStore());

            // Find a Store shows its own no-stores error and hides its tabs.
            Activity find = StoresRunner.findStore(home);
            assertTrue(find instanceof FindStoreActivity);
            assertTrue(find.findViewById(R.id.no_stores_form_error).isShown());
            assertFalse(find.findViewById(R.id.tabs).isShown());
        } finally {
            // Stops the empty server even when an assertion fails.
            empty.stop();
        }
    }
}
