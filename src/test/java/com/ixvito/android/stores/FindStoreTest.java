/*
 * Tests the store finder reached from a signed-in Home, with location allowed and the maps and
 * phone apps installed through StoresRunner. The list part moves the device location and searches
 * by zip and by text, checking the order of store rows and the details intent of a tapped row. The
 * map part draws the map into a bitmap and samples pixel colours just above each store's projected
 * point to tell the pins apart. It then taps a pin to open its bubble and checks the bubble's
 * directions, details and call actions.
 */
package com.ixvito.android.stores;

import static com.ixvito.android.stores.StoresRunner.CAMDEN;
import static com.ixvito.android.stores.StoresRunner.CENTER_CITY;
import static com.ixvito.android.stores.StoresRunner.NORTHERN_LIBERTIES;
import static com.ixvito.android.stores.StoresRunner.RITTENHOUSE;
import static com.ixvito.android.stores.StoresRunner.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.stores.view.FindStoreActivity;
import com.ixvito.android.feature.stores.view.StoreDetailsActivity;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVMapBubbleB2C;
import com.ixvito.android.svchemistry.molecules.SVMapBubblePopOverView;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Native graphics mode lets mapView.draw paint real pixels to sample, and the fixed screen
 * qualifiers keep the map's size and projection the same between runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class FindStoreTest {

    @Test
    public void myAccountFindStoreListsSearchesLocatesAndMapsStoresWithTheirBubble() throws Exception {
        // Location, the maps app and the phone app are set up before Home launches.
        Steps.allowLocation();
        StoresRunner.installMapsAndPhone();
        Activity home = AppRunner.launch();
        StoresRunner.signIn(home);
        Activity find = StoresRunner.findStore(home);
        assertTrue(find instanceof FindStoreActivity);

        // List tab.
        Steps.moveTo(39.9618, -75.1420);
        // The rows follow the device location; each moveTo below gives a different order.
        assertEquals(Arrays.asList(NORTHERN_LIBERTIES, CENTER_CITY, CAMDEN, RITTENHOUSE), rows(find));
        ((SVAppBarB2C) find.findViewById(R.id.app_bar)).getIconRight().performClick();
        SVSearchToolBarB2C search = find.findViewById(R.id.search_tool_bar);
        assertTrue(search.isShown());
        search.getSearchToolBarTextField().setText("19103");
        // A zip search keeps only the store with that zip, while the text search keeps the three
        // rows that match it.
        assertEquals(Arrays.asList(RITTENHOUSE), rows(find));
        search.getSearchToolBarTextField().setText("Market");
        assertEquals(Arrays.asList(NORTHERN_LIBERTIES, CENTER_CITY, RITTENHOUSE), rows(find));
        // After the search bar's scan icon all four stores are listed again, now ordered from the
        // new location.
        search.getScanIcon().performClick();
        Steps.moveTo(39.9502, -75.1724);
        assertEquals(Arrays.asList(RITTENHOUSE, CENTER_CITY, NORTHERN_LIBERTIES, CAMDEN), rows(find));
        StoresRunner.tapRow(find, CAMDEN);
        // Tapping a row starts the details screen with that store's id in STORE_ID.
        assertDetailsOf("1004", AppRunner.nextStarted(find));

        // Map tab: a pin per store, my store (Center City) in green.
        ((SVTabsB2C) find.findViewById(R.id.tabs)).selectTab(1);
        AppRunner.settle();
        // The map tab's fragment holds the MapFragment as a child, so it is found through the
        // child fragment manager.
        Fragment maps = find.getFragmentManager().findFragmentById(R.id.tabView);
        MapFragment mapFragment = (MapFragment) maps.getChildFragmentManager().findFragmentById(R.id.map_view);
        // The one-element array lets the anonymous callback hand the map out.
        final GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // Runs the queued map callback so map[0] is set before the projection is used.
        AppRunner.idle();
        View mapView = mapFragment.getView();
        Bitmap drawn = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(drawn));
        // stem is 5 dp in pixels, the offset above a store's point where its pin colour is
        // sampled.
        int stem = (int) (5 * mapView.getResources().getDisplayMetrics().density);
        Point centerCity = map[0].getProjection().toScreenLocation(new LatLng(39.9526f, -75.1652f));
        // Only my store's pin must have a green channel over 150; the loop expects each other
        // store's pin to have a red channel over 150.
        assertTrue(Color.green(drawn.getPixel(centerCity.x, centerCity.y - stem)) > 150);
        for (LatLng other : new LatLng[]{new LatLng(39.9502f, -75.1724f), new LatLng(39.9618f, -75.1420f), new LatLng(39.9448f, -75.1196f)}) {
            Point pin = map[0].getProjection().toScreenLocation(other);
            assertTrue(Color.red(drawn.getPixel(pin.x, pin.y - stem)) > 150);
        }

        // Tapping Rittenhouse's pin opens its bubble.
        Point rittenhouse = map[0].getProjection().toScreenLocation(new LatLng(39.9502f, -75.1724f));
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap on Rittenhouse's pin.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rittenhouse.x, rittenhouse.y - stem, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rittenhouse.x, rittenhouse.y - stem, 0));
        AppRunner.settle();
        SVMapBubbleB2C bubble = ((SVMapBubblePopOverView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getMapBubble();
        assertEquals(RITTENHOUSE, bubble.getmStoreName().getText().toString());
        // The bubble names the tapped store, and its first action reads Call.
        assertEquals("Call", bubble.getmActionText1().getText().toString());

        // The second action opens directions: a geo URI with the store's coordinates, sent to the
        // maps app's package.
        bubble.getmActionText2().performClick();
        Intent directions = AppRunner.nextStarted(find);
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("geo:39.9502,-75.1724?q=39.9502,-75.1724", directions.getDataString());
        assertEquals("com.google.android.apps.maps", directions.getComponent().getPackageName());

        // The third action opens the details screen for the tapped store.
        bubble.getmActionText3().performClick();
        assertDetailsOf("1002", AppRunner.nextStarted(find));

        // Call first asks for confirmation in a message box; its right button starts an
        // ACTION_CALL intent with the store's tel URI.
        bubble.getmActionText1().performClick();
        assertEquals("Call " + RITTENHOUSE + "?", Steps.messageText());
        Steps.messageBox().getDoubleButton().getRightButton().performClick();
        Intent call = AppRunner.nextStarted(find);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel: (215) 555-0102", call.getDataString());
    }

    /**
     * Checks that the intent targets the details screen and carries storeId as the STORE_ID extra.
     */
    private static void assertDetailsOf(String storeId, Intent intent) {
        assertEquals(StoreDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(storeId, intent.getStringExtra("STORE_ID"));
    }
}
