/*
 * Hosts the weekly ad screen: it injects its presenter in onCreate, then in onCreateView binds
 * views, reads the merchant id, access token and an optional weeklyAdId argument, attaches itself
 * to the presenter and starts the first load and event subscription. The WeeklyAdView methods it
 * implements set up the app bar, toolbar data, the flyer child fragment and the select-store
 * state. Toolbar taps toggle publications and stores overlays that are added over the flyer in the
 * same frame and pushed on the child back stack. Picking an item in an overlay closes it and
 * passes the choice to the presenter.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.stores.view.StoresFragment;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.feature.weeklyad.di.DaggerWeeklyAdComponent;
import com.ixvito.android.feature.weeklyad.presenter.WeeklyAdPresenter;
import com.ixvito.android.feature.weeklyad.webservice.response.Publication;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVTabBarB2C;
import com.ixvito.android.svchemistry.molecules.SVWeeklyAdToolBarB2C;
import com.ixvito.android.utils.BitmapStorageUtils;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVStyledImage;
import com.ixvito.svclibrary.molecules.SVWeeklyAdToolBar;

import javax.inject.Inject;

public class WeeklyAdFragment extends BaseFragment implements WeeklyAdView,
        StoresFragment.OnStoreSelectedListener, PublicationsFragment.OnAdSelectedListener {

    /**
     * These strings serve as child fragment tags and also as back-stack entry names, which
     * closeScreen pops by.
     */
    public static final String PUBLICATIONS_FRAGMENT = "PUBLICATIONS_FRAGMENT";
    public static final String STORES_FRAGMENT = "STORE_FRAGMENT";
    public static final String FLYER_FRAGMENT = "FLYER_FRAGMENT";

    /**
     * Argument key for the ad id; the value goes to onFirstLoad and, after a store is chosen, to
     * launchWeeklyAdDeepLink, and stays null when absent.
     */
    public static final String WEEKLY_AD_ID_EXTRA = "weeklyAdId";

    @BindView(R.id.app_bar)
    SVAppBarB2C mAppBar;
    @BindView(R.id.weekly_ad_tool_bar)
    SVWeeklyAdToolBarB2C mWeeklyAdToolBar;

    @BindView(R.id.no_store)
    LinearLayout noStoreLayout;

    @Inject
    WeeklyAdPresenter mWeeklyAdPresenter;
    @Inject
    AppPreferences mAppPreferences;

    @Inject
    RxBus rxBus;

    private String weeklyAdId = null;

    private String selectedStoreName;
    private String selectedAdName;

    /**
     * Set only through setToolBarData; together with mMultipleAds they decide the toolbar layout
     * in setToolbar and whether showAppBarAndToolBar makes the toolbar visible.
     */
    private boolean mMultipleStores;
    private boolean mMultipleAds;
    /**
     * True while the matching overlay is on the back stack; clickListener reads these flags to
     * decide between opening and closing.
     */
    private boolean mStoresScreenShown;
    private boolean mPublicationsScreenShown;
    /**
     * Hold the overlay instance that is open so that closeScreen can pop its back-stack entry by
     * tag.
     */
    private Fragment publicationsFragment;
    private Fragment storesFragment;
    private SVTabBarB2C mBottomTabBar;

    private SVStyledImage mAccountIcon;

    private String merchantId;
    private String accessToken;

    /**
     * Injection has to happen here, before onCreateView uses the presenter; the host activity's
     * application must be an ApplicationClass or the cast throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerWeeklyAdComponent
                .builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weekly_ad, container, false);
        ButterKnife.bind(this, view);

        merchantId = getString(R.string.wishabi_banner_identifier);
        accessToken = getString(R.string.wishabi_access_token);

        // The host must be a HomeActivity; its bottom tab bar is hidden while an overlay is open
        // and shown again when it closes.
        mBottomTabBar = ((HomeActivity) getActivity()).getBottomTabBar();

        Bundle arguments = getArguments();
        if (arguments != null) {
            weeklyAdId = arguments.getString(WEEKLY_AD_ID_EXTRA, null);
        }

        // The view is attached before onFirstLoad, so the presenter has a view to call back into
        // during the load.
        mWeeklyAdPresenter.attachView(this);

        mWeeklyAdPresenter.onFirstLoad(merchantId, accessToken, weeklyAdId);
        mWeeklyAdPresenter.catchLocalInEvent(rxBus);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        mWeeklyAdPresenter.onResume();
    }

    /**
     * Assigns mAccountIcon, which setAccountClickListener dereferences, so this must run before
     * that method.
     */
    @Override
    public void initAppBar() {
        mAppBar.getHeaderTextView().setText(R.string.title_weekly_ad);
        mAccountIcon = mAppBar.getIconRight();
        mAccountIcon.getImageView().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_account, getResources().getColor(R.color.white)));

        // Check if user is facebook login, then set profile image to appBar
        if ("FACEBOOK".equalsIgnoreCase(mAppPreferences.getLoginType())
                && BitmapStorageUtils.getProfilePicBitmap() != null) {
            mAppBar.setProfilePicMode(true);
            mAppBar.getIconRight().getImageView().setImageBitmap(BitmapStorageUtils.getProfilePicBitmap());
        }
    }

    /**
     * Work is posted to the UI thread, so callers may be on another thread; nothing happens when
     * the fragment is detached or hosted elsewhere, and a null bitmap restores the white account
     * icon.
     */
    @Override
    public void setProfileBitmap(final Bitmap bitmap) {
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

    @Override
    public void setAccountClickListener() {
        mAccountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.launchMyAccountActivity(WeeklyAdFragment.this);
            }
        });
    }

    @Override
    public void showProgress() {
        super.showProgress(getResources().getString(R.string.loading_weekly_ads));
    }

    @Override
    public void initToolBarListeners() {
        mWeeklyAdToolBar.setWeeklyAdToolBarClickListener(clickListener);
    }


    /**
     * While the stores overlay is open, onSecondViewClick closes it and redraws the toolbar; if it
     * were closed, the same call would open it instead.
     */
    @Override
    public void onStoreSelected(Store store) {
        clickListener.onSecondViewClick();
        selectedStoreName = store.name;
        mWeeklyAdPresenter.onStoreSelected(merchantId, accessToken);
    }

    @Override
    public void onAdSelected(Publication publication) {
        // Same toggle for the publications overlay, closing it when open; the ad is then loaded by
        // id with the access token and name.
        clickListener.onFirstViewClick();
        selectedAdName = publication.name;
        mWeeklyAdPresenter.getProducts(publication.id,
                getString(R.string.wishabi_access_token), publication.name);
    }

    @Override
    public void showWeeklyAdUnavialable() {
        showAlert(getString(R.string.weekly_ads_unavailable));
    }

    /**
     * replace removes every fragment in weekly_ad_frame, overlays included, before adding the
     * flyer; commitAllowingStateLoss lets the commit go through even after the state has been
     * saved, without throwing.
     */
    @Override
    public void launchFlyerFragment(long pubId) {
        mWeeklyAdToolBar.setVisibility(View.VISIBLE);
        noStoreLayout.setVisibility(View.GONE);
        setToolbar();
        Fragment flyerFragment = new FlyerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("publication_id", pubId);
        flyerFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();

        fragmentTransaction.replace(R.id.weekly_ad_frame,
                flyerFragment, FLYER_FRAGMENT);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void setToolBarData(boolean mMultipleAds, boolean mMultipleStores,
                               String selectedAdName, String selectedStoreName) {
        this.mMultipleAds = mMultipleAds;
        this.mMultipleStores = mMultipleStores;
        this.selectedAdName = selectedAdName;
        this.selectedStoreName = selectedStoreName;
    }

    /**
     * Only a FlyerFragment found in the frame is removed; any other fragment there is left in
     * place.
     */
    @Override
    public void showSelectStoreScreen() {
        mWeeklyAdToolBar.setVisibility(View.GONE);
        noStoreLayout.setVisibility(View.VISIBLE);
        Fragment flyerFragment = getChildFragmentManager().findFragmentById(R.id.weekly_ad_frame);
        if (flyerFragment instanceof FlyerFragment) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager()
                    .beginTransaction();
            fragmentTransaction.remove(flyerFragment);
            fragmentTransaction.commit();
        }
    }

    @OnClick(R.id.button_select_store)
    @Override
    public void onSelectStoreClick() {
        // Request code 10 is the one onActivityResult handles by reopening the weekly ad deep
        // link.
        NavigationUtils.launchSelectStoreActivity(this, 10);
    }

    /**
     * Each handler toggles its overlay. When it is open, the handler pops it, clears the flag and
     * rebuilds the toolbar; when it is closed, it creates a fresh fragment, adds it and sets the
     * toolbar option. Example: with both multiple flags true, the first tap opens publications
     * with option 0, and a second tap closes it so setToolbar restores option 2 with both names.
     */
    SVWeeklyAdToolBar.OnWeeklyAdToolBarClickListener clickListener =
            new SVWeeklyAdToolBar.OnWeeklyAdToolBarClickListener() {
                @Override
                public void onFirstViewClick() {
                    if (mPublicationsScreenShown) {
                        closeScreen(publicationsFragment);
                        mPublicationsScreenShown = false;
                        setToolbar();
                    } else {
                        publicationsFragment = new PublicationsFragment();
                        showScreen(publicationsFragment, PUBLICATIONS_FRAGMENT);
                        mPublicationsScreenShown = true;
                        mWeeklyAdToolBar.setToolBarViewOptions(0);
                    }
                }

                @Override
                public void onSecondViewClick() {
                    if (mStoresScreenShown) {
                        closeScreen(storesFragment);
                        mStoresScreenShown = false;
                        setToolbar();
                    } else {
                        // Marks the stores screen as launched from the toolbar through the
                        // LAUNCHED_FROM argument.
                        storesFragment = new StoresFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("LAUNCHED_FROM", "TOOL_BAR");
                        storesFragment.setArguments(bundle);
                        showScreen(storesFragment, STORES_FRAGMENT);
                        mStoresScreenShown = true;
                        mWeeklyAdToolBar.setToolBarViewOptions(1);
                    }
                }
            };

    /**
     * Chooses option 2 with both names when there are several ads and several stores, 1 with the
     * store name for stores only, and 0 with the ad name for ads only. Otherwise it hides the
     * toolbar, and nothing here shows it again; launchFlyerFragment sets it visible first, so this
     * call decides the final state.
     */
    public void setToolbar() {
        if (mMultipleAds && mMultipleStores) {
            mWeeklyAdToolBar.setToolBarViewOptions(2);
            mWeeklyAdToolBar.setAdNameText(selectedAdName);
            mWeeklyAdToolBar.setStoreNameText(selectedStoreName);
        } else if (!mMultipleAds && mMultipleStores) {
            mWeeklyAdToolBar.setToolBarViewOptions(1);
            mWeeklyAdToolBar.setStoreNameText(selectedStoreName);
        } else if (mMultipleAds && !mMultipleStores) {
            mWeeklyAdToolBar.setToolBarViewOptions(0);
            mWeeklyAdToolBar.setAdNameText(selectedAdName);
        } else {
            mWeeklyAdToolBar.setVisibility(View.GONE);
        }
    }

    /**
     * The overlay is added rather than replaced, so the flyer stays underneath; the tag doubles as
     * the back-stack name that closeScreen pops.
     */
    private void showScreen(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        fragmentTransaction.setCustomAnimations(R.animator.in_from_top,
                R.animator.in_from_top, R.animator.out_to_top, R.animator.out_to_top);
        fragmentTransaction.add(R.id.weekly_ad_frame, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
        mBottomTabBar.setVisibility(View.GONE);
    }

    /**
     * POP_BACK_STACK_INCLUSIVE pops the named entry and everything above it; the pop runs
     * asynchronously, after this method returns. The fragment must be non-null, which holds
     * because callers only close after the matching flag was set alongside the field.
     */
    private void closeScreen(Fragment fragment) {
        getChildFragmentManager().popBackStack(fragment.getTag(),
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        mBottomTabBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public void hideAppBarAndToolBar() {
        mAppBar.setVisibility(View.GONE);
        mWeeklyAdToolBar.setVisibility(View.GONE);
    }

    /**
     * The toolbar is restored only when there are several ads or several stores, matching the case
     * in which setToolbar hides it.
     */
    public void showAppBarAndToolBar() {
        mAppBar.setVisibility(View.VISIBLE);
        if (mMultipleAds || mMultipleStores) {
            mWeeklyAdToolBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for code 20 selects bottom tab 2, and one for code 10 reopens the
        // weekly ad deep link with weeklyAdId, which may be null; any other result goes to the
        // superclass.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            ((HomeActivity) getActivity()).getBottomTabBar().selectTab(2);
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null && getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).launchWeeklyAdDeepLink(weeklyAdId);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onDestroy() {
        // Dismisses any progress dialog still showing and lets the presenter release its
        // resources.
        super.onDestroy();
        dismissProgress();
        mWeeklyAdPresenter.onDestroy();
    }
}
