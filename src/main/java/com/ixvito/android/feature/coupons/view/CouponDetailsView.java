/*
 * Declares the calls a coupon details presenter makes on its screen. These cover building the app
 * bar and tabs, filling in the coupon's image, name, savings, dates and callouts, and switching
 * between the details and terms tabs. They also cover swapping the add button for a quantity
 * stepper, reporting add progress, success and failure, sending the user to sign-in, and logging
 * analytics. The interface holds no state, so the order of calls is left to the presenter.
 */
package com.ixvito.android.feature.coupons.view;

import com.ixvito.android.base.BaseView;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;

/**
 * Screen contract for the coupon details screen, on top of what BaseView already declares.
 */
public interface CouponDetailsView extends BaseView {

    void initAppBar();

    void setAppBarClickListener();

    void initCouponDetailTabbedView();

    void initCouponTermsConditionTabbedView();

    void setTabViews();

    void setSelectedTabIndex();

    void setCouponDetailListener();

    void showCouponImage(String url);

    void showCouponName(String couponName);

    void showSaveOn(String saveOn);

    void showCouponValidity(String startDate, String endDate);

    void showDaysLeft(int days);

    void showAsFutureCoupon(String startDate);

    void showAsExpiredCoupon();

    void showCalloutBarStackable();

    void showCalloutBarDaysLeft();

    void hideCalloutBarStackable();

    void hideCalloutBarDaysLeft();

    void highlightCouponDetailsTab();

    void showCouponDescription(String description);

    void highlightTermsTab();

    void showLegalTerms(String legalTerms);

    void showLegalTermsNotAvailable();

    void showLegalTermsRetrievalFailure();

    void showStepper();

    void hideAddButton();

    void setStepperClickListener();

    void setStepperCountValue(int count);

    void showCouponNotAvailable();

    void showCouponAdding();

    void showCouponAdded(Coupon coupon);

    void showAddCouponFailure();

    void showSignInUserScreen();

    void showProgress();

    /**
     * The two log methods take the Coupon itself, so the screen picks which of its fields to
     * record.
     */
    void logCouponDetailsViewedEvent(Coupon coupon);

    void logCouponClipped(Coupon coupon);

    /**
     * Called on a sign-in, store or card event; goes on with the add on the main thread.
     */
    void onSignInEvent();

    void onBackButtonPressed();

    void finishActivity();
}
