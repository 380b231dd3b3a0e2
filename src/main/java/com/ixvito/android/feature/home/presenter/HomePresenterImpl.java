/*
 * Drives the home screen by turning app links into tab selections and screen launches, loading
 * stores, and deciding which prompt (updated terms, phone number, or notifications) to show. The
 * view must be attached through onAttachView before any other call, since every method reports
 * back through it. onFirstLoad sets up the view, routes the incoming link, starts the store load
 * and retries a pending terms upload. App preferences and remote config are shared state: cached
 * policy versions and prompt flags are compared with remote values to pick a prompt. Store and
 * profile subscriptions go into one disposable container that onDestroy clears.
 */
package com.ixvito.android.feature.home.presenter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.home.view.HomeView;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.CaseInsensitiveParamWrapper;
import com.ixvito.android.utils.SVSchedulers;
import com.ixvito.android.utils.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class HomePresenterImpl implements HomePresenter {

    /**
     * Only the weekly-ad, coupon and order-online keys are read as query parameter names;
     * KEY_DL_REWARDS and KEY_DL_SIGN_IN are matched as link hosts in performDeepLink.
     */
    public static final String KEY_DL_WEEKLY_AD_ID = "weeklyadid";
    public static final String KEY_DL_COUPON_ID = "couponid";
    public static final String KEY_DL_SIGN_IN = "signin";
    public static final String KEY_DL_ORDER_ONLINE_URL = "orderonlineurl";
    public static final String KEY_DL_REWARDS = "rewards";
    private HomeView mHomeView;
    /**
     * Holds the store-load and profile-update subscriptions so onDestroy can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private StoresModel mStoresModel;
    private AppPreferences mAppPreferences;
    private FirebaseRemoteConfig mRemoteConfig;
    private SignInUpModel signInUpModel;

    /**
     * Log tag shared by the terms checks and the terms upload callbacks.
     */
    private final String termsUpdatedTAG = "termsUpdated";

    @Inject
    public HomePresenterImpl(StoresModel storesModel, AppPreferences appPreferences,
                             FirebaseRemoteConfig remoteConfigInstance, SignInUpModel model) {
        mStoresModel = storesModel;
        mAppPreferences = appPreferences;
        mRemoteConfig = remoteConfigInstance;
        signInUpModel = model;
    }

    @Override
    public void onAttachView(HomeView view) {
        mHomeView = view;
    }

    @Override
    public void onFirstLoad(Uri data) {

        // The bottom bar and its listener are set up before performDeepLink, which selects tabs on
        // that bar.
        mHomeView.setBottomBarData();
        mHomeView.setBottomTabBarListener();

        // Remote config defaults are applied before the link routing and the terms upload that
        // read remote values.
        mHomeView.setFirebaseRemoteConfigDebugMode();
        mHomeView.setDefaultRemoteConfig();

        performDeepLink(data);
        getStores();

        //If this set to false onTermsUpdatedAccepted() get called from privacy policies are accepted in the past
        if (!mAppPreferences.isTermsUpdated()) {
            onTermsUpdatedAccepted();
        }

    }

    @Override
    public void performDeepLink(Uri data) {
        // A null link or one without a host falls back to the home screen, as do unknown hosts and
        // "home".
        if (data != null && data.getHost() != null) {
            // Hosts are lowercased before the switch, so "WeeklyAd" and "weeklyad" take the same
            // case; every case label is lowercase.
            String lowerCaseHost = data.getHost().toLowerCase();
            CaseInsensitiveParamWrapper caseInsensitiveUri = new CaseInsensitiveParamWrapper(data);

            switch (lowerCaseHost) {
                case "weeklyad":
                    mHomeView.selectTab(0, false);
                    // A missing parameter gives a null id, which is passed on unchanged to the
                    // view.
                    String weeklyAdId = caseInsensitiveUri.getQueryParameter(KEY_DL_WEEKLY_AD_ID);
                    mHomeView.launchWeeklyAdDeepLink(weeklyAdId);
                    break;

                case "coupon":
                    mHomeView.selectTab(1, false);

                    String dealId = caseInsensitiveUri.getQueryParameter(KEY_DL_COUPON_ID);
                    // The null second argument means no search filters; dynamicLink passes the
                    // reverse (null id, filter map).
                    mHomeView.launchCouponsDeepLink(dealId, null);
                    break;

                case KEY_DL_REWARDS:
                    mHomeView.selectTab(3, true);
                    break;

                case KEY_DL_SIGN_IN:
                    // The home screen is launched first so the sign-in screen opens on top of it.
                    mHomeView.launchHomeScreen();
                    mHomeView.launchSignInScreen();
                    break;

                case "orderonline":
                    mHomeView.selectTab(4, false);
                    Bundle orderOnlineBundle = new Bundle();
                    // The URL from the query is handed to the shop screen under the bundle key
                    // "orderonline".
                    orderOnlineBundle.putString("orderonline",
                            caseInsensitiveUri.getQueryParameter(KEY_DL_ORDER_ONLINE_URL));
                    mHomeView.launchShopScreen(orderOnlineBundle);
                    break;

                case "shop":
                    mHomeView.selectTab(4, true);
                    break;

                case "home":
                    mHomeView.launchHomeScreen();
                    break;

                default:
                    mHomeView.launchHomeScreen();
                    break;
            }
        } else {
            mHomeView.launchHomeScreen();
        }
    }

    /**
     * Loads the stores list, showing progress until it arrives or fails.
     */
    private void getStores() {

        mHomeView.showProgress();

        // The emitted store list is not used here; the load only drives the progress indicator,
        // which is dismissed on the first emission or on an error.
        mCompositeDisposable.add(mStoresModel.getStores(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SVSchedulers.getStoresScheduler())
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onNext(List<Store> stores) {

                        mHomeView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported to Crashlytics and the progress indicator is still
                        // dismissed, so the screen is not left blocked.
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        mHomeView.dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void setMyStore(Store store) {
        mStoresModel.setMyStore(store);
    }

    @Override
    public void checkTermsUpdated() {
        // Does nothing for a signed-out user.
        if (mAppPreferences.isLoggedIn()) {
            String cachedPrivacyPolicyVersion = mAppPreferences.getPrivacyPolicyVersion();
            String cachedTermsOfUseVersion = mAppPreferences.getTermsOfUseVersion();

            String remotePrivacyPolicyVersion = mRemoteConfig.getString("privacy_policy_version");
            String remoteTermsOfUseVersion = mRemoteConfig.getString("terms_of_use_version");

            Log.e(termsUpdatedTAG, "PP - " + cachedPrivacyPolicyVersion + " - TOU - " + cachedTermsOfUseVersion);
            Log.e(termsUpdatedTAG, "LPP - " + remotePrivacyPolicyVersion + " - LTOU - " + remoteTermsOfUseVersion);

            boolean newVersion = false;
            // Picks one prompt key: both versions differ gives "bothPPTOUUpdated", else the one
            // that differs. Example: cached PP "2", TOU "3" with remote PP "2", TOU "4" gives
            // "termsOfUseUpdated".
            if (!remotePrivacyPolicyVersion.equals(cachedPrivacyPolicyVersion) &&
                    !remoteTermsOfUseVersion.equals(cachedTermsOfUseVersion)) {
                mHomeView.showTermsUpdatedPrompt("bothPPTOUUpdated");
            } else {
                if (!remotePrivacyPolicyVersion.equals(cachedPrivacyPolicyVersion)) {
                    mHomeView.showTermsUpdatedPrompt("privacyPolicyUpdated");
                } else {
                    if (!remoteTermsOfUseVersion.equals(cachedTermsOfUseVersion)) {
                        mHomeView.showTermsUpdatedPrompt("termsOfUseUpdated");

                    } else {
                        //both versions are up to date, so the phone number prompt may be shown
                        newVersion = true;
                    }
                }
            }

            // The phone number check runs only when neither version changed, so a terms prompt and
            // a phone prompt are never both shown from one call.
            if (newVersion) {
                checkPhoneNumber();
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onTermsUpdatedAccepted() {

        // The flag is cleared and the remote versions are cached before the upload, so
        // checkTermsUpdated stops prompting at once, while a failed upload leaves the flag false
        // for a retry on the next first load.
        mAppPreferences.setTermsUpdated(false);
        mAppPreferences.setPrivacyPolicyVersion(mRemoteConfig.getString("privacy_policy_version"));
        mAppPreferences.setTermsOfUseVersion(mRemoteConfig.getString("terms_of_use_version"));

        signInUpModel.updatePrivacyPolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // A false result takes the same path as a failure, leaving the flag false.
                        if (success) {
                            mAppPreferences.setTermsUpdated(true);
                            Log.e(termsUpdatedTAG, "Terms update success ");
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAppPreferences.setTermsUpdated(false);
                        Log.e(termsUpdatedTAG, "Terms update failed");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkPhoneNumber() {
        // The prompt needs a signed-in user without the link flag, an empty stored phone number,
        // the remote "phone_num_prompt" switch on, and neither the "not now" nor the "don't ask
        // again" choice recorded.
        if (mAppPreferences.isLoggedIn()) {
            if (!mAppPreferences.isLinkAvailable()) {

                String phoneNumber = getPhoneNumber();

                if (TextUtils.isEmpty(phoneNumber) && mRemoteConfig.getBoolean("phone_num_prompt")) {
                    //show phone number dialog
                    //these 2 are conditions based on the last user check session
                    if (!mAppPreferences.isNotNowPhoneNumber() && !mAppPreferences.isDoNotAskAgainPhoneNumber()) {
                        mHomeView.showPhoneNumberPrompt();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Remote config is refetched on every resume, so version and prompt checks see newer
        // values after the app returns to the foreground.
        mHomeView.fetchLatestRemoteConfig();
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }

    @Override
    public void catchLocalInEvent(RxBus localRxEvent) {

    }

    @Override
    public void checkPromptsToDisplay() {
        // Shows at most one prompt per call, in priority order: terms update, then phone number,
        // then notifications.
        String cachedPrivacyPolicyVersion = mAppPreferences.getPrivacyPolicyVersion();
        String cachedTermsOfUseVersion = mAppPreferences.getTermsOfUseVersion();

        String remotePrivacyPolicyVersion = mRemoteConfig.getString("privacy_policy_version");
        String remoteTermsOfUseVersion = mRemoteConfig.getString("terms_of_use_version");

        // Grouped by Java precedence, this holds when the user is signed in and at least one
        // cached version differs from the remote one, which is exactly when checkTermsUpdated
        // shows a prompt.
        if ((mAppPreferences.isLoggedIn() && (!remotePrivacyPolicyVersion.equals(cachedPrivacyPolicyVersion) &&
                !remoteTermsOfUseVersion.equals(cachedTermsOfUseVersion))) ||
                (mAppPreferences.isLoggedIn() && (!remotePrivacyPolicyVersion.equals(cachedPrivacyPolicyVersion)) ||
                        (mAppPreferences.isLoggedIn() && !remoteTermsOfUseVersion.equals(cachedTermsOfUseVersion)))) {
            checkTermsUpdated();

        } else if (mAppPreferences.isLoggedIn() && !mAppPreferences.isLinkAvailable()
                && TextUtils.isEmpty(getPhoneNumber()) && mRemoteConfig.getBoolean("phone_num_prompt")
                && !mAppPreferences.isNotNowPhoneNumber() && !mAppPreferences.isDoNotAskAgainPhoneNumber()) {
            checkPhoneNumber();
        } else if (!mHomeView.isNotificationsEnabled() && !mAppPreferences.isNotNowPushPrompt() && !mAppPreferences.isDoNotAskAgainPushPrompt()) {
            mHomeView.showNotificationPrompt();
        }
    }

    private String getPhoneNumber() {
        // The stored number is resolved with the remote "phone_num_mapping" value, so the result
        // depends on current remote config.
        return mAppPreferences.getFinalPhoneNumber(mRemoteConfig.getString("phone_num_mapping"));
    }

    @Override
    public boolean verifyPhoneNumber(String phoneNumber) {
        // Checks run in order and stop at the first failure, so only one error key is shown; the
        // error is hidden only when all three pass.
        if (TextUtils.isEmpty(phoneNumber)) {
            mHomeView.showPhoneNumberError("phoneNumberEmpty");
            return false;
        } else if (!ValidationUtils.validateOnlyNumber(phoneNumber)) {
            mHomeView.showPhoneNumberError("notAPhoneNumber");
            return false;
        } else if (!ValidationUtils.validateCompletePhoneNumber(phoneNumber)) {
            mHomeView.showPhoneNumberError("invalidPhoneNumber");
            return false;
        }

        mHomeView.hidePhoneNumberError();
        return true;
    }

    @Override
    public void updatePhoneNumberInProfile(String phoneNumber) {
        mHomeView.hideFormError();
        mHomeView.setSavingMode();

        // The profile from getProfileWithPhoneNumber is uploaded off the main thread and the view
        // is updated on the main thread.
        mCompositeDisposable.add(signInUpModel.updateProfile(signInUpModel.getProfileWithPhoneNumber(phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        // Saved mode is set for any emitted value, true or false.
                        mHomeView.setSavedMode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures show the fixed "networkIssue" key; other errors show
                        // their own message; saving mode is reset on every error so the form can
                        // be submitted again.
                        if (e instanceof IOException) {
                            mHomeView.showFormError("networkIssue");
                        } else if (e != null) {
                            mHomeView.showFormErrorMessage(e.getMessage());
                        }
                        mHomeView.resetSavingMode();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void dynamicLink(Uri dynamicLinkUri) {
        CaseInsensitiveParamWrapper caseInsensitiveUri = new CaseInsensitiveParamWrapper(dynamicLinkUri);
        // Path tests use contains on the whole link, query included, and branch order sets
        // priority: "/savings/coupons/coupon" also contains "/coupons", so it must be tested
        // first.
        String link = dynamicLinkUri.toString();

        // Weekly ads use the same tab index 0 as the weekly-ad deep link.
        if (link.contains("/weekly-ads") || link.contains("view-ads")) {
            mHomeView.selectTab(0, false);
            mHomeView.launchWeeklyAdsView();

        } else if (link.contains("/stores/search-stores")) {
            mHomeView.launchSelectStore();

        } else if (caseInsensitiveUri.getQueryParameter("selectedcategory") != null ||
                caseInsensitiveUri.getQueryParameter("searchtext") != null ||
                caseInsensitiveUri.getQueryParameter("selectedsort") != null) {
            HashMap<String, String> searchMap = new HashMap<>();
            searchMap.put("couponCategory", caseInsensitiveUri.getQueryParameter("selectedcategory"));
            searchMap.put("couponSearchText", caseInsensitiveUri.getQueryParameter("searchtext"));
            searchMap.put("couponSort", caseInsensitiveUri.getQueryParameter("selectedsort"));

            mHomeView.selectTab(1, false);
            mHomeView.launchCouponsDeepLink(null, searchMap);
        } else if (caseInsensitiveUri.getQueryParameter("category") != null ||
                caseInsensitiveUri.getQueryParameter("searchterm") != null ||
                caseInsensitiveUri.getQueryParameter("sort") != null) {
            HashMap<String, String> searchMap = new HashMap<>();
            searchMap.put("couponCategory", caseInsensitiveUri.getQueryParameter("category"));
            searchMap.put("couponSearchText", caseInsensitiveUri.getQueryParameter("searchterm"));
            searchMap.put("couponSort", caseInsensitiveUri.getQueryParameter("sort"));

            mHomeView.selectTab(1, false);
            mHomeView.launchCouponsDeepLink(null, searchMap);
        } else if (caseInsensitiveUri.getQueryParameter(KEY_DL_COUPON_ID) != null) {
            mHomeView.selectTab(1, false);
            mHomeView.launchCouponsDeepLink(caseInsensitiveUri.getQueryParameter(KEY_DL_COUPON_ID), null);
        } else if (link.contains("/savings/coupons/coupon")) {
            String couponId = null;
            // Takes the run of 1 to 20 digits after "coupon" and any one separator. Example:
            // ".../savings/coupons/coupon-12345?x=1" gives "12345"; without a match the id stays
            // null and the coupon tab still opens.
            Pattern pattern = Pattern.compile("^.*/savings/coupons/coupon.([0-9]{1,20}).*$");
            Matcher matcher = pattern.matcher(link);
            try {
                if (matcher.find()) {
                    couponId = matcher.group(1);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mHomeView.selectTab(1, false);
            mHomeView.launchCouponsDeepLink(couponId, null);
        } else if (link.contains("/coupons")) {
            mHomeView.selectTab(1, false);
            mHomeView.launchCouponsView();
        } else {
            // Links matching no rule open in a web view with the full link.
            mHomeView.launchWebViewFromDynamicLink(link);
        }
    }
}
