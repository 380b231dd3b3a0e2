/*
 * Lists the callbacks FlyerPresenter uses to drive FlyerFragment: moving to other screens, showing
 * the flyer and setting up its annotations, progress and error messages, analytics logging and
 * sign-in handling.
 */
package com.ixvito.android.feature.weeklyad.view;

import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.rx_event_listener.events.SignInEvent;

import org.json.JSONArray;

public interface FlyerFragmentView {
    void launchShoppingListActivity();
    void showSignInScreen();
    void showAddItemFailure();
    void logCouponAdded(Coupon couponResponse);
    void initFlyerViewAnnotation(JSONArray flyerItems);
    void initLFloatingMenuListener();
    void initFlyerViewListener();
    void launchVideoPlayer(String videoUrl);
    void showWebView(String mWeblinkUrl);
    void showWeeklyAdUnavialable();
    /**
     * Takes the publication id as a long; FlyerFragment narrows it to an int for FlyerView.
     */
    void showFlyer(long mPublicationId);

    void showProgress();

    void showFirebaseProgress();

    void dismissProgress();

    void showProductDetailsScreen(Product mSelectedProduct);

    void showCouponDetailsScreen(Coupon coupon);

    void showClippedAds(JSONArray couponsItems);

    void onSignInEvent(SignInEvent signInEvent);
}
