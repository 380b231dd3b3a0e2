/*
 * Robolectric tests run the Weekly Ad tab from the app's launch: openWeeklyAd saves a store
 * through the select screen and keeps Home in mHome, which every helper reads. Flyer items are
 * given in flyer units, and press turns an item's centre into view pixels and sends a down and up
 * pair held for a tap or a long press. Results are read back from the publication id of the shown
 * FlyerFragment, the coupons clipped on the server, the badge rects read from FlyerView by
 * reflection, and the intents Home starts. Some of those intents are then started with
 * AppRunner.start to check the screens they open. The @Before step resets the Firebase sign-in and
 * database, because they outlive each test.
 */
package com.ixvito.android.weeklyad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.flipp.flyerkit.FlyerView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListActivity;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.feature.weeklyad.view.FlyerFragment;
import com.ixvito.android.feature.weeklyad.view.PlayVideoActivity;
import com.ixvito.android.feature.weeklyad.view.ProductDetailsActivity;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdFragment;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.organisms.SVAdDetailB2C;
import com.ixvito.android.svchemistry.organisms.SVWeeklyAdB2C;
import com.ixvito.svclibrary.molecules.SVWeeklyAdToolBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Weekly Ad tab as its user runs it from the app's start, against the web-service stand-in
 * and its sample data: the flyer of my store, the ad and store pickers, flyer taps and long
 * presses, the floating menu and the product details screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WeeklyAdTest {

    // Items of the flyer 5001 (stubs/backend/data/publications.json), in flyer units
    private static final RectF FIZZ = new RectF(40, 60, 480, 420);
    /**
     * RectF takes left, top, right and bottom, and press aims at the centre; APPLES is pressed at
     * (740, 240).
     */
    private static final RectF APPLES = new RectF(520, 60, 960, 420);
    private static final RectF VIDEO = new RectF(520, 460, 960, 820);
    private static final RectF WEB = new RectF(40, 860, 960, 1160);
    // The Fizz item's coupon: its SKU less three digits, then its valid_to as MMddyyyy
    private static final String FIZZ_COUPON = "1234512312099";
        /**
         * 50 ms stays under Android's default long-press timeout of 500 ms, and 1000 ms goes past
         * it.
         */
        private static final long TAP = 50;
    private static final long LONG_PRESS = 1000;

    /**
     * Set by openWeeklyAd, which every test calls first; every helper finds its views through this
     * activity.
     */
    private Activity mHome;

    @Before
    public void signedOutWithNoShoppingLists() {
        // The Firebase stand-ins live as long as the test process
        FirebaseAuth.getInstance().signOut();
        // Removes every shopping list saved by earlier tests, so no flyer item starts out circled.
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    @Test
    public void adOfPickedStoreLoadsThenAdNameAndStoreNamePickOthers() throws Exception {
        openWeeklyAd("Ixvito Market Center City");
        assertFlyer(5001);
        assertEquals("Weekly Ad", toolBar().getAdNameText());
        assertEquals("Ixvito Market Center City", toolBar().getAdStoreNameText());

        // Column 0 opens the ad picker; the store has two ads, and the second thumbnail loads
        // publication 5002.
        toolBarColumn(0).performClick();
        AppRunner.settle();
        RecyclerView thumbnails = mHome.findViewById(R.id.thumbnail_recyclerView);
        assertEquals(2, thumbnails.getAdapter().getItemCount());
        Steps.tapItem(thumbnails, 1, R.id.thumbnail);
        assertFlyer(5002);
        assertEquals("Home Essentials", toolBar().getAdNameText());

        // Column 2 opens a store list inside Home; picking Northern Liberties saves store 1003 and
        // loads its Weekly Ad, publication 5001.
        toolBarColumn(2).performClick();
        AppRunner.settle();
        clickStore(mHome, "Ixvito Market Northern Liberties");
        AppRunner.settle();
        assertEquals("1003", Steps.prefs().getMyStore());
        assertFlyer(5001);
        assertEquals("Ixvito Market Northern Liberties", toolBar().getAdStoreNameText());
    }

    @Test
    public void signedInTapsListAndCircleItemsAndClipTheCoupon() throws Exception {
        openWeeklyAd("Ixvito Market Center City");
        // A signed-out tap opens sign-in; the checks after it show that the apples tap left no
        // coupon clipped and no badge.
        press(APPLES, TAP);
        signIn();
        assertFalse(AppRunner.server().getClippedCoupons(Steps.CARD).contains(FIZZ_COUPON));
        assertEquals(Arrays.asList(), badges());

        // A tap clips the item's coupon on the server and circles the item; tapping a circled item
        // again takes its badge off, and badges keep the order they were added in.
        press(FIZZ, TAP);
        assertTrue(AppRunner.server().getClippedCoupons(Steps.CARD).contains(FIZZ_COUPON));
        assertEquals(Arrays.asList(FIZZ), badges());
        press(APPLES, TAP);
        assertEquals(Arrays.asList(FIZZ, APPLES), badges());
        press(APPLES, TAP);
        assertEquals(Arrays.asList(FIZZ), badges());
        press(FIZZ, TAP);
        assertEquals(Arrays.asList(), badges());
    }

    @Test
    public void signedOutTapOpensSignInAfterWhichThePendingCouponIsClipped() throws Exception {
        openWeeklyAd("Ixvito Market Center City");
        press(FIZZ, TAP);
        signIn();
        assertTrue(AppRunner.server().getClippedCoupons(Steps.CARD).contains(FIZZ_COUPON));
        assertEquals(Arrays.asList(FIZZ), badges());
    }

    @Test
    public void longPressesMediaItemsAndFloatingMenu() throws Exception {
        openWeeklyAd("Ixvito Market Center City");
        press(APPLES, LONG_PRESS);
        // A long press opens details: for a product item a Product parcelable, and for a coupon
        // item a Coupon parcelable with its couponId.
        Intent details = nextStarted(ProductDetailsActivity.class);
        assertEquals("Orchard Fresh apples, 3 lb bag", ((Product) details.getParcelableExtra("WeeklyAdDetails")).name);
        press(FIZZ, LONG_PRESS);
        assertEquals(FIZZ_COUPON, ((Coupon) nextStarted(CouponDetailsActivity.class).getParcelableExtra("Coupon")).couponId);

        // A tap on a media item opens its player or page, with a URL on the server's base URL.
        press(VIDEO, TAP);
        Intent video = nextStarted(PlayVideoActivity.class);
        assertEquals(AppRunner.server().getBaseUrl() + "/content/video/weeknight-dinner.mp4", video.getStringExtra("VIDEO"));
        assertTrue(AppRunner.start(video).findViewById(R.id.videoView_play_video).isShown());
        press(WEB, TAP);
        Intent web = nextStarted(WebViewActivity.class);
        assertEquals(AppRunner.server().getBaseUrl() + "/recipes.html", web.getStringExtra("WebViewUrl"));
        WebView page = AppRunner.start(web).findViewById(R.id.website_webview);
        // The web screen loads a different path from the one in its extra, and this check pins the
        // path it loads.
        assertEquals(AppRunner.server().getBaseUrl() + "/content/pages/recipes.html", shadowOf(page).getLastLoadedUrl());

        // Help opens a dialog, and full screen hides the tab bar and the app bar until it is
        // pressed again.
        menuButton(0).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertNotNull(Steps.text(help.getWindow().getDecorView(), mHome.getString(R.string.weekly_ad_help_title)));
        help.dismiss();
        menuButton(1).performClick();
        assertEquals(View.GONE, mHome.findViewById(R.id.bottom_navigation_tab_bar).getVisibility());
        assertEquals(View.GONE, mHome.findViewById(R.id.app_bar).getVisibility());
        menuButton(1).performClick();
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.bottom_navigation_tab_bar).getVisibility());
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.app_bar).getVisibility());
        menuButton(2).performClick();
        // Signed out, the shopping-list button opens sign-in, which is only checked here; the
        // apples tap then opens another sign-in screen, which signIn completes, so the button then
        // opens the shopping list.
        nextStarted(SignInUpActivity.class);
        press(APPLES, TAP);
        signIn();
        menuButton(2).performClick();
        nextStarted(ShoppingListActivity.class);
    }

    @Test
    public void productDetailsAddItemSaysItemAdded() throws Exception {
        openWeeklyAd("Ixvito Market Center City");
        // The tap opens sign-in so the product details are seen while signed in.
        press(APPLES, TAP);
        signIn();
        press(APPLES, LONG_PRESS);
        Activity details = AppRunner.start(nextStarted(ProductDetailsActivity.class));
        SVAdDetailB2C product = details.findViewById(R.id.ad_details);
        assertEquals("Orchard Fresh apples, 3 lb bag", product.getProductNameView().getText().toString());
        assertEquals("$3.99 ea", product.getProductPriceView().getText().toString());
        // The item's 200 px image from the stand-in, in place of the placeholder
        assertEquals(200, ((BitmapDrawable) product.getProductImage().getDrawable()).getBitmap().getWidth());
        SVPrimaryButtonB2C addItem = details.findViewById(R.id.button_add_item);
        assertEquals("Add item", addItem.getPrimaryButton().getText().toString());

        // Adding the item turns the button into a disabled Item added.
        addItem.performClick();
        AppRunner.settle();
        assertEquals("Item added", addItem.getPrimaryButton().getText().toString());
        assertFalse(addItem.isEnabled());
    }

    @Test
    public void adsThatCannotLoadAreReportedUnavailable() throws Exception {
        openWeeklyAd("Ixvito Market Center City");
        // With the server stopped, loading the ad list fails and the tab shows the unavailable
        // alert.
        AppRunner.server().stop();
        toolBarColumn(0).performClick();
        AppRunner.settle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertNotNull(Steps.text(alert.getWindow().getDecorView(), mHome.getString(R.string.weekly_ads_unavailable)));
    }

    /**
     * Launches the app, opens the Weekly Ad tab, which asks for a store while none is saved, and
     * picks the store named in the select store screen.
     */
    private void openWeeklyAd(String storeName) throws Exception {
        mHome = AppRunner.launch();
        Steps.tapTab(mHome, 0);
        // With no saved store, the tab shows its no-store panel, whose button opens the select
        // store screen for a result.
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.no_store).getVisibility());
        mHome.findViewById(R.id.button_select_store).performClick();
        // The intent is kept so returnTo can hand the result back for that request.
        Intent selectStore = shadowOf(mHome).getNextStartedActivityForResult().intent;
        Activity select = AppRunner.start(selectStore);
        clickStore(select, storeName);
        select.findViewById(R.id.button_select_store).performClick();
        AppRunner.returnTo(mHome, selectStore, select);
    }

    /**
     * Signs in as the sample account in the sign in screen that the app has just opened.
     */
    private void signIn() throws Exception {
        Activity signIn = AppRunner.start(nextStarted(SignInUpActivity.class));
        Steps.signIn(signIn);
        // The sign-in screen closes once the sample account has signed in.
        assertTrue(signIn.isFinishing());
    }

    private Intent nextStarted(Class<? extends Activity> type) {
        return AppRunner.nextStarted(mHome, type);
    }

    /**
     * The flyer page shows the publication and its FlyerView has the flyer's page image.
     */
    private void assertFlyer(long publicationId) {
        // The Weekly Ad fragment hosts the flyer page as a child fragment, whose arguments carry
        // the publication id.
        WeeklyAdFragment weeklyAd = (WeeklyAdFragment) Steps.shownFragment(mHome);
        FlyerFragment flyerPage = (FlyerFragment) weeklyAd.getChildFragmentManager().findFragmentById(R.id.weekly_ad_frame);
        assertEquals(publicationId, flyerPage.getArguments().getLong(FlyerFragment.PUBLICATION_ID));
        // The flyer is 1000 by 1600 flyer units, the space that the item rects above lie in.
        assertEquals(1000f, flyer().getContentSize().x, 0);
        assertEquals(1600f, flyer().getContentSize().y, 0);
    }

    private FlyerView flyer() {
        // flyer_view is a container whose first child is the FlyerView itself.
        return (FlyerView) ((ViewGroup) mHome.findViewById(R.id.flyer_view)).getChildAt(0);
    }

    private SVWeeklyAdToolBar toolBar() {
        return mHome.findViewById(R.id.weekly_ad_tool_bar);
    }

    /**
     * The tool bar's ad name column (0) or store name column (2).
     */
    private View toolBarColumn(int index) {
        // The columns are children of the ViewGroup two levels inside the tool bar.
        return ((ViewGroup) ((ViewGroup) toolBar().getChildAt(0)).getChildAt(0)).getChildAt(index);
    }

    /**
     * Opens the floating menu and returns its help (0), full screen (1) or shopping list (2) button.
     */
    private View menuButton(int index) {
        // The last floating button opens the menu, so it is clicked before the chosen button is
        // returned.
        List<? extends View> buttons = ((SVWeeklyAdB2C) mHome.findViewById(R.id.flyer_view)).getFloatingButtons();
        buttons.get(buttons.size() - 1).performClick();
        return buttons.get(index);
    }

    /**
     * Touches the middle of a flyer item for the given time, then lets the flyer and the app
     * answer.
     */
    private void press(RectF item, long millis) {
        FlyerView flyer = flyer();
        RectF visible = flyer.getVisibleRect();
        // View pixels per flyer unit; for example, a 720 px wide view (360 dp at xhdpi) showing
        // the flyer's full 1000-unit width gives 0.72, so APPLES' centre (740, 240) lands at
        // (532.8, 172.8).
        float scale = flyer.getWidth() / visible.width();
        float x = (item.centerX() - visible.left) * scale;
        float y = (item.centerY() - visible.top) * scale;
        // Both events share this down time so the flyer reads them as one gesture.
        long down = SystemClock.uptimeMillis();
        flyer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Running the main looper for the hold time lets the flyer's long-press timer fire before
        // the finger lifts, and moves the clock that the up event reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        flyer.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.settle();
    }

    /**
     * The flyer items circled as on the shopping list (the badges the flyer draws).
     */
    private List<RectF> badges() throws Exception {
        // The circled items are held in FlyerView's private badge list, so reflection reads it;
        // each entry gives its rect, in the list's order.
        Field field = FlyerView.class.getDeclaredField("mBadgeAnnotations");
        field.setAccessible(true);
        List<RectF> rects = new ArrayList<>();
        for (Object badge : (List<?>) field.get(flyer())) {
            rects.add(((FlyerView.BadgeAnnotation) badge).getBadgeRect());
        }
        return rects;
    }

    private static void clickStore(Activity activity, String name) {
        View item = Steps.text(activity.getWindow().getDecorView(), name);
        // The name is a text view inside the row, so this climbs its parents until it reaches the
        // clickable store_item row.
        while (item.getId() != R.id.store_item) {
            item = (View) item.getParent();
        }
        item.performClick();
    }
}
