/*
 * Builds and drives the app's home screen as the view half of a presenter pair. onCreate injects
 * the dependencies through Dagger. onCreateView then binds the widgets with ButterKnife, attaches
 * this fragment to HomeFragmentPresenter and asks it for a first load with the carousel URL. The
 * HomeFragmentView methods fill the app bar, banner, image and coupon carousels and
 * personalization widget, or navigate elsewhere, while clicks from the adapters and widgets go
 * back to the presenter or to analytics. The image carousel's layoutManager field is shared by its
 * scroll listener and by a Timer task that auto-advances it; onStart creates the timer and onStop
 * cancels it.
 */
package com.ixvito.android.feature.home.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsFragment;
import com.ixvito.android.feature.home.di.DaggerHomeComponent;
import com.ixvito.android.feature.home.presenter.HomeFragmentPresenter;
import com.ixvito.android.feature.home.webservice.imagecarousel.CarouselImageItem;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVPersonalizationWidgetB2C;
import com.ixvito.android.utils.BitmapStorageUtils;
import com.ixvito.android.utils.LocationHelper;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.URLUtils;
import com.ixvito.android.utils.Utils;
import com.ixvito.android.utils.VectorColorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Besides the presenter's view contract, this class receives item clicks from the coupon adapter
 * through onCouponMiniClick and from the image carousel adapter through onCarouselImageClicked.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentView,
        CouponMiniAdapter.CouponMiniListener, ImageCarouselAdapter.CarouselListener {

    @BindView(R.id.app_bar)
    SVAppBarB2C appBar;

    @BindView(R.id.promotion_banner)
    SVImageViewB2C promotionBanner;

    @BindView(R.id.coupon_recycler_view)
    RecyclerView couponRecyclerView;

    @BindView(R.id.image_recycler_view)
    RecyclerView imageRecyclerView;

    @BindView(R.id.personalization_widget)
    SVPersonalizationWidgetB2C personalizationWidget;

    @BindView(R.id.loading_text)
    TextView loadingText;

    /**
     * Spacer whose height is kept at 80 percent of the image carousel height, both in
     * setViewParams and in adjustImageCarouselHeight.
     */
    @BindView(R.id.dummy_view)
    View dummyView;

    @Inject
    LocationHelper mLocationHelper;
    @Inject
    AppPreferences mAppPreferences;
    @Inject
    HomeFragmentPresenter mHomeFragmentPresenter;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Screen width in pixels, set in setViewParams and read again by adjustImageCarouselHeight, so
     * setViewParams must run before any height adjustment.
     */
    private float screenWidth;
    private CouponMiniAdapter couponMiniAdapter;
    private ImageCarouselAdapter imageCarouselAdapter;
    /**
     * Display density in pixels per dp, read in onCreateView and used by setLayoutDimensions to
     * turn the coupon list height into dp.
     */
    private float density;
    /**
     * Replaced on every onStart by setAutoScroll and cancelled in onStop, so the carousel only
     * auto-advances while the fragment is started.
     */
    private Timer timer;
    private TimerTask task;
    /**
     * Built lazily by setPromotionalBanner with a failure-logging listener, reused on later calls,
     * and shut down and cleared in onDestroy.
     */
    private Picasso promoPicasso;
    /**
     * Layout manager of the image carousel only; setCouponCarousel declares a local variable of
     * the same name for the coupon list, which leaves this field untouched.
     */
    private LinearLayoutManager layoutManager;

    private static final String mScreenName = "Home";
    /**
     * The two keys that setCouponsErrorMessage recognises when choosing the coupon error text.
     */
    public static final String KEY_NO_COUPONS = "noCouponsForStore";
    public static final String KEY_ERROR_LOADING_COUPONS = "errorLoadingCoupons";
    private static final String TAG = "HomeFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        density  = getActivity().getResources().getDisplayMetrics().density;

        mFirebaseAnalytics.setCurrentScreen(getActivity(), mScreenName, null);
        // The presenter gets this view before onFirstLoad runs, so any view calls made during the
        // first load have a target.
        mHomeFragmentPresenter.onAttach(this);
        mHomeFragmentPresenter.onFirstLoad(URLUtils.getCarouselUrl(getActivity()));

        return rootView;
    }

    @Override
    public void setViewParams() {
        screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        // Height is four ninths of the screen width; a 1080 px wide screen gives 1080 / 9 * 4 =
        // 480 px for the carousel and 384 px for the spacer below.
        float imageRecyclerHeight = (screenWidth/9)*4f;
        RelativeLayout.LayoutParams imageRecyclerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int)imageRecyclerHeight);
        imageRecyclerView.setLayoutParams(imageRecyclerParams);

        LinearLayout.LayoutParams dummyViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)(imageRecyclerHeight * 0.8));
        dummyView.setLayoutParams(dummyViewParams);
    }

    @Override
    public void setAppBar() {
        appBar.setCentralImageEnabled(true);
        appBar.getHeaderImageView().setImageResource(R.drawable.ic_img_logo);
        // The white account icon is set first, so it stays as the fallback whenever the profile
        // picture branch below is skipped.
        appBar.getIconRight().getImageView().setImageDrawable(
                VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_account, Color.WHITE));

        // Calling equalsIgnoreCase on the literal keeps a null login type from throwing. The
        // picture is used only for a Facebook login that also has a cached bitmap.
        if("FACEBOOK".equalsIgnoreCase(mAppPreferences.getLoginType())
                && BitmapStorageUtils.getProfilePicBitmap() != null) {
            appBar.setProfilePicMode(true);
            appBar.getIconRight().getImageView().setImageBitmap(BitmapStorageUtils.getProfilePicBitmap());
        }
    }

    @Override
    public void loadProfileBitmap(final Bitmap bitmap) {
        // Works only while attached to a HomeActivity. The change is posted to the UI thread so
        // callers on any thread can use it, and a null bitmap restores the default account icon.
        if(getActivity() != null && getActivity() instanceof HomeActivity) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(bitmap != null) {
                        appBar.setProfilePicMode(true);
                        appBar.getIconRight().getImageView().setImageBitmap(bitmap);
                    } else {
                        appBar.setProfilePicMode(false);
                        appBar.getIconRight().getImageView().setImageDrawable(
                                VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_account, Color.WHITE));
                    }
                }
            });
        }
    }

    @Override
    public void showStoreProgress() {
        showProgress(getResources().getString(R.string.loading_stores),false);
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void setPromotionalBanner() {
        // The custom Picasso instance is created once per fragment lifetime, so repeated banner
        // loads share its listener and cache.
        if(promoPicasso == null) {
            Picasso.Builder builder = new Picasso.Builder(getActivity());
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    Log.e(TAG, "Failed to load promotional banner: "+ exception);
                }
            });
            promoPicasso = builder.build();
        }
        // FIT_XY stretches the banner to fill the view's bounds exactly, ignoring the image's
        // aspect ratio.
        promotionBanner.setScaleType(ImageView.ScaleType.FIT_XY);
        // The bundled top-banner drawable shows until the remote image arrives; a failure is
        // logged both by the builder's listener and by this callback.
        promoPicasso.load(URLUtils.getPromotionalBannerUrl(getActivity()))
                .placeholder(R.drawable.img_top_banner)
                .into(promotionBanner, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "promotional banner load success");
                    }
                    @Override
                    public void onError() {
                        Log.e(TAG, "promotional banner load failure");
                    }
                });
    }

    @Override
    public void setAccountIconClickListener() {
        appBar.getIconRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a click that arrives after the fragment has detached, where
                // getActivity returns null.
                if(getActivity() != null) {
                    logMyAccountClicked();
                    NavigationUtils.launchMyAccountActivity(HomeFragment.this);
                }
            }
        });
    }

    private void logMyAccountClicked() {
        Bundle data = new Bundle();
        // Logged-out users still send the rewards_number key, with an empty value, so the event
        // always has the same parameters.
        if(mAppPreferences.isLoggedIn()) {
            data.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        } else {
            data.putString("rewards_number", "");
        }
        mFirebaseAnalytics.logEvent("myaccount_click", data);
    }

    @Override
    public void setImageCarousel() {
        imageCarouselAdapter = new ImageCarouselAdapter(this, getActivity());
        imageRecyclerView.setAdapter(imageCarouselAdapter);

        // PagerSnapHelper makes each fling settle on exactly one slide, so the horizontal list
        // behaves like a pager.
        SnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(imageRecyclerView);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        imageRecyclerView.setLayoutManager(layoutManager);

        // Three bundled drawables act as placeholder slides. They are passed with clicks disabled
        // until setImageCarouselData is called again with real items.
        List<CarouselImageItem> items = new ArrayList<>();
        CarouselImageItem item1 = new CarouselImageItem();
        item1.setResId(R.drawable.img_carousel_default_1);
        CarouselImageItem item2 = new CarouselImageItem();
        item2.setResId(R.drawable.img_carousel_default_2);
        CarouselImageItem item3 = new CarouselImageItem();
        item3.setResId(R.drawable.img_carousel_default_3);
        items.add(item1);
        items.add(item2);
        items.add(item3);

        setImageCarouselData(items, false);
        setScrollListener();
    }

    @Override
    public void setImageCarouselData(List<CarouselImageItem> items, boolean enableClick) {
        imageCarouselAdapter.setData(items);
        imageCarouselAdapter.setEnableClick(enableClick);
        imageCarouselAdapter.notifyDataSetChanged();
        // Starts the list at the middle position itemCount / 2 - 1 (for example 4 when the adapter
        // reports 10 items), leaving room to scroll both ways before the scroll listener recentres
        // it.
        imageRecyclerView.scrollToPosition(imageCarouselAdapter.getItemCount()/2 - 1);
        setScrollListener();
    }

    /**
     * Emulates an endless carousel. Each scroll reads the current position, preferring the last
     * fully visible item, then the last partly visible one, then 0. When that position is the
     * first or last item, the list jumps to itemCount / 2 - 1 and smoothly scrolls one step to
     * itemCount / 2. With 10 items, reaching position 9 jumps to 4 and then glides to 5, so the
     * user never meets an edge.
     */
    private void setScrollListener() {
        imageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int currentPosition;
                if(layoutManager.findLastCompletelyVisibleItemPosition() != -1) {
                    currentPosition =  layoutManager.findLastCompletelyVisibleItemPosition();
                } else if(layoutManager.findLastVisibleItemPosition() != -1) {
                    currentPosition =  layoutManager.findLastVisibleItemPosition();
                } else {
                    currentPosition = 0;
                }

                int itemCount = layoutManager.getItemCount();
                if(currentPosition == (itemCount-1) || currentPosition == 0) {
                    imageRecyclerView.scrollToPosition((itemCount/2) - 1);
                    imageRecyclerView.smoothScrollToPosition(itemCount/2);
                }
            }
        });
    }

    private void setAutoScroll() {
        // The task runs on the Timer's own thread and posts the scroll to the UI thread. Every
        // exception is caught because one that escapes a TimerTask ends the Timer thread and
        // stops all later runs.
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    final Activity activity = getActivity();
                    // The fragment may be detached by the time the timer fires; a null activity
                    // means there is no UI thread to post to, so this run is skipped.
                    if(activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An empty list is skipped. Otherwise the carousel advances one
                                // past the last fully or partly visible slide, and reaching the
                                // end triggers the scroll listener's recentring.
                                if(layoutManager.getItemCount() > 0) {
                                    if (layoutManager.findLastCompletelyVisibleItemPosition() != -1) {
                                        imageRecyclerView.smoothScrollToPosition(
                                                layoutManager.findLastCompletelyVisibleItemPosition() + 1);
                                    } else if (layoutManager.findLastVisibleItemPosition() != -1) {
                                        imageRecyclerView.smoothScrollToPosition(
                                                layoutManager.findLastVisibleItemPosition() + 1);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // A cancelled Timer cannot be rescheduled, so any previous timer is stopped and a new one
        // is created, leaving at most one running. The first advance comes after 200 ms and then
        // every 4000 ms.
        if(timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(task, 200, 4000);
    }

    @Override
    public void setCouponCarousel() {
        // The adapter is created before setLayoutDimensions runs, because that method and its
        // posted runnable both call into couponMiniAdapter.
        couponMiniAdapter = new CouponMiniAdapter(getActivity(), this);
        couponRecyclerView.setAdapter(couponMiniAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        couponRecyclerView.setLayoutManager(layoutManager);

        setLayoutDimensions();
    }

    @Override
    public void setCouponCarouselData(List<Coupon> list) {
        // Appends to the caller's list rather than a copy, so the list must be mutable (an
        // unmodifiable list throws UnsupportedOperationException), and each call with the same
        // list adds another empty Coupon.
        list.add(new Coupon()); // empty trailing item for the adapter
        couponMiniAdapter.setData(list);
        couponMiniAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPersonalizationWidgetType(int type) {
        personalizationWidget.setLayoutType(type);
    }

    @Override
    public void setRewardsWidgetType(int type) {
        personalizationWidget.getRewardsWidget().setLayoutType(type);
    }

    @Override
    public void setFuelRewardsData(String fuelBalance) {
        // Layout type 0 marks the rewards widget as showing fuel rewards, which is what its click
        // listener checks before opening the fuel rewards tab.
        personalizationWidget.getRewardsWidget().setLayoutType(0);
        personalizationWidget.getRewardsWidget().setContentText(Utils.formatFuelBalance(fuelBalance));
    }

    @Override
    public void setRewardsWidgetDataFailed() {
        // Changes the layout type of the whole personalization widget, not of its rewards widget
        // as the other rewards setters do.
        personalizationWidget.setLayoutType(1);
    }

    @Override
    public void setRewardsWidgetLoadingMode(boolean loadingMode) {
        personalizationWidget.getRewardsWidget().setLoadingMode(loadingMode);
    }

    @Override
    public void setSavedCouponsData(int savedCoupons) {
        // Layout type 1 marks the rewards widget as showing saved coupons, the second case checked
        // by setRewardsWidgetClickListener.
        personalizationWidget.getRewardsWidget().setLayoutType(1);
        personalizationWidget.getRewardsWidget().setContentText(String.valueOf(savedCoupons));
    }

    @Override
    public void setLayoutDimensions() {
        // The height check is posted because the view has no measured height until layout has run.
        // The posted runnable picks a coupon card type from the list's height in dp: 170 or more
        // gives 4, 130 to below 170 gives 3, 129 to below 130 gives 6, and 80 to below 129 gives
        // 5. Below 80 it also shrinks the image carousel by the shortfall; for example 150 px at
        // density 2 is 75 dp, so 5 is passed to adjustImageCarouselHeight.
        couponRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                float heightDP = couponRecyclerView.getHeight()/density;
                if(heightDP >= 170) {
                    couponMiniAdapter.setCouponType(4);
                } else if(heightDP >= 130) {
                    couponMiniAdapter.setCouponType(3);
                } else if(heightDP >= 129) {
                    couponMiniAdapter.setCouponType(6);
                } else if(heightDP >= 80) {
                    couponMiniAdapter.setCouponType(5);
                } else {
                    adjustImageCarouselHeight(80 - heightDP);
                    couponMiniAdapter.setCouponType(5);
                }
                couponMiniAdapter.notifyDataSetChanged();
            }
        });
        // Refreshes at once with the current card type; the posted runnable refreshes again after
        // it picks the final type.
        couponMiniAdapter.notifyDataSetChanged();
    }

    private void adjustImageCarouselHeight(float reduceHeight) {
        // Starts from the full four-ninths width height instead of the current height, so repeated
        // calls replace the reduction rather than adding to it.
        float newHeight =  (screenWidth/9)*4f - reduceHeight;
        RelativeLayout.LayoutParams imageRecyclerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int)newHeight);
        imageRecyclerView.setLayoutParams(imageRecyclerParams);

        LinearLayout.LayoutParams dummyViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)(newHeight * 0.8));
        dummyView.setLayoutParams(dummyViewParams);
    }

    @Override
    public void setRewardsWidgetClickListener() {
        personalizationWidget.getRewardsWidget().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The widget's current layout type decides where the click goes: 0 opens fuel
                // rewards, 1 opens saved coupons, and any other type does nothing.
                if(personalizationWidget.getRewardsWidget().getLayoutType() == 0){
                    logFuelRewardsClicked();
                    launchRewardsFragment("fuelRewards");
                } else if (personalizationWidget.getRewardsWidget().getLayoutType() == 1) {
                    logMySavedCouponsClicked();
                    launchRewardsFragment("savedCoupons");
                }
            }
        });
    }

    private void launchRewardsFragment(String launchFragment) {
        // When hosted by HomeActivity, bottom tab 3 is selected with false as its second argument.
        // Whatever the host, MyRewardsFragment then replaces the contents of fragment_container
        // under the tag RewardScreen, with launchFragment telling it which section to open.
        if(getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity)getActivity()).getBottomTabBar().selectTab(3, false);
        }
        Fragment fuel_frag = new MyRewardsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("launchFragment", launchFragment);
        fuel_frag.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fuel_frag, "RewardScreen");
        transaction.commit();
    }

    private void logFuelRewardsClicked() {
        Bundle data = new Bundle();
        // Unlike the other click events, this one and mysaved_coupons_click leave out
        // rewards_number entirely when the user is logged out.
        if(mAppPreferences.isLoggedIn()) {
            data.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        }
        mFirebaseAnalytics.logEvent("myfuel_rewards_click", data);
    }

    private void logMySavedCouponsClicked() {
        Bundle data = new Bundle();
        if(mAppPreferences.isLoggedIn()) {
            data.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        }
        mFirebaseAnalytics.logEvent("mysaved_coupons_click", data);
    }

    @Override
    public void setStoreData(String storeDetails) {
        personalizationWidget.getStoreWidget().setStoreText(storeDetails);
    }

    @Override
    public void setNoStoreSet() {
        personalizationWidget.getStoreWidget().setStoreText(getString(R.string.no_store_selected));
    }

    @Override
    public void setStoreWidgetClickListener() {
        personalizationWidget.getStoreWidget().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeFragmentPresenter.onStoreWidgetClicked();
            }
        });
    }

    @Override
    public void logCarouselSlideClicked(CarouselImageItem item, int position) {
        Bundle data = new Bundle();
        if(mAppPreferences.isLoggedIn()) {
            data.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        } else {
            data.putString("rewards_number", "");
        }
        // The slide position is sent as text prefixed with image, so position 2 is logged as
        // image2.
        data.putString("slide_name", item.getJcrTitle());
        data.putString("slide_position", "image"+position);
        mFirebaseAnalytics.logEvent("carousel_slide_click", data);
    }

    @Override
    public void setSignInClickListener() {
        personalizationWidget.getPrimaryButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.launchSignInUpActivity(HomeFragment.this);
            }
        });
    }

    @Override
    public void setLoadingCouponsMode() {
        loadingText.setText(getString(R.string.loading_coupons));
        loadingText.setVisibility(View.VISIBLE);
        setCouponsLoading(true);
    }

    @Override
    public void reSetLoadingCouponsMode() {
        loadingText.setVisibility(View.GONE);
        setCouponsLoading(false);
    }

    @Override
    public void setCouponsErrorMessage(String key) {
        // A switch on a String throws NullPointerException for a null key, and any key other than
        // the two constants leaves the current loading text unchanged.
        switch (key) {
            case KEY_NO_COUPONS:
                loadingText.setText(R.string.coupons_not_available_for_store);
                break;
            case KEY_ERROR_LOADING_COUPONS:
                loadingText.setText(R.string.coupons_unavailable);
                break;
        }
    }

    @Override
    public void launchStoreDetails(String storeId) {
        NavigationUtils.launchCouponDetailsActivity(this, storeId);
    }

    private void setCouponsLoading(boolean loading) {
        // Both the loading flag and the refresh go to the same adapter, so setCouponCarousel must
        // have created it before either loading-mode method is called.
        couponMiniAdapter.setLoadingMode(loading);
        couponMiniAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCouponMiniClick(Coupon coupon, int couponType, int couponPosition) {
        mHomeFragmentPresenter.onCouponClick(
                coupon, couponType, couponPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's resume work also runs from onEventReceived, so it must cope with being
        // called more than once while the fragment is resumed.
        mHomeFragmentPresenter.onResume();
    }

    @Override
    public void launchCouponDetails(Coupon coupon) {
        NavigationUtils.launchCouponDetailsActivity(this, coupon);
    }

    @Override
    public void launchCoupons() {
        if(getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity)getActivity()).getBottomTabBar().selectTab(1);
        }
    }

    @Override
    public void onEventReceived() {
        // Reruns the presenter's resume handling on the UI thread, so the event can come from a
        // background thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHomeFragmentPresenter.onResume();
            }
        });
    }

    @Override
    public void launchSelectStoreActivity() {
        NavigationUtils.launchSelectStoreActivity(this, 12);
    }

    @Override
    public void launchWeeklyAds(String deepLink) {
        if(getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity)getActivity()).getBottomTabBar().selectTab(0);
        }
    }

    @Override
    public void launchWebView(String url) {
        if(getActivity() != null) {
            // Opens WebViewActivity with an empty title, the URL, loading and error messages, and
            // loadUrlContent set to true, sliding in from the right over a stationary screen.
            Intent i = new Intent(getActivity(), WebViewActivity.class);
            i.putExtra("WebViewTitle", "");
            i.putExtra("WebViewUrl", url);
            i.putExtra("WebViewLoadingMsg", getString(R.string.web_view_loading));
            i.putExtra("WebViewErrorMsg", getString(R.string.content_not_available));
            i.putExtra("loadUrlContent", true);
            startActivity(i, ActivityOptions.makeCustomAnimation(getActivity(),
                    R.anim.slide_from_right, R.anim.stay).toBundle());
        }
    }

    @Override
    public void launchCouponsDeepLink(String deepLink, HashMap<String,String> params) {
        if(getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity)getActivity()).launchCouponsDeepLink(deepLink, params);
        }
    }

    @Override
    public void selectCouponsTab() {
        // Selects the coupons tab with false as the second argument, while launchCoupons selects
        // the same tab through the one-argument overload.
        if(getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity)getActivity()).getBottomTabBar().selectTab(1, false);
        }
    }

    @Override
    public void logCouponClicked(Coupon coupon, int couponPosition) {
        Bundle data = new Bundle();
        if(mAppPreferences.isLoggedIn()) {
            data.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        } else {
            data.putString("rewards_number", "");
        }
        data.putString("coupon_id", coupon.couponId);
        data.putString("coupon_display_name", coupon.displayName);
        data.putString("coupon_slide_position", String.valueOf(couponPosition));
        mFirebaseAnalytics.logEvent("coupon_slide_click", data);
    }

    @Override
    public void logMyStoreClicked(Store store) {
        Bundle data = new Bundle();
        if(mAppPreferences.isLoggedIn()) {
            data.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        } else {
            data.putString("rewards_number", "");
        }
        data.putString("store_id", store.id);
        data.putString("store_name", store.name);
        mFirebaseAnalytics.logEvent("mystore_click", data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, because onCreateView already uses the
        // injected analytics and presenter.
        DaggerHomeComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mHomeFragmentPresenter.onDestroy();
        // After shutdown the field is cleared so a later setPromotionalBanner builds a fresh
        // Picasso instead of using the stopped one.
        if(promoPicasso != null) {
            promoPicasso.shutdown();
            promoPicasso = null;
        }
    }

    @Override
    public void onCarouselImageClicked(CarouselImageItem item, int position) {
        // Passes the banner base URL along with the slide, so the presenter receives the slide,
        // that URL and the position together.
        mHomeFragmentPresenter.onCarouselClicked(item, URLUtils.getBannerBaseUrl(getActivity()), position);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting the auto-scroll here and cancelling it in onStop keeps the timer from posting
        // scrolls while the fragment is not visible.
        setAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(timer != null) {
            timer.cancel();
        }
    }

}
