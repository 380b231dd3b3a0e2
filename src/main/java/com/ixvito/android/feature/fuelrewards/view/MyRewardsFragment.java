/*
 * Runs the rewards screen: an app bar, a barcode toolbar, a two-tab strip, and a container that
 * swaps in child fragments for coupons, fuel rewards or card screens. Fields are injected in
 * onCreate and views are bound in onCreateView before the presenter is attached and asked to load,
 * so presenter callbacks such as initAppBar and setTabs find their views ready. The presenter
 * drives the screen through the MyRewardsView callbacks. The fragment turns those calls into
 * visibility changes and child transactions through launchFragment, which also passes the
 * associate-card remote flag to each child. Sign-in and sign-out events are posted to the UI
 * thread before they reach the presenter or the views.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.zxing.WriterException;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.fuelrewards.di.DaggerRewardsComponent;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsPresenter;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVRewardsToolbarB2C;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVFullScreenMessageB2C;
import com.ixvito.android.utils.BitmapStorageUtils;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVTabs;

import javax.inject.Inject;

public class MyRewardsFragment extends BaseFragment implements MyRewardsView {

    @BindView(R.id.app_bar)
    SVAppBarB2C mAppBar;

    @BindView(R.id.rewards_tool_bar)
    SVRewardsToolbarB2C mRewardsToolbar;

    @BindView(R.id.rewards_tabs)
    SVTabsB2C mRewardsTabs;

    @BindView(R.id.reward_container)
    FrameLayout mFragmentContainer;

    @BindView(R.id.full_screen_message)
    SVFullScreenMessageB2C fullScreenMessage;

    @BindView(R.id.tabs_layout)
    LinearLayout mTabsLayout;

    @Inject
    MyRewardsPresenter myRewardPresenter;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    AppPreferences mAppPreferences;

    @Inject
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Holds the last count passed to setTabs and is read back by getMyCouponsCount. It stays 0
     * until the first setTabs call.
     */
    private long mMyCouponsCount;

    /**
     * These positions match the order of the array built in setTabs: the coupons label at 0, then
     * the label from getSecondTabName at 1.
     */
    private final int TAB_COUPON_INDEX = 0;
    private final int TAB_FUEL_REWARDS_INDEX = 1;
    private final String mScreenName = "Rewards";

    /**
     * The first two are the values read under KEY_LAUNCH_FRAGMENT to choose the starting tab.
     * ASSOCIATE_CARD_ENABLED is used both as the remote config key and as the argument key handed
     * to every child fragment.
     */
    public static final String KEY_SAVED_COUPONS = "savedCoupons";
    public static final String KEY_FUEL_REWARDS = "fuelRewards";
    public static final String KEY_LAUNCH_FRAGMENT = "launchFragment";
    public static final String ASSOCIATE_CARD_ENABLED = "associate_card_enabled";

    /**
     * The empty default sends launchCurrentFragment to its default (coupons) branch. The value
     * must stay non-null, because a switch on a null String throws NullPointerException.
     */
    private String keyLaunchFragment = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to finish before the analytics call below and before onCreateView uses the
        // presenter. getActivity() must be non-null and its application must be an
        // ApplicationClass, or the cast fails.
        DaggerRewardsComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent()).build()
                .inject(this);
        // Logs the screen under the fixed name "Rewards" each time the fragment is created.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), mScreenName, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myRewardsView = inflater.inflate(R.layout.fragment_myrewards, container, false);
        // Binding must come before attachView and onFirstLoad, because presenter callbacks such as
        // initAppBar and setTabs dereference the bound view fields.
        ButterKnife.bind(this, myRewardsView);

        myRewardPresenter.attachView(this);
        myRewardPresenter.onFirstLoad();

        // keyLaunchFragment is set only here, after onFirstLoad. So the argument affects only the
        // setTabs calls that arrive after this point; earlier calls see the empty default.
        if (getArguments() != null && getArguments().containsKey(KEY_LAUNCH_FRAGMENT)) {
            keyLaunchFragment = getArguments().getString(KEY_LAUNCH_FRAGMENT);
        }

        return myRewardsView;
    }

    /**
     * Sets the title and the icons for the app bar for the my rewards screen
     *
     * @param title - the title text
     */
    @Override
    public void initAppBar(String title) {
        // The left icon is hidden and the right one shows a white account icon. That default is
        // then replaced by the cached profile picture when the login type equals "FACEBOOK"
        // (case-insensitive) and a bitmap is stored.
        mAppBar.getIconLeft().setVisibility(View.GONE);
        mAppBar.getIconRight().setVisibility(View.VISIBLE);
        mAppBar.getIconRight().getImageView().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_account, Color.WHITE));
        mAppBar.setHeaderText(title);

        // check if login type is facebook and profile pic is available, set it to app bar
        if ("FACEBOOK".equalsIgnoreCase(mAppPreferences.getLoginType()) && BitmapStorageUtils.getProfilePicBitmap() != null) {
            mAppBar.setProfilePicMode(true);
            mAppBar.getIconRight().getImageView().setImageBitmap(BitmapStorageUtils.getProfilePicBitmap());
        }
    }

    /**
     * Sets the barcode number on the rewards toolbar
     *
     * @param barCodeNumber - string to be passed for generating bar code
     */
    @Override
    public void initRewardsToolBar(String barCodeNumber) {
        // A WriterException from barcode encoding is only printed, so the screen keeps loading and
        // the toolbar is left without the new barcode.
        try {
            mRewardsToolbar.setBarcodeNumber(barCodeNumber);
        } catch (WriterException writerException) {
            writerException.printStackTrace();
        }
    }

    /**
     * Loads the profile bitmap at the top right of the app bar
     *
     * @param bitmap - profile bitmap
     */
    @Override
    public void loadProfileBitmap(final Bitmap bitmap) {
        // This acts only when the host is a HomeActivity, and it posts to the UI thread so it can
        // be called from a background thread. A null bitmap turns off profile-pic mode and
        // restores the white account icon, which is the same default that initAppBar sets.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null) {
                        mAppBar.setProfilePicMode(true);
                        mAppBar.getIconRight().getImageView().setImageBitmap(bitmap);
                    } else {
                        mAppBar.setProfilePicMode(false);
                        mAppBar.getIconRight().getImageView().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_account, Color.WHITE));
                    }
                }
            });
        }
    }

    /**
     * Sets the tabs for the Rewards toolbar
     *
     * @param myCouponsCount - long to be used in the text for my coupons tab
     */
    @Override
    public void setTabs(long myCouponsCount) {
        this.mMyCouponsCount = myCouponsCount;

        // The first label fills the rewards_tab_coupon format with the count as text; for example,
        // 3 becomes "3" in its placeholder. The second label comes from getSecondTabName and may
        // be empty. Every setTabs call then also reselects a tab and replaces the child fragment.
        mRewardsTabs.setTabs(new String[]{String.format(getString(R.string.rewards_tab_coupon), String.valueOf(myCouponsCount)), getSecondTabName()});
        launchCurrentFragment();
    }

    private void launchCurrentFragment() {
        // Only KEY_FUEL_REWARDS selects index 1 with FuelRewardFragment. KEY_SAVED_COUPONS and any
        // other value, including the empty default, select index 0 with MyCouponsFragment.
        switch (keyLaunchFragment) {
            case KEY_SAVED_COUPONS:
                mRewardsTabs.selectTab(TAB_COUPON_INDEX);
                launchFragment(new MyCouponsFragment());
                break;
            case KEY_FUEL_REWARDS:
                mRewardsTabs.selectTab(TAB_FUEL_REWARDS_INDEX);
                launchFragment(new FuelRewardFragment());
                break;
            default:
                mRewardsTabs.selectTab(TAB_COUPON_INDEX);
                launchFragment(new MyCouponsFragment());
        }
    }

    private String getSecondTabName() {
        // fuel_balance_enabled takes priority over carded_banner_enabled, and the label is "" when
        // both are false. The tab listener compares this label with string resources, so the text
        // chosen here decides what a tap on tab 1 does.
        String secondTab = "";
        if (mFirebaseRemoteConfig.getBoolean("fuel_balance_enabled")) {
            secondTab = getResources().getString(R.string.rewards_tab_fuel_rewards);
        } else if (mFirebaseRemoteConfig.getBoolean("carded_banner_enabled")) {
            secondTab = getResources().getString(R.string.my_rewards_card_tab);
        }
        return secondTab;
    }

    /**
     * Relabels only position 1. NoCardFragment calls this with add_rewards_card, so a later tap on
     * that tab reaches the AddCardFragment branch in initListeners.
     */
    public void setSecondTabText(String text) {
        mRewardsTabs.setSingleTabText(1, text);
    }

    /**
     * Launches the MyCoupons screen
     */
    @Override
    public void showCouponsScreen() {
        // Hides the tab strip and shows coupons directly, without changing which tab is selected.
        mRewardsTabs.setVisibility(View.GONE);
        launchFragment(new MyCouponsFragment());
    }

    /**
     * Returns number of coupons
     *
     * @return - returns number of coupons
     */
    public long getMyCouponsCount() {
        return mMyCouponsCount;
    }

    /**
     * Sets onclick listener for tabs and icon
     */
    @Override
    public void initListeners() {
        // Position 0 always opens coupons. Position 1 dispatches on the tab's current label: the
        // fuel label opens FuelRewardFragment, the card label is delegated to the presenter, and
        // the add-card label opens AddCardFragment. Any other label, including "", does nothing.
        mRewardsTabs.setOnTabSelectedListener(new SVTabs.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, String[] tabs) {
                switch (position) {
                    case TAB_COUPON_INDEX:
                        launchFragment(new MyCouponsFragment());
                        break;
                    case TAB_FUEL_REWARDS_INDEX:
                        if (tabs[position].equals(getResources().getString(R.string.rewards_tab_fuel_rewards))) {
                            launchFragment(new FuelRewardFragment());
                        } else if (tabs[position].equals(getResources().getString(R.string.my_rewards_card_tab))) {
                            myRewardPresenter.onRewardsTabClicked();
                        } else if (tabs[position].equals(getResources().getString(R.string.add_rewards_card))) {
                            launchFragment(new AddCardFragment());
                        }
                        break;
                }
            }
        });

        // The right app bar icon opens the account screen, but only while the fragment is
        // attached.
        mAppBar.getIconRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    NavigationUtils.launchMyAccountActivity(MyRewardsFragment.this);
                }
            }
        });
    }

    /**
     * Replaces the container of rewards screen with fragment passed
     *
     * @param fragment - fragment to be replaced
     */
    public void launchFragment(Fragment fragment) {

        // pass the associate card feature flag to the launched fragment
        // The flag is added to any arguments the caller set beforehand.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
        // The flag is read from remote config on each launch, so each child gets the value current
        // at that moment. It is added to any arguments the child already has.
        args.putBoolean(ASSOCIATE_CARD_ENABLED, mFirebaseRemoteConfig.getBoolean(ASSOCIATE_CARD_ENABLED));
        fragment.setArguments(args);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace removes whatever child is in reward_container, so only one child shows at a
        // time. No back stack entry is added, so Back does not return to the previous tab's
        // content.
        fragmentTransaction.replace(R.id.reward_container, fragment, null);
        // commitAllowingStateLoss does not throw IllegalStateException when called after
        // onSaveInstanceState, but such a transaction can be lost if the state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void showCouponsUnavailable() {
        showAlert(getString(R.string.coupons_unavailable));
    }

    @Override
    public void showProgress() {
        // Calls BaseFragment's showProgress overload with the loading_coupons text.
        showProgress(getString(R.string.loading_coupons));
    }

    @Override
    public void dismissProgress() {
        // Delegates unchanged to BaseFragment.
        super.dismissProgress();
    }

    @Override
    public void hideSignInScreen() {
        // Undoes showSignInScreen for the message, the toolbar and the tabs layout. The tab strip
        // itself is made visible only when the presenter's showTabs() returns true.
        fullScreenMessage.setVisibility(View.GONE);
        mRewardsToolbar.setVisibility(View.VISIBLE);
        mTabsLayout.setVisibility(View.VISIBLE);

        if (myRewardPresenter.showTabs()) {
            mRewardsTabs.setVisibility(View.VISIBLE);
        } else {
            mRewardsTabs.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSignInScreen() {
        fullScreenMessage.setVisibility(View.VISIBLE);
        mRewardsToolbar.setVisibility(View.GONE);
        mTabsLayout.setVisibility(View.GONE);
    }

    @Override
    public void setStackedImage() {
        // The cast requires the message's styled image to be an SVStyledImageB2C. The bottom layer
        // gets the fuel drawable in secondary_color and the top layer the not-signed-in drawable
        // in white, both scaled FIT_CENTER.
        SVStyledImageB2C styledImage = (SVStyledImageB2C) fullScreenMessage.getStyledImage();
        styledImage.setImageType(2);
        styledImage.setShowMasked(true);
        styledImage.getStackedImage().getBottomImageView().setBackground(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_fuel_1, getResources().getColor(R.color.secondary_color)));
        styledImage.getStackedImage().getTopImage().setBackground(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_not_signed_in_2, Color.WHITE));
        styledImage.getStackedImage().getBottomImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        styledImage.getStackedImage().getTopImage().setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void setSignInButtonClickListener() {
        // The sign-in button opens the sign-in/up screen with this fragment as the launching
        // context.
        fullScreenMessage.getTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.launchSignInUpActivity(MyRewardsFragment.this);
            }
        });
    }

    @Override
    public void onSignInEvent() {
        if (getActivity() != null) {
            // The presenter's reload is posted so its view updates run on the main thread whatever
            // thread sends the event. The event is dropped while the fragment is detached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myRewardPresenter.setLoggedInUserData();
                }
            });
        }
    }

    @Override
    public void onSignOutEvent() {
        if (getActivity() != null) {
            // Like onSignInEvent, this is posted to the UI thread and skipped while the fragment
            // is detached.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSignInScreen();
                }
            });
        }
    }

    @Override
    public void launchNoCardFragment() {
        // Both card screens go through launchFragment, so they also receive the associate-card
        // flag.
        launchFragment(new NoCardFragment());
    }

    @Override
    public void launchCardDetailsFragment() {
        launchFragment(new MyRewardCardFragment());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /* On a successful result for request 20, switch the bottom tab bar to the third tab */
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            // The cast requires a HomeActivity host. This step runs only for request code 20 with
            // RESULT_OK.
            HomeActivity homeActivity = (HomeActivity) getActivity();
            homeActivity.getBottomTabBar().selectTab(2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's cleanup runs after the fragment's own super.onDestroy.
        myRewardPresenter.onDestroy();
    }
}
