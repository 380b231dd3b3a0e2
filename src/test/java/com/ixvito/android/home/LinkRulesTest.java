/*
 * Checks how the Home presenters parse links, without any activity. HomePresenterImpl and
 * HomeFragmentPresenterImpl are built from the application's real component and attached to a
 * HomeSteps recorder that appends each view call as text to mCalls. They are then fed deep links,
 * dynamic links and carousel paths. The assertions compare the exact ordered list of recorded
 * calls, so an extra or reordered view call fails the test.
 */
package com.ixvito.android.home;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.gson.Gson;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.home.presenter.HomeFragmentPresenterImpl;
import com.ixvito.android.feature.home.presenter.HomePresenterImpl;
import com.ixvito.android.feature.home.view.HomeFragmentView;
import com.ixvito.android.feature.home.view.HomeView;
import com.ixvito.android.feature.home.webservice.imagecarousel.CarouselImageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How Home reads deep links, dynamic links and carousel paths.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRulesTest {

    /**
     * Contains ? and &, so it must be percent-encoded inside the orderOnlineURL parameter and come
     * back whole after decoding.
     */
    private static final String ORDER_URL = "https://order.example/Shop?Store=1001&Mode=PickUp";

    /**
     * Filled by the recorder with calls written as text, such as selectTab(1, false), and read by
     * the assertions.
     */
    private final List<String> mCalls = new ArrayList<>();
    private HomePresenterImpl mHome;

    @Before
    public void presenter() {
        AppComponent app = ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppComponent();
        mHome = new HomePresenterImpl(app.storesModel(), app.appPreferences(), app.firebaseRemoteConfig(),
                app.signInUpModel());
        // The last recorder argument is the answer the view gives when asked whether notifications
        // are enabled.
        mHome.onAttachView(HomeSteps.recorder(HomeView.class, mCalls, true));
    }

    @Test
    public void deepLinksIgnoreCaseOfNamesButKeepValues() {
        // Scheme, host and parameter name are all upper case yet still match, while values keep
        // their case, as Ad5002 shows on the next link.
        assertDeepLink("IXVITO://COUPON?COUPONID=1000003", "selectTab(1, false)", "launchCouponsDeepLink(1000003, null)");
        assertDeepLink("ixvito://weeklyAd?weeklyAdId=Ad5002", "selectTab(0, false)", "launchWeeklyAdDeepLink(Ad5002)");
        assertDeepLink("ixvito://orderOnline?orderOnlineURL=" + Uri.encode(ORDER_URL), "selectTab(4, false)",
                "launchShopScreen(Bundle[{orderonline=" + ORDER_URL + "}])");
        // rewards selects tab 3 with true as the second argument, unlike the other tabs.
        assertDeepLink("ixvito://rewards", "selectTab(3, true)");
        assertDeepLink("ixvito://signin", "launchHomeScreen()", "launchSignInScreen()");
        assertDeepLink("ixvito://unknown", "launchHomeScreen()");
        // Without // the URI is opaque and has no host, so it falls back to Home, the same as an
        // unknown host.
        assertDeepLink("ixvito:coupon", "launchHomeScreen()");
        // A null link is accepted and only opens Home.
        assertDeepLink(null, "launchHomeScreen()");
    }

    private void assertDeepLink(String link, String... calls) {
        mCalls.clear();
        // Null is passed through as is rather than parsed.
        mHome.performDeepLink(link == null ? null : Uri.parse(link));
        assertEquals(Arrays.asList(calls), mCalls);
    }

    @Test
    public void dynamicLinksOpenWeeklyAdsStoresFilteredCouponsOneCouponCouponsOrTheWebPage() {
        String site = "https://www.ixvito.example";
        assertDynamicLink(site + "/weekly-ads.html", "selectTab(0, false)", "launchWeeklyAdsView()");
        assertDynamicLink(site + "/stores/search-stores.html", "launchSelectStore()");
        // When both are present, selectedCategory (Dairy) wins over category (Bakery); SearchText
        // with a capital S still fills couponSearchText.
        assertDynamicLink(site + "/savings/coupons.html?selectedCategory=Dairy&SearchText=milk&category=Bakery",
                "selectTab(1, false)", "launchCouponsDeepLink(null, {couponSort=null, couponCategory=Dairy, couponSearchText=milk})");
        // Category with a capital C is read, sort fills couponSort, and the missing search text
        // stays null.
        assertDynamicLink(site + "/savings/coupons.html?Category=Bakery&sort=expiring",
                "selectTab(1, false)", "launchCouponsDeepLink(null, {couponSort=expiring, couponCategory=Bakery, couponSearchText=null})");
        assertDynamicLink(site + "/savings/coupons.html?couponID=1000003", "selectTab(1, false)", "launchCouponsDeepLink(1000003, null)");
        // A coupon page carries its id in the file name; the id is passed without .html.
        assertDynamicLink(site + "/savings/coupons/coupon/1234512312099.html", "selectTab(1, false)",
                "launchCouponsDeepLink(1234512312099, null)");
        // Without parameters the plain coupons view opens, not a filtered launch.
        assertDynamicLink(site + "/savings/coupons.html", "selectTab(1, false)", "launchCouponsView()");
        // Any other page on the site opens in the web view with its full URL.
        assertDynamicLink(site + "/recipes.html", "launchWebViewFromDynamicLink(" + site + "/recipes.html)");
    }

    private void assertDynamicLink(String link, String... calls) {
        mCalls.clear();
        mHome.dynamicLink(Uri.parse(link));
        assertEquals(Arrays.asList(calls), mCalls);
    }

    @Test
    public void carouselPathsAreMadeAbsoluteAndShortOnesOrNoSiteIgnored() {
        AppComponent app = ((ApplicationClass) RuntimeEnvironment.getApplication()).getAppComponent();
        HomeFragmentPresenterImpl carousel = new HomeFragmentPresenterImpl(app.couponsModel(), app.appPreferences(),
                app.firebaseRemoteConfig(), app.fuelRewardsModel(), null, app.storesModel(), app.provideRxBus());
        carousel.onAttach(HomeSteps.recorder(HomeFragmentView.class, mCalls, true));
        String site = "https://www.ixvito.example";
        for (String path : new String[]{"/recipes", "/recipes.html", site + "/recipes.html", "/abc",
                "/savings/coupons.html?category=Dairy&Sort=expiring", "/savings/coupons/coupon/1234512312099"}) {
            carousel.onCarouselClicked(slide(path), site, 0);
        }
        // With an empty site string, nothing is recorded.
        carousel.onCarouselClicked(slide("/recipes"), "", 0);
        // Logging calls are dropped so that only navigation calls are compared.
        mCalls.removeIf(call -> call.startsWith("logCarouselSlideClicked"));
        String page = "launchWebView(" + site + "/recipes.html)";
        assertEquals(Arrays.asList(page, page, page, "selectCouponsTab()",
                "launchCouponsDeepLink(null, {couponSort=expiring, couponCategory=Dairy, couponSearchText=null})",
                "selectCouponsTab()", "launchCouponsDeepLink(1234512312099, null)"), mCalls);
    }

    private static CarouselImageItem slide(String path) {
        // Builds the slide through Gson from JSON that sets only path; the paths used contain no
        // quotes, which would break the hand-built JSON.
        return new Gson().fromJson("{\"path\": \"" + path + "\"}", CarouselImageItem.class);
    }
}
