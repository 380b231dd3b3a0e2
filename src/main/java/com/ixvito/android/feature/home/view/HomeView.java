/*
 * Declares the calls the top-level home screen accepts. These cover launching the sign-in,
 * rewards, store selection, shop, coupon and weekly-ad screens and links, driving the bottom tab
 * bar, fetching or defaulting remote config, and showing or hiding prompts, progress and form
 * errors.
 */
package com.ixvito.android.feature.home.view;

import android.app.Fragment;
import android.os.Bundle;

import com.ixvito.android.svchemistry.molecules.SVTabBarB2C;

import java.util.HashMap;

public interface HomeView {

    void launchSignInScreen();

    void launchRewardsScreen();


    void launchWebViewFromDynamicLink(String url);

    void setBottomTabBarListener();

    void launchSelectStore();

    void launchWeeklyAdDeepLink(String deepLinkPayload);

    void launchCouponsDeepLink(String couponsViewDeeplink, HashMap<String, String> couponHashMap);

    void setBottomBarData();

    void selectTab(int tab, boolean animate);

    /**
     * Besides isNotificationsEnabled, this is the only member that returns a value, and it hands
     * the tab bar itself to the caller.
     */
    SVTabBarB2C getBottomTabBar();

    void launchShopScreen(Bundle bundle);

    void fetchLatestRemoteConfig();

    void setDefaultRemoteConfig();

    void showTermsUpdatedPrompt(String SupportedTouTVersion);

    void showPhoneNumberPrompt();

    void showPhoneNumberError(String errorMessage);

    void showNotificationPrompt();

    void launchHomeScreen();

    void setFirebaseRemoteConfigDebugMode();


    void showProgress();

    void dismissProgress();

    void showFormErrorMessage(String errorMessage);


    void launchCouponsView();

    void launchWeeklyAdsView();

    void setSavedMode();

    void showFormError(String errorMessage);

    void hideFormError();

    void hidePhoneNumberError();

    void setSavingMode();
    void resetSavingMode();

    void launchFragment(Fragment fragment);
    /**
     * The one-argument overload leaves replace and tag to the implementation, while this form lets
     * the caller choose both.
     */
    void launchFragment(Fragment fragment, boolean replace, String tag);

    boolean isNotificationsEnabled();
}
