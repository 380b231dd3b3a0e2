/*
 * Hosts the home screen: a fragment container driven by a bottom tab bar, plus modal prompts for
 * updated terms, push notifications and a missing phone number. On creation it injects its
 * dependencies and turns notification extras or the launch URI into one deep-link path. It hands
 * that path to HomePresenter, whose HomeView calls back here to swap fragments, build the tab bar,
 * fetch remote config and show prompts. The prompts share the single messageBoxDialog field, and
 * each show method checks it before building a new dialog. Button handlers report choices to
 * FirebaseAnalytics and store them in AppPreferences.
 */
package com.ixvito.android.feature.home.view;

import android.app.ActivityOptions;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.coupons.view.CouponsFragment;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsFragment;
import com.ixvito.android.feature.home.di.DaggerHomeComponent;
import com.ixvito.android.feature.home.presenter.HomePresenter;
import com.ixvito.android.feature.shop.view.ShopFragment;
import com.ixvito.android.feature.stores.view.StoresFragment;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdFragment;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVFormRowB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVTabBarB2C;
import com.ixvito.android.svchemistry.molecules.SVTextFieldB2C;
import com.ixvito.android.utils.Common;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.SVClickableSpan;
import com.ixvito.android.utils.URLUtils;
import com.ixvito.android.utils.Utils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;
import com.ixvito.svclibrary.molecules.SVTabBar;
import com.ixvito.svclibrary.molecules.SVTextField;

import java.util.Arrays;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * Serves as the HomeView for mHomePresenter, which is attached in onCreate before any deep link
 * reaches it and is notified again in onResume and onDestroy.
 */
public class HomeActivity
        extends BaseActivity
        implements HomeView {

    public static final String TAG = "HomeActivity";
    /**
     * Tags given to fragment transactions, so a screen placed in fragment_container can later be
     * found by tag.
     */
    public static final String STORES_FRAGMENT_TAG = "STORE_FRAGMENT";
    public static final String WEEKLY_ADS_FRAGMENT_TAG = "WEEKLY_ADS_FRAGMENT";
    public static final String COUPONS_FRAGMENT_TAG = "Coupons";
    public static final String REWARDS_SCREEN_FRAGMENT_TAG = "RewardScreen";
    public static final String WEEKLY_AD_FLYER_FRAGMENT_TAG = "WEEKLY_AD_FLYER_FRAGMENT";

    public static final String SHOP_SCREEN_FRAGMENT_TAG = "ShopScreen";
    public static final String HOME_SCREEN_FRAGMENT_TAG = "HomeScreen";

    /**
     * Request code for the app-details settings screen opened from the notification prompt;
     * onActivityResult matches it to recheck whether notifications are now enabled.
     */
    public static final int PUSH_NOTIFICATION_SETTINGS = 106;

    /**
     * Booleans for double back press exiting app
     */
    private boolean doubleBackPressed = false;

    @Inject
    HomePresenter mHomePresenter;

    /**
     * Every fragment transaction in this activity replaces the content of this container.
     */
    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;

    @BindView(R.id.bottom_navigation_tab_bar)
    SVTabBarB2C mBottomTabBar;

    @BindView(R.id.container)
    RelativeLayout mHomeLayout;
    @Inject
    FirebaseRemoteConfig mFirebaseRemoteConfig;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Message box dialog used to display the prompts
     */
    private SVMessageBoxDialog messageBoxDialog;

    /**
     * Key to identify if T&C have been updated.
     */
    private String termsUpdatedKey = null;

    // Remote Config
    public static final String TAG_REMOTE_CONFIG = "remoteConfig";
    /**
     * Keys passed to showTermsUpdatedPrompt; each picks the icon and text of the terms prompt, and
     * the first two also pick the page launchWebView opens.
     */
    public static final String KEY_PP_UPDATED = "privacyPolicyUpdated";
    public static final String KEY_TOU_UPDATED = "termsOfUseUpdated";
    public static final String KEY_BOTH_PP_TOU_UPDATED = "bothPPTOUUpdated";
    /**
     * Tag that the tab listener maps to the home fragment; the tab is logged under TAB_HOME rather
     * than this value.
     */
    public static final String TAB_CENTER = "centreTab";

    /**
     * Tab names, used as the labels in setBottomBarData and matched as tags in the tab bar
     * listener.
     */
    public static final String TAB_WEEKLY_AD = "Weekly Ad";
    public static final String TAB_COUPONS = "Coupons";
    public static final String TAB_REWARDS = "Rewards";
    public static final String TAB_SHOP = "Shop";
    public static final String TAB_HOME = "Home";

    /**
     * Request codes for the select-store activity; launchSelectStore passes SELECT_STORE_HOME.
     */
    public static final int SELECT_STORE_WEEKLY_AD = 10;
    public static final int SELECT_STORE_COUPONS = 11;
    public static final int SELECT_STORE_HOME = 12;
    public static final int SELECT_STORE_REWARDS = 13;

    /**
     * Error keys that showPhoneNumberError matches to pick a message; any other key leaves the
     * form unchanged.
     */
    public static final String KEY_PHONE_NUMBER_EMPTY = "phoneNumberEmpty";
    public static final String KEY_PHONE_NUMBER_NON_NUMBER = "notAPhoneNumber";
    public static final String KEY_PHONE_NUMBER_INVALID_LENGTH = "invalidPhoneNumber";
    public static final String KEY_STACK_CLEARED = "stackCleared";
    /**
     * IDs of the launcher shortcuts built in setAppShortCuts; KEY_REWARDS is also an intent extra
     * key checked in onCreate.
     */
    public static final String KEY_COUPONS = "coupon";
    public static final String KEY_REWARDS = "rewards";
    public static final String KEY_WEEKLY_AD = "weeklyad";
    public static final String KEY_SHOP = "shop";
    public static final String KEY_HOME = "home";
    public static final String KEY_ORDER_ONLINE = "orderonline";

    @Inject
    AppPreferences mAppPreferences;

    /**
     * Widgets of the phone number prompt, kept as fields so the saving, saved and error methods
     * can reach them; they stay null until showPhoneNumberPrompt first runs, which is why those
     * methods check for null.
     */
    private SVFormRowB2C formRow;
    private SVTextFieldB2C textField;
    private TextView helpText;
    private SVPrimaryButtonB2C saveButton;
    private SVTextButtonB2C notNowButton;
    private SVTextButtonB2C doNotAskAgainButton;
    private SVFormErrorB2C formError;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound by ButterKnife and fields injected by Dagger before anything touches
        // mBottomTabBar or mHomePresenter; until then those fields are null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        ApplicationClass applicationClass = (ApplicationClass) getApplication();
        DaggerHomeComponent.builder()
                .appComponent(applicationClass.getAppComponent())
                .build().inject(this);

        // Starts from the launch URI; a matching notification extra below replaces it.
        Uri path = getIntent().getData();
        Bundle intentExtras = getIntent().getExtras();

        // Only the first matching extra key wins, in the order below. Example: extras with
        // couponid "42" give the prefix plus "://Coupon/?couponid=42" even if weeklyadid is also
        // present. If extras exist but no key matches, the launch URI stays.
        if (intentExtras != null) {
            if (intentExtras.containsKey("couponid")) {
                path = Uri.parse(URLUtils.getDeepLinkPrefix(this) + "://Coupon/?couponid=" + intentExtras.getString("couponid"));
            } else if (intentExtras.containsKey("weeklyadid")) {
                path = Uri.parse(URLUtils.getDeepLinkPrefix(this) + "://weeklyAd?weeklyAdId=" + intentExtras.getString("weeklyadid"));
            } else if (intentExtras.containsKey("orderonlineurl")) {
                // Uri.encode keeps the URL's own ':', '/', '?' and '&' inside the orderOnlineURL
                // query value instead of splitting the outer URI.
                path = Uri.parse(URLUtils.getDeepLinkPrefix(this) + "://orderOnline?orderOnlineURL=" + Uri.encode(intentExtras.getString("orderonlineurl")));
            } else if (intentExtras.containsKey("signin")) {
                path = Uri.parse(URLUtils.getDeepLinkPrefix(this) + "://signin");
            } else if (intentExtras.containsKey(KEY_REWARDS)) {
                path = Uri.parse(URLUtils.getDeepLinkPrefix(this) + "://rewards");
            }
        }
        // Attach before the presenter receives any link, since setDynamicLinks and onFirstLoad
        // both hand it URIs.
        mHomePresenter.onAttachView(this);

        setAppShortCuts();
        setDynamicLinks();

        // path is null when the intent had neither data nor a matching extra.
        mHomePresenter.onFirstLoad(path);


        mHomePresenter.catchLocalInEvent(((ApplicationClass) getApplication()).bus());
        // Only the enabled state is recorded here; false is logged when the user dismisses the
        // notification prompt.
        if (isNotificationsEnabled()) {
            logAllowNotifications(true);
        }
    }

    /**
     * Asks Firebase Dynamic Links whether the current intent carries a dynamic link and forwards
     * its URI to the presenter. The listeners are registered against this activity, so Play
     * services removes them when the activity stops; a failure only logs a warning.
     */
    private void setDynamicLinks() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, (PendingDynamicLinkData pendingDynamicLinkData) -> {
                    // The pending data is null when the intent holds no dynamic link, and the link
                    // inside can also be null, so both are checked before forwarding.
                    Uri deepLink = null;
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();
                    }
                    if (deepLink != null) {
                        mHomePresenter.dynamicLink(deepLink);
                    }
                })
                .addOnFailureListener(this, e -> Log.w(TAG, "getDynamicLink:onFailure", e));
    }

    /**
     * Replaces the stored intent so later getIntent calls see the newest one; nothing here reruns
     * the deep-link handling that onCreate performed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Publishes four launcher shortcuts, each an ACTION_VIEW intent on a deep link built from
     * URLUtils.getDeepLinkPrefix. ShortcutManager exists only from API 25, hence the version
     * check; older devices get no shortcuts.
     */
    private void setAppShortCuts() {
        if (Build.VERSION.SDK_INT >= 25) {
            ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);
            ShortcutInfo weeklyAd = new ShortcutInfo.Builder(this, KEY_WEEKLY_AD)
                    .setShortLabel("Weekly Ads")
                    .setLongLabel("Weekly Ads")
                    .setIcon(Icon.createWithResource(HomeActivity.this, R.drawable.ic_icn_shortcut_weekly_ad))
                    .setIntent(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(URLUtils.getDeepLinkPrefix(this) + "://weeklyad")))
                    .build();
            ShortcutInfo couponAd = new ShortcutInfo.Builder(this, KEY_COUPONS)
                    .setShortLabel("Coupons")
                    .setLongLabel("Coupons")
                    .setIcon(Icon.createWithResource(HomeActivity.this, R.drawable.ic_icn_shortcut_coupons))
                    .setIntent(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(URLUtils.getDeepLinkPrefix(this) + "://coupon")))
                    .build();
            ShortcutInfo rewards = new ShortcutInfo.Builder(this, KEY_REWARDS)
                    .setShortLabel("Rewards")
                    .setLongLabel("Rewards")
                    .setIcon(Icon.createWithResource(HomeActivity.this, R.drawable.ic_icn_shortcut_rewards))
                    .setIntent(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(URLUtils.getDeepLinkPrefix(this) + "://rewards")))
                    .build();

            ShortcutInfo shop = new ShortcutInfo.Builder(this, KEY_SHOP)
                    .setShortLabel("Shop")
                    .setLongLabel("Shop")
                    .setIcon(Icon.createWithResource(HomeActivity.this, R.drawable.ic_icn_shortcut_shop))
                    .setIntent(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(URLUtils.getDeepLinkPrefix(this) + "://shop")))
                    .build();

            // setDynamicShortcuts replaces the whole dynamic set, so running this on every
            // creation keeps exactly these four IDs instead of adding copies.
            if (shortcutManager != null)
                shortcutManager.setDynamicShortcuts(Arrays.asList(weeklyAd, couponAd, rewards, shop));
        }
    }

    /**
     * The one-argument form uses no tag and adds the transaction to the back stack, so Back
     * returns to the previous fragment.
     */
    @Override
    public void launchFragment(Fragment fragment) {
        launchFragment(fragment, true, null);
    }

    /**
     * With addToBackStack false, Back cannot undo the transaction. The tab screens use that path,
     * which keeps the back stack empty and lets onBackPressed fall through to its double-press
     * exit.
     */
    @Override
    public void launchFragment(Fragment fragment, boolean addToBackStack,String tag) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);

        if (addToBackStack)
            transaction.addToBackStack(null);

        transaction.commit();
    }

    @Override
    public SVTabBarB2C getBottomTabBar() {
        return mBottomTabBar;
    }


    /**
     * Tab screens are not put on the back stack; see launchFragment.
     */
    @Override
    public void launchWeeklyAdsView() {
        launchFragment(new WeeklyAdFragment(), false,WEEKLY_ADS_FRAGMENT_TAG);
    }


    /**
     * Opens a weekly ad by id. The id travels in the "weeklyAdId" argument, and the fragment
     * replaces the container under WEEKLY_ADS_FRAGMENT_TAG without a back stack entry.
     */
    @Override
    public void launchWeeklyAdDeepLink(String id) {
        Fragment fragment = new WeeklyAdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("weeklyAdId", id);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment,WEEKLY_ADS_FRAGMENT_TAG);
        transaction.commit();
    }

    @Override
    public void launchCouponsView() {
        launchFragment(new CouponsFragment(), false,COUPONS_FRAGMENT_TAG);
    }

    @Override
    public void selectTab(int position, boolean emitEvent) {
        mBottomTabBar.selectTab(position, emitEvent);
    }

    /**
     * Same pattern for a coupon. Besides the id, "navFromCarousel" is set true and the property
     * map is stored as a serializable argument; HashMap implements Serializable.
     */
    @Override
    public void launchCouponsDeepLink(String id, HashMap<String, String> couponsDeepLinkProperties) {
        Fragment fragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("couponId", id);
        bundle.putBoolean("navFromCarousel", true);
        bundle.putSerializable("couponDisplayDetails", couponsDeepLinkProperties);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment,COUPONS_FRAGMENT_TAG);
        transaction.commit();
    }

    /**
     * Index 2 is the middle slot, which holds the home icon in the drawables passed by
     * setBottomBarData.
     */
    @Override
    public void launchHomeScreen() {
        mBottomTabBar.selectTab(2);
    }

    @Override
    public void launchRewardsScreen() {
        launchFragment(new MyRewardsFragment(), false,REWARDS_SCREEN_FRAGMENT_TAG);
    }

    /**
     * Builds remote config settings with developer mode off and applies them to the injected
     * instance.
     */
    @Override
    public void setFirebaseRemoteConfigDebugMode() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
    }

    @Override
    public void setDefaultRemoteConfig() {
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
    }

    /**
     * Fetches remote config, reusing cached values younger than 43200 seconds (12 × 3600). On
     * success the values are activated first and only then is checkPromptsToDisplay called, so
     * prompts read the new values. On failure it only logs, and the prompts are not rechecked from
     * here.
     */
    @Override
    public void fetchLatestRemoteConfig() {
        long cacheExpiration = 43200L; // 12 hours
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.i(TAG_REMOTE_CONFIG, "latest remote config fetched");
                            mFirebaseRemoteConfig.activateFetched();
                            mHomePresenter.checkPromptsToDisplay();
                        } else {
                            Log.i(TAG_REMOTE_CONFIG, "latest remote config fetch failed");
                        }
                    }
                });
    }

    /**
     * A null bundle leaves the ShopFragment without arguments, as when the Shop tab is tapped.
     */
    @Override
    public void launchShopScreen(Bundle bundle) {
        Fragment fragment = new ShopFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        launchFragment(fragment, false, SHOP_SCREEN_FRAGMENT_TAG);
    }

    /**
     * Builds the terms prompt, which hides its close icon and offers only an OK button, so OK is
     * the way out.
     */
    @Override
    public void showTermsUpdatedPrompt(String termsUpdated) {
        // Proceeds when no dialog exists, the dialog is not showing, or the stored key differs
        // from the new one, and only while the activity is not finishing and the user is logged
        // in. Example: a privacy policy prompt is up and "termsOfUseUpdated" arrives; the keys
        // differ, so the old dialog is dismissed and replaced.
        if (((messageBoxDialog != null && !messageBoxDialog.isShowing()) || messageBoxDialog == null
                || ((termsUpdatedKey != null && !termsUpdatedKey.equals(termsUpdated)))) && !isFinishing() && mAppPreferences.isLoggedIn()) {
            // Remembers which key is on screen; OK resets it to null, so the same key can show
            // again later.
            termsUpdatedKey = termsUpdated;
            if (messageBoxDialog != null) {
                messageBoxDialog.dismiss();
            }
            messageBoxDialog = new SVMessageBoxDialog(this);
            SVMessageBoxB2C messageBox = messageBoxDialog.getMessageBox();
            messageBox.getCloseIcon().setVisibility(View.GONE);
            messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_FREE_FORM.ordinal());
            messageBox.setActionTypeButton(SVMessageBox.ActionButtonType.PRIMARY_BUTTON.ordinal());
            messageBox.getPrimaryButton().setPrimaryButtonText(getString(android.R.string.ok));
            View view = View.inflate(this, R.layout.terms_updated, null);
            SVImageViewB2C imageView = view.findViewById(R.id.image_view);
            TextView updatedTermsText = view.findViewById(R.id.updated_terms_text);
            TextView touLinkText = view.findViewById(R.id.tou_link_text);
            TextView ppLinkText = view.findViewById(R.id.pp_link_text);

            // For a single update the two link lines are hidden and the sentence itself carries a
            // clickable link from getSpannableText. When both were updated, the sentence is plain
            // and the link lines stay visible. Any other key leaves the layout's defaults.
            switch (termsUpdated) {
                case KEY_PP_UPDATED:
                    imageView.setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_img_privacy_policy,
                            getResources().getColor(R.color.primary_color)));
                    updatedTermsText.setText(getString(R.string.we_updated_pp));
                    touLinkText.setVisibility(View.GONE);
                    ppLinkText.setVisibility(View.GONE);
                    // BufferType.SPANNABLE together with LinkMovementMethod lets the clickable
                    // span respond to taps; without the movement method the link text is inert.
                    updatedTermsText.setText(getSpannableText(KEY_PP_UPDATED), TextView.BufferType.SPANNABLE);
                    updatedTermsText.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                case KEY_TOU_UPDATED:
                    imageView.setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_img_terms_of_use,
                            getResources().getColor(R.color.primary_color)));
                    updatedTermsText.setText(getString(R.string.we_updated_tou));

                    touLinkText.setVisibility(View.GONE);
                    ppLinkText.setVisibility(View.GONE);
                    updatedTermsText.setText(getSpannableText(KEY_TOU_UPDATED), TextView.BufferType.SPANNABLE);
                    updatedTermsText.setMovementMethod(LinkMovementMethod.getInstance());
                    break;
                case KEY_BOTH_PP_TOU_UPDATED:
                    imageView.setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_img_terms_of_use,
                            getResources().getColor(R.color.primary_color)));
                    updatedTermsText.setText(getString(R.string.we_updated_both_pp_tou));
                    break;
            }
            messageBox.setFreeForm(view);
            // OK clears the stored key, dismisses the dialog, reports acceptance and asks the
            // presenter for the next prompt.
            messageBox.getPrimaryButton().setOnClickListener(v -> {
                termsUpdatedKey = null;
                messageBoxDialog.dismiss();
                mHomePresenter.onTermsUpdatedAccepted();
                mHomePresenter.checkPromptsToDisplay();
            });

            // These listeners matter in the both-updated case, where the two link lines remain
            // visible.
            touLinkText.setOnClickListener(v -> {
                launchWebView(KEY_TOU_UPDATED);
            });
            ppLinkText.setOnClickListener(v -> {

                launchWebView(KEY_PP_UPDATED);
            });

        }
    }

    /**
     * Shows the push notification prompt unless another dialog is showing or the user has already
     * chosen "not now" or "do not ask again".
     */
    @Override
    public void showNotificationPrompt() {
        if (((messageBoxDialog != null && !messageBoxDialog.isShowing()) || messageBoxDialog == null)
                && !mAppPreferences.isNotNowPushPrompt() && !mAppPreferences.isDoNotAskAgainPushPrompt()) {
            messageBoxDialog = new SVMessageBoxDialog(this);
            SVMessageBoxB2C messageBox = messageBoxDialog.getMessageBox();
            messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_FREE_FORM.ordinal());
            View view = View.inflate(this, R.layout.push_notification_prompt, null);

            SVImageViewB2C notificationIcon = view.findViewById(R.id.notification_icon);
            SVDoubleButtonB2C doubleButton = view.findViewById(R.id.double_button);
            // This local shadows the field of the same name, so the field used by setSavingMode
            // stays tied to the phone number prompt.
            SVTextButtonB2C doNotAskAgainButton = view.findViewById(R.id.do_not_ask_again_button);
            messageBox.setFreeForm(view);

            notificationIcon.setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_img_notifications,
                    getResources().getColor(R.color.primary_color)));

            // The left button, the close icon and "do not ask again" each log allowNotifications
            // as false and dismiss. The first two set the not-now flag and the last sets the
            // do-not-ask-again flag; either flag makes the guard above skip this prompt from then
            // on.
            doubleButton.getLeftButton().setOnClickListener(v -> {
                mAppPreferences.setNotNowPushPrompt(true);
                logAllowNotifications(false);
                if (messageBoxDialog != null) {
                    messageBoxDialog.dismiss();
                }
            });
            // Opens the app's system settings; the dialog stays open until onActivityResult finds
            // notifications enabled.
            doubleButton.getRightButton().setOnClickListener(v -> {
                callAppSettingsIntent();
            });

            messageBox.getCloseIcon().setOnClickListener(v -> {
                mAppPreferences.setNotNowPushPrompt(true);
                logAllowNotifications(false);
                if (messageBoxDialog != null) {
                    messageBoxDialog.dismiss();
                }
            });
            doNotAskAgainButton.setOnClickListener(v -> {
                mAppPreferences.setDoNotAskAgainPushPrompt(true);
                logAllowNotifications(false);
                if (messageBoxDialog != null) {
                    messageBoxDialog.dismiss();
                }
            });
        }
    }

    /**
     * Stores "true" or "false" as the allowNotifications user property; each call overwrites the
     * previous value.
     */
    private void logAllowNotifications(boolean isAllow) {
        mFirebaseAnalytics.setUserProperty("allowNotifications", String.valueOf(isAllow));
    }

    /**
     * resolveActivity returns null when no activity handles the intent, and starting it anyway
     * would throw ActivityNotFoundException, so the launch is skipped in that case.
     */
    private void callAppSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Verify it resolves
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, PUSH_NOTIFICATION_SETTINGS);
        }
    }

    /**
     * Asks for a phone number, under the same dialog guard and its own not-now and
     * do-not-ask-again preferences.
     */
    @Override
    public void showPhoneNumberPrompt() {
        if (((messageBoxDialog != null && !messageBoxDialog.isShowing()) || messageBoxDialog == null)
                && !mAppPreferences.isNotNowPhoneNumber() && !mAppPreferences.isDoNotAskAgainPhoneNumber()) {
            messageBoxDialog = new SVMessageBoxDialog(this);
            SVMessageBoxB2C messageBox = messageBoxDialog.getMessageBox();
            messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_FREE_FORM.ordinal());
            View view = View.inflate(this, R.layout.phone_number_prompt, null);

            helpText = view.findViewById(R.id.help_text);
            formRow = view.findViewById(R.id.phone_number_text_row);
            // The text field is created in code, not inflated, and placed in formRow below.
            textField = new SVTextFieldB2C(this);
            LinearLayout dummyLayout = view.findViewById(R.id.dummy_view);
            saveButton = view.findViewById(R.id.save_button);
            notNowButton = view.findViewById(R.id.not_now_text_button);
            doNotAskAgainButton = view.findViewById(R.id.do_not_ask_again_text_button);
            formError = view.findViewById(R.id.form_error);

            // The help text comes from remote config, so it reflects the values last activated.
            helpText.setText(mFirebaseRemoteConfig.getString("phone_num_help_text"));
            textField.setTextFieldType(1);
            textField.setLabelText(getString(R.string.phone_number));
            textField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
            textField.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
            // Ten characters while raw digits are being typed.
            textField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

            formRow.setData(new SVTextField[]{textField}, (new int[]{100}));
            formRow.setLeftRightMargin(0);
            messageBox.setFreeForm(view);

            // dummy_view hides the soft keyboard as soon as it takes focus.
            dummyLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && v != null) {
                        InputMethodManager imm =
                                (InputMethodManager) HomeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }
            });

            // Switches between raw digits and the formatted number. On focus the text is reduced
            // to digits before the limit drops to 10; on blur the limit rises to 14 before the
            // formatted text is set. setText passes through the input filters, so reversing either
            // order would cut the text.
            textField.setSVFocusChangedListener((v, isFocused) -> {
                if (isFocused) {
                    textField.getEditText().setText(Common.getNumberFromString(textField));
                    textField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                } else {
                    textField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    textField.getEditText().setText(Utils.formatPhoneNumber(Common.getTextFromEditText(textField)));
                    textField.getClearIcon().setVisibility(View.GONE);
                }
            });

            // Returning false on a valid Done lets TextView's default Done handling run after
            // focus is cleared. Returning true consumes every other action, so the keyboard stays
            // up until the number passes verification.
            textField.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE && mHomePresenter.verifyPhoneNumber(Common.getTextFromEditText(textField))) {
                    textField.clearFocus();
                    return false;
                }
                return true;
            });
            // Saves only when the presenter accepts the digits, and sends the digit string, not
            // the formatted text, to updatePhoneNumberInProfile.
            saveButton.setOnClickListener(v -> {
                if (mHomePresenter.verifyPhoneNumber(Common.getNumberFromString(textField))) {
                    textField.clearFocus();
                    mHomePresenter.updatePhoneNumberInProfile(Common.getNumberFromString(textField));
                }
            });
            // Each of the three dismiss paths logs its own response label, sets a preference that
            // keeps the prompt from returning, dismisses the dialog and asks the presenter for the
            // next prompt.
            messageBox.getCloseIcon().setOnClickListener(v -> {
                logPhoneNumberPromptEvents("abandoned");
                mAppPreferences.setNotNowPhoneNumber(true);
                messageBoxDialog.dismiss();
                mHomePresenter.checkPromptsToDisplay();
            });
            notNowButton.setOnClickListener(v -> {
                logPhoneNumberPromptEvents("not now");
                mAppPreferences.setNotNowPhoneNumber(true);
                messageBoxDialog.dismiss();
                mHomePresenter.checkPromptsToDisplay();
            });
            doNotAskAgainButton.setOnClickListener(v -> {
                logPhoneNumberPromptEvents("dont ask me again");
                mAppPreferences.setDoNotAskAgainPhoneNumber(true);
                messageBoxDialog.dismiss();
                mHomePresenter.checkPromptsToDisplay();
            });
        }
    }

    /**
     * Logs a phone_number_prompt event with the response label; a missing digital id is sent as an
     * empty string rather than left out.
     */
    private void logPhoneNumberPromptEvents(String phoneNumberResponse) {
        Bundle bundle = new Bundle();
        bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId() != null ?
                mAppPreferences.getFinalDigitalId() : "");
        bundle.putString("phone_number_response", phoneNumberResponse);
        mFirebaseAnalytics.logEvent("phone_number_prompt", bundle);
    }

    /**
     * Does nothing before the prompt exists or for an unknown key. Each known key turns on error
     * mode and sets message bar mode 0 with its own string.
     */
    @Override
    public void showPhoneNumberError(String key) {
        if (textField != null && formRow != null) {
            switch (key) {
                case KEY_PHONE_NUMBER_EMPTY:
                    textField.setShowErrorMode(true);
                    formRow.setMessageBarMode(0);
                    formRow.setMessageBarText(getString(R.string.error_phone_number_required));
                    break;
                case KEY_PHONE_NUMBER_NON_NUMBER:
                    textField.setShowErrorMode(true);
                    formRow.setMessageBarMode(0);
                    formRow.setMessageBarText(getString(R.string.error_invalid_phone_number));
                    break;
                case KEY_PHONE_NUMBER_INVALID_LENGTH:
                    textField.setShowErrorMode(true);
                    formRow.setMessageBarMode(0);
                    formRow.setMessageBarText(getString(R.string.error_invalid_phone_number_length));
                    break;
            }
        }
    }

    @Override
    public void hidePhoneNumberError() {
        if (textField != null && formRow != null) {
            textField.setShowErrorMode(false);
            // The message is cleared by setting empty text; the bar mode stays as it was.
            formRow.setMessageBarText("");
        }
    }

    /**
     * Disables all three buttons while a save runs, so the prompt cannot be dismissed or saved a
     * second time mid-request.
     */
    @Override
    public void setSavingMode() {
        if (saveButton != null && notNowButton != null && doNotAskAgainButton != null) {
            saveButton.setEnabled(false);
            saveButton.setSavingType(true);
            saveButton.savingAnimationEnabled(true);
            notNowButton.setEnabled(false);
            doNotAskAgainButton.setEnabled(false);
        }
    }

    @Override
    public void resetSavingMode() {
        // Reverses setSavingMode. The animation is stopped before the saving type is cleared, the
        // opposite order from the one used to start it.
        if (saveButton != null && notNowButton != null && doNotAskAgainButton != null) {
            saveButton.setEnabled(true);
            saveButton.savingAnimationEnabled(false);
            saveButton.setSavingType(false);
            notNowButton.setEnabled(true);
            doNotAskAgainButton.setEnabled(true);
        }
    }

    @Override
    public boolean isNotificationsEnabled() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    @Override
    public void launchSelectStore() {
        NavigationUtils.launchSelectStoreActivity(this, SELECT_STORE_HOME);
    }

    /**
     * Logs success and shows the saved state on the button. After 1000 ms it re-enables the
     * buttons, hides the field and all three buttons, and replaces the help text with the
     * confirmation text from remote config.
     */
    @Override
    public void setSavedMode() {
        logPhoneNumberPromptEvents("save successful");

        if (saveButton != null) {
            saveButton.setSavingType(true);
            saveButton.setEnabled(false);
            saveButton.getPrimaryButton().setText(R.string.change_password_saved);
            saveButton.getIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_check, getResources().getColor(R.color.white)));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetSavingMode();
                    textField.setVisibility(View.GONE);
                    saveButton.setVisibility(View.GONE);
                    notNowButton.setVisibility(View.GONE);
                    doNotAskAgainButton.setVisibility(View.GONE);
                    helpText.setText(mFirebaseRemoteConfig.getString("phone_num_prompt_confirmation"));
                }
            }, 1000);
        }
    }

    /**
     * Logs the failure. Only "networkIssue" sets new text; any other key shows the error view with
     * whatever text it already holds.
     */
    @Override
    public void showFormError(String key) {
        logPhoneNumberPromptEvents("save unsuccessful");

        if (formError != null) {
            switch (key) {
                case "networkIssue":
                    formError.setErrorText(getString(R.string.network_error));
                    break;
                default:
                    break;
            }
            formError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a caller-supplied message and logs it the same way as showFormError.
     */
    @Override
    public void showFormErrorMessage(String errorMessage) {
        logPhoneNumberPromptEvents("save unsuccessful");

        if (formError != null) {
            formError.setErrorText(errorMessage);
            formError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFormError() {
        if (formError != null) {
            formError.setVisibility(View.GONE);
        }
    }

    /**
     * @param termsUpdated key of the updated terms
     * @return Spannable of text updated terms
     */
    private Spannable getSpannableText(String termsUpdated) {
        // Colours, underlines and makes clickable part of the prompt sentence. Offsets are
        // character positions in the string resource: 18 to 32 covers 14 characters of the privacy
        // policy text, and 18 to 30 covers 12 of the terms text. The wording must keep the link
        // phrase at those positions, or the wrong characters become the link, and setSpan throws
        // if the text is shorter. Any other key returns null.
        switch (termsUpdated) {
            case KEY_PP_UPDATED: {
                Spannable spannableText = new SpannableString(getString(R.string.we_updated_pp));
                spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.secondary_color)), 18, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SVClickableSpan clickableSpan = new SVClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        launchWebView(KEY_PP_UPDATED);
                    }
                };
                spannableText.setSpan(clickableSpan, 18, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new UnderlineSpan(), 18, 32, 0);
                return spannableText;
            }
            case KEY_TOU_UPDATED: {
                Spannable spannableText = new SpannableString(getString(R.string.we_updated_tou));
                spannableText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.secondary_color)), 18, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                SVClickableSpan clickableSpan = new SVClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        launchWebView(KEY_TOU_UPDATED);
                    }
                };
                spannableText.setSpan(clickableSpan, 18, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableText.setSpan(new UnderlineSpan(), 18, 30, 0);
                return spannableText;
            }
            default:
                return null;
        }
    }

    /**
     * Fills the web view extras for the chosen document; the error message takes a verb matching
     * its title ("are" for terms, "is" for policy). Any other key starts WebViewActivity with no
     * extras.
     */
    private void launchWebView(String termsUpdate) {
        Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);

        switch (termsUpdate) {
            case KEY_TOU_UPDATED:
                intent.putExtra("WebViewTitle", getString(R.string.header_terms_of_use));
                intent.putExtra("WebViewUrl", URLUtils.getTermsOfUseUrl(this));
                intent.putExtra("WebViewLoadingMsg", String.format(getString(R.string.help_webview_loading), getString(R.string.header_terms_of_use)));
                intent.putExtra("WebViewErrorMsg", String.format(this.getResources().getString(R.string.help_webview_error_message),
                        getString(R.string.header_terms_of_use), "are"));
                break;
            case KEY_PP_UPDATED:
                intent.putExtra("WebViewTitle", getString(R.string.header_privacy_policy));
                intent.putExtra("WebViewUrl", URLUtils.getPrivacyPolicyUrl(this));
                intent.putExtra("WebViewLoadingMsg", String.format(getString(R.string.help_webview_loading), getString(R.string.header_privacy_policy)));
                intent.putExtra("WebViewErrorMsg", String.format(this.getResources().getString(R.string.help_webview_error_message),
                        getString(R.string.header_privacy_policy), "is"));
                break;
        }


        // Slides the web view in from the right while this screen stays in place.
        HomeActivity.this.startActivity(intent, ActivityOptions.makeCustomAnimation(HomeActivity.this,
                R.anim.slide_from_right, R.anim.stay).toBundle());
    }

    /**
     * Opens a URL from a dynamic link with an empty title and generic messages; unlike
     * launchWebView, it sets loadUrlContent to true.
     */
    @Override
    public void launchWebViewFromDynamicLink(String url) {
        Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
        intent.putExtra("WebViewTitle", "");
        intent.putExtra("WebViewUrl", url);
        intent.putExtra("WebViewLoadingMsg", getString(R.string.web_view_loading));
        intent.putExtra("WebViewErrorMsg", getString(R.string.content_not_available));
        intent.putExtra("loadUrlContent", true);

        HomeActivity.this.startActivity(intent, ActivityOptions.makeCustomAnimation(HomeActivity.this,
                R.anim.slide_from_right, R.anim.stay).toBundle());
    }

    @Override
    public void launchSignInScreen() {
        NavigationUtils.launchSignInUpActivity(this);
    }

    /**
     * Results with code 105 go to whichever of StoresFragment or HomeFragment is in the container
     * and are dropped otherwise. For the settings code, notifications are checked again, since the
     * user may have enabled them there; if so the choice is logged and the prompt closed. Only
     * other codes reach super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 105) {
            if (getFragmentManager().findFragmentById(R.id.fragment_container) instanceof StoresFragment) {
                ((StoresFragment) (getFragmentManager().findFragmentById(R.id.fragment_container))).onActivityResult(requestCode, resultCode, data);
            } else if (getFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment) {
                ((HomeFragment) (getFragmentManager().findFragmentById(R.id.fragment_container))).onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == PUSH_NOTIFICATION_SETTINGS) {
            if (isNotificationsEnabled()) {
                logAllowNotifications(true);
                if (messageBoxDialog != null) {
                    messageBoxDialog.dismiss();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setBottomTabBarListener() {
        // Maps the tapped tab's tag to its screen; each screen replaces the container without a
        // back stack entry. An unknown tag leaves tabName empty, so nothing launches and
        // logTabSelected skips the event.
        mBottomTabBar.setOnTabSelectedListener(new SVTabBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, String tag) {
                String tabName = "";
                switch (tag) {
                    case TAB_WEEKLY_AD:
                        tabName = TAB_WEEKLY_AD;
                        launchWeeklyAdsView();
                        break;

                    case TAB_COUPONS:
                        tabName = TAB_COUPONS;
                        launchCouponsView();
                        break;

                    case TAB_REWARDS:
                        tabName = TAB_REWARDS;
                        launchRewardsScreen();
                        break;

                    case TAB_SHOP:
                        tabName = TAB_SHOP;
                        launchShopScreen(null);
                        break;

                    case TAB_CENTER:
                        tabName = TAB_HOME;
                        launchFragment(new HomeFragment(), false, HOME_SCREEN_FRAGMENT_TAG);
                        break;
                }

                logTabSelected(tabName);
            }
        });
    }

    /**
     * Logs a tabbar_click event with the tab name; logged-out users get an empty rewards number.
     */
    private void logTabSelected(String tab) {
        if (!TextUtils.isEmpty(tab)) {
            Bundle bundle = new Bundle();
            if (mAppPreferences.isLoggedIn()) {
                bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
            } else {
                bundle.putString("rewards_number", "");
            }

            bundle.putString("tabbar_option_name", tab);
            mFirebaseAnalytics.logEvent("tabbar_click", bundle);
        }
    }

    @Override
    public void setBottomBarData() {
        // Four labels but five icons per state. The home icon sits at index 2, white in both
        // states, and the other four icons follow the label order around it.
        String[] labelArray = {TAB_WEEKLY_AD, TAB_COUPONS, TAB_REWARDS, TAB_SHOP};
        Drawable weeklyAdIconDrawable = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_tab_weekly_ad, getResources().getColor(R.color.dark_middle_grey));
        Drawable couponsIconDrawable = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_tab_coupons, getResources().getColor(R.color.dark_middle_grey));
        Drawable homeIconDrawable = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_home, getResources().getColor(R.color.white));
        Drawable rewardsIconDrawable = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_tab_rewards, getResources().getColor(R.color.dark_middle_grey));
        Drawable shopIconDrawable = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_tab_shop, getResources().getColor(R.color.dark_middle_grey));

        Drawable weeklyAdActiveIcon = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_tab_weekly_ad, getResources().getColor(R.color.primary_color));
        Drawable couponsActiveIcon = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_tab_coupons, getResources().getColor(R.color.primary_color));
        Drawable homeActiveIcon = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_home, getResources().getColor(R.color.white));
        Drawable rewardsActiveIcon = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_tab_rewards, getResources().getColor(R.color.primary_color));
        Drawable shopActiveIcon = VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_tab_shop, getResources().getColor(R.color.primary_color));

        Drawable[] drawables = {weeklyAdIconDrawable, couponsIconDrawable, homeIconDrawable, rewardsIconDrawable, shopIconDrawable};
        Drawable[] activeDrawables = {weeklyAdActiveIcon, couponsActiveIcon, homeActiveIcon, rewardsActiveIcon, shopActiveIcon};
        mBottomTabBar.setTabsDataWithDrawables(labelArray, drawables, activeDrawables);
    }

    /**
     * Shows the stores loading message through the base class.
     */
    @Override
    public void showProgress() {
        showProgress(getResources().getString(R.string.loading_stores), false);
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    /**
     * Dismisses any prompt dialog so it does not outlive the activity window, then notifies the
     * presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageBoxDialog != null) {
            messageBoxDialog.dismiss();
        }
        mHomePresenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHomePresenter.onResume();
    }

    /**
     * With an empty back stack, the first Back only shows a toast and sets doubleBackPressed; a
     * second Back within 2000 ms exits through super. The delayed runnable then clears the flag.
     * Example: Back at 0 ms sets it, Back at 1500 ms exits, and a Back at 2500 ms would only set
     * it again.
     */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            /* fragment back stack is empty, exit on a second back press */
            if (doubleBackPressed) {
                super.onBackPressed();
                return;
            }
            doubleBackPressed = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackPressed = false;
                }
            }, 2000);
        } else {
            // When StoresFragment is on top, the tab bar is made visible again before the back
            // stack is popped.
            if (getFragmentManager().findFragmentById(R.id.fragment_container) instanceof StoresFragment) {
                mBottomTabBar.setVisibility(View.VISIBLE);
            }
            super.onBackPressed();
        }
    }

}
