/*
 * Drives the launched Home screen through Robolectric and checks what its promotion banner,
 * looping image carousel, coupon strip, personalization widget and app-bar icon show, and which
 * screen or tab each tap opens. Each test starts from AppRunner.launch() and uses Steps to tap
 * tabs and list items. AppRunner.nextStarted then takes the started intents in the order they were
 * started, so a tap that starts an activity is drained before the next one is read. The widget
 * test pushes app-wide events through the application's bus and calls AppRunner.settle() so
 * asynchronous refreshes finish before the widget is read.
 */
package com.ixvito.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ixvito.android.AppRunner;
import com.ixvito.android.R;
import com.ixvito.android.Steps;
import com.ixvito.android.feature.coupons.view.CouponDetailsActivity;
import com.ixvito.android.feature.coupons.view.CouponsFragment;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsFragment;
import com.ixvito.android.feature.myaccount.view.MyAccountActivity;
import com.ixvito.android.feature.signin_up.view.SignInUpActivity;
import com.ixvito.android.feature.stores.view.SelectStoreActivity;
import com.ixvito.android.feature.stores.view.StoreDetailsActivity;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdFragment;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;
import com.ixvito.svclibrary.molecules.SVCouponMini;
import com.ixvito.svclibrary.molecules.SVTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3: the Home tab's banner, carousel, coupon strip, widgets and account icon.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void signedOutHomeShowsStandInContentAndOpensWhatItsPartsName() throws Exception {
        Activity home = AppRunner.launch();

        // The stand-in's banner (750x200) replaced the bundled placeholder (1080x160).
        SVImageViewB2C banner = home.findViewById(R.id.promotion_banner);
        // Width 750 rather than 1080 tells the downloaded banner apart from the bundled
        // placeholder; the height is not checked.
        assertEquals(750, banner.getDrawable().getIntrinsicWidth());

        // The nearest store's first 8 coupons, then the card that opens them all.
        RecyclerView coupons = home.findViewById(R.id.coupon_recycler_view);
        // 9 is 8 coupon cards at positions 0 to 7 plus the see-all card at position 8.
        assertEquals(9, coupons.getAdapter().getItemCount());
        // The tapped card and the details screen must name the same coupon: the parcelled Coupon's
        // displayName is compared with the description the mini card showed.
        Steps.tapItem(coupons, 0, R.id.coupon_mini);
        Intent details = AppRunner.nextStarted(home, CouponDetailsActivity.class);
        SVCouponMini first = coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_mini);
        assertEquals(first.getDescriptionTextVertical(), ((Coupon) details.getParcelableExtra("Coupon")).displayName);
        // Tapping the last card switches to the coupons tab in place instead of starting a details
        // activity.
        Steps.tapItem(coupons, 8, R.id.coupon_mini);
        assertTrue(Steps.shownFragment(home) instanceof CouponsFragment);
        AppRunner.nextStarted(home); // Coupons asks for a store

        // Tab index 2 is Home; tapping it brings Home back after the coupons tab was shown, so the
        // widget can be found again.
        Steps.tapTab(home, 2);
        SVPersonalizationWidgetB2C widget = home.findViewById(R.id.personalization_widget);
        // While signed out, the widget's primary button leads to sign-in.
        widget.getPrimaryButton().performClick();
        AppRunner.nextStarted(home, SignInUpActivity.class);
        ((SVAppBarB2C) home.findViewById(R.id.app_bar)).getIconRight().performClick();
        AppRunner.nextStarted(home, MyAccountActivity.class);
    }

    @Test
    public void carouselSlidesFromStandInOpenWhatTheyName() throws Exception {
        Activity home = AppRunner.launch();
        // Kept to check which tab is selected after each coupon slide.
        SVTabBar bar = home.findViewById(R.id.bottom_navigation_tab_bar);

        // Slides of carousel.json: weekly ads, store search, filtered coupons, one coupon, all
        // coupons, a web page. Positions 1-6 of the looping list hold slides 1-5 and 0.
        tapSlide(home, 6);
        assertTrue(Steps.shownFragment(home) instanceof WeeklyAdFragment);
        tapSlide(home, 1);
        AppRunner.nextStarted(home, SelectStoreActivity.class);
        // Choosing a store before the coupon slides keeps the coupons tab from asking for one, as
        // happened after the store-search slide.
        Steps.prefs().setMyStore("1001");
        // Slides 2, 4 and 3 (filtered coupons, all coupons, one coupon) must each select tab 1 and
        // show the coupons list; the details start from slide 3, tapped last, is read after the
        // loop.
        for (int slide : new int[]{2, 4, 3}) {
            tapSlide(home, slide);
            assertEquals(1, bar.getSelectedTabIndex());
            assertTrue(Steps.shownFragment(home) instanceof CouponsFragment);
        }
        // The coupon id from the slide's path must reach the started details screen unchanged.
        assertEquals("1234512312099", ((Coupon) AppRunner.nextStarted(home).getParcelableExtra("Coupon")).couponId);
        tapSlide(home, 5);
        Intent page = AppRunner.nextStarted(home, WebViewActivity.class);
        // The slide's relative path is resolved against the base URL that the test run supplies as
        // a system property.
        assertEquals(System.getProperty("ixvito.baseUrl") + "/recipes.html", page.getStringExtra(WebViewActivity.KEY_WEB_VIEW_URL));
    }

    /**
     * Returns to Home first, because the previous tap may have switched tabs, then taps the image
     * at the given adapter position of the looping list.
     */
    private static void tapSlide(Activity home, int position) {
        Steps.tapTab(home, 2);
        Steps.tapItem((RecyclerView) home.findViewById(R.id.image_recycler_view), position, R.id.styled_image);
    }

    @Test
    public void widgetsRefreshAfterSignInStoreChangeCardChangeAndSignOut() throws Exception {
        Activity home = AppRunner.launch();
        SVPersonalizationWidgetB2C widget = home.findViewById(R.id.personalization_widget);
        ApplicationClass app = (ApplicationClass) home.getApplication();

        // Signed in (the sign-in screen's model call): my store and the card's fuel balance
        app.getAppComponent().signInUpModel().signIn(Steps.EMAIL, Steps.PASSWORD, "NATIVE").blockingFirst();
        // Lets the asynchronous sign-in and the widget refresh finish before the texts are read.
        AppRunner.settle();
        assertEquals("Ixvito Market Center City", widget.getStoreWidget().getStoreText());
        assertEquals("$0.30", widget.getRewardsWidget().getContentText());
        widget.getStoreWidget().performClick();
        // Store 1001 is the signed-in user's store and is handed to the details screen under
        // STORE_ID.
        assertEquals("1001", AppRunner.nextStarted(home, StoreDetailsActivity.class).getStringExtra("STORE_ID"));

        Steps.prefs().setMyStore(null);
        // The store-updated event follows the preference change so the widget reads the store
        // again and shows that none is chosen.
        EventUtils.sendStoreUpdatedEvent(app, app.bus());
        AppRunner.settle();
        assertEquals("No store selected", widget.getStoreWidget().getStoreText());
        widget.getStoreWidget().performClick();
        AppRunner.nextStarted(home, SelectStoreActivity.class);

        Steps.prefs().setMyStore("1002");
        // A card-updated event also makes the widget re-read the store, which now shows store
        // 1002.
        EventUtils.sendCardUpdatedEvent(app, app.bus());
        AppRunner.settle();
        assertEquals("Ixvito Market Rittenhouse", widget.getStoreWidget().getStoreText());
        widget.getRewardsWidget().performClick();
        AppRunner.settle();
        assertTrue(Steps.shownFragment(home) instanceof MyRewardsFragment);

        Steps.tapTab(home, 2);
        // Looked up again after returning to Home, because the fragment's views may have been
        // created anew.
        widget = home.findViewById(R.id.personalization_widget);
        EventUtils.sendUserSingedOutEvent(app, app.bus());
        AppRunner.settle();
        // After sign-out the sign-in button is shown again.
        assertTrue(widget.getPrimaryButton().isShown());
    }
}
