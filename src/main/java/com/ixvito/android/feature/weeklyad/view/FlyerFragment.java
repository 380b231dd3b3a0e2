/*
 * Shows a weekly-ad flyer in a FlyerView hosted inside an SVWeeklyAdB2C layout, and serves as the
 * view for FlyerPresenter. onCreate injects the presenter, and onCreateView attaches it and asks
 * it to start loading the publication id taken from the arguments. The presenter then calls back
 * through the FlyerFragmentView methods to show the flyer, install tap annotations, clipped-item
 * badges and listeners, and show progress or error messages. Taps on flyer items and floating
 * buttons go back to the presenter, which picks product or coupon details, web pages, videos or
 * the shopping list. mMenuExpanded, the bottom tab bar and the parent app bar together hold the
 * full-screen state.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.flipp.flyerkit.FlyerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.webview.view.WebViewActivity;
import com.ixvito.android.feature.weeklyad.di.DaggerWeeklyAdComponent;
import com.ixvito.android.feature.weeklyad.presenter.FlyerPresenter;
import com.ixvito.android.feature.weeklyad.webservice.response.FlyerViewAnnotation;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.events.SignInEvent;
import com.ixvito.android.svchemistry.molecules.SVFloatingButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.svchemistry.molecules.SVTabBarB2C;
import com.ixvito.android.svchemistry.organisms.SVWeeklyAdB2C;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlyerFragment extends BaseFragment implements FlyerFragmentView {

    /**
     * Intent extra key under which showProductDetailsScreen passes the selected Product.
     */
    public static final String BUNDLE_ID_WEEKLY_AD_DETAIL = "WeeklyAdDetails";
    /**
     * Argument key read in onCreateView; a missing key yields 0, since Bundle.getLong defaults to
     * 0.
     */
    public static final String PUBLICATION_ID = "publication_id";

    /**
     * Base URL and API version that showFlyer hands to FlyerView.setFlyerId together with the
     * access token.
     */
    private static final String ROOT_URL = "https://api.flipp.com/";
    private static final String API_VERSION = "v4.0";

    /**
     * showFlyer replaces this instance, so annotations, badges and the listener apply to whichever
     * FlyerView the field holds when they are set.
     */
    private FlyerView mFlyerView;
    /**
     * Container bound by ButterKnife in onCreateView; its floating buttons and menu drive the
     * help, expand and shopping-list actions.
     */
    @BindView(R.id.flyer_view)
    SVWeeklyAdB2C mWeeklyAdFlyerView;

    @Inject
    FlyerPresenter mFlyerPresenter;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    AppPreferences mAppPreferences;

    /**
     * Taken from the hosting HomeActivity; expandWeeklyAd hides it and shrinkWeeklyAd shows it
     * again.
     */
    private SVTabBarB2C mBottomTabBar;
    /**
     * Filled by initLFloatingMenuListener; expandWeeklyAd and shrinkWeeklyAd read index 1, so that
     * call must have run first.
     */
    private ArrayList<SVFloatingButtonB2C> floatingButtons;
    /**
     * False while the flyer is at normal size; the second floating button flips it after each
     * expand or shrink.
     */
    private boolean mMenuExpanded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must happen here, before onCreateView uses mFlyerPresenter and the other
        // injected fields.
        super.onCreate(savedInstanceState);
        DaggerWeeklyAdComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weeklyad_flyer, container, false);
        ButterKnife.bind(this, view);

        // The cast requires the host to be a HomeActivity; any other host throws
        // ClassCastException.
        HomeActivity activity = (HomeActivity) getActivity();
        mBottomTabBar = activity.getBottomTabBar();
        //InitFlyerView
        mFlyerView = new FlyerView(getActivity());
        // A first FlyerView is placed at once, so the layout has a main view before the presenter
        // calls showFlyer.
        mWeeklyAdFlyerView.setMainView(mFlyerView);

        long publicationId = getArguments().getLong(PUBLICATION_ID);

        // The presenter is attached before onFirstLoad, so callbacks it makes during the first
        // load reach this fragment.
        mFlyerPresenter.attachView(this);
        mFlyerPresenter.onFirstLoad(publicationId, getString(R.string.wishabi_access_token));
        // Registers the presenter on the application-wide event bus, through which events such as
        // sign-in reach it.
        mFlyerPresenter.catchLocalInEvent(((ApplicationClass)getActivity().getApplication()).bus());
        return view;
    }

    @Override
    public void showWebView(String url) {
        // The activity can be gone when the presenter calls back late; in that case nothing is
        // started.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // WebViewActivity gets an empty title together with the URL.
            intent.putExtra("WebViewTitle", "");
            intent.putExtra("WebViewUrl", url);
            startActivity(intent, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_from_right, R.anim.stay).toBundle());
        }
    }

    @Override
    public void launchShoppingListActivity() {
        NavigationUtils.launchShoppingListActivity(this);
    }

    @Override
    public void showSignInScreen() {
        NavigationUtils.launchSignInUpActivity(this);
    }

    @Override
    public void showAddItemFailure() {
        showAlert(getString(R.string.adding_coupon_failed));
    }

    @Override
    public void logCouponAdded(Coupon couponResponse) {
        // Logs a coupon_clip analytics event with the coupon id, the display name and the rewards
        // number stored in preferences.
        Bundle params = new Bundle();
        params.putString("coupon_id", couponResponse.couponId);
        params.putString("display_name", couponResponse.displayName);
        params.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        mFirebaseAnalytics.logEvent("coupon_clip", params);
        params.clear();
    }

    @Override
    public void initFlyerViewAnnotation(JSONArray flyerItems) {
        List<FlyerView.TapAnnotation> annotations = new ArrayList<>();
        int itemsLength = flyerItems.length();
        for (int i = 0; i < itemsLength; ++i) {
            try {
                final JSONObject item = flyerItems.getJSONObject(i);
                float left = (float) item.getDouble("left");
                float top = (float) item.getDouble("top");
                float width = (float) item.getDouble("width");
                float height = (float) item.getDouble("height");
                // Converts the item's origin plus size into edges; for example, left 10, top 20,
                // width 100 and height 50 give the rectangle (10, 20, 110, 70).
                RectF rect = new RectF(left, top, left + width, top + height);
                // The raw JSON item is kept in the annotation so the tap handlers can hand it to
                // the presenter.
                annotations.add(new FlyerViewAnnotation(rect, item));
            } catch (JSONException jsonError) {
                // An item without a numeric left, top, width or height is reported and skipped;
                // the other items are still added.
                Crashlytics.logException(jsonError);
            }
        }
        mFlyerView.setTapAnnotations(annotations);
    }

    /**
     * Wires the floating buttons by position: index 0 opens help, index 1 toggles the full-screen
     * flyer and index 2 goes to the presenter's shopping-list handling, so the list needs at least
     * three buttons.
     */
    @Override
    public void initLFloatingMenuListener() {
        //Init Floating menu buttons
        floatingButtons = (ArrayList<SVFloatingButtonB2C>) (List<?>) mWeeklyAdFlyerView.getFloatingButtons();
        floatingButtons.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Show help dialog
                showHelpDialog();
                // The menu is collapsed after help opens so it does not stay open behind the
                // dialog.
                mWeeklyAdFlyerView.getFloatingMenu().collapseFloatingMenu();
            }
        });

        floatingButtons.get(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Chooses expand or shrink from the current flag, and flips the flag only after
                // the chosen method has run.
                if (!mMenuExpanded) {
                    expandWeeklyAd();
                } else {
                    shrinkWeeklyAd();
                }
                mMenuExpanded = !mMenuExpanded;
            }
        });

        floatingButtons.get(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFlyerPresenter.onShoppingListSelected();
            }
        });
    }

    /**
     * A non-empty URL containing the YouTube host opens in whatever app handles ACTION_VIEW; every
     * other value, null and empty included, goes to PlayVideoActivity under the VIDEO extra.
     */
    @Override
    public void launchVideoPlayer(String videoUrl) {
        Intent videoIntent;
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.contains("www.youtube.com")) {
            videoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl));
        } else {
            videoIntent = new Intent(getActivity(), PlayVideoActivity.class);
            videoIntent.putExtra("VIDEO", videoUrl);
        }
        startActivity(videoIntent);
    }

    /**
     * Sets the gesture listener on the instance that mFlyerView holds at call time.
     */
    @Override
    public void initFlyerViewListener() {
        //Flyer View Listener
        mFlyerView.setFlyerViewListener(new FlyerView.FlyerViewListener() {
            @Override
            public void onSingleTap(FlyerView flyerView, FlyerView.TapAnnotation annotation, int screenX, int screenY) {
                // Only taps on items installed by initFlyerViewAnnotation are handled; the item's
                // JSON goes to the presenter as a string.
                if (annotation != null && annotation instanceof FlyerViewAnnotation) {
                    String jsFlyerItem = ((FlyerViewAnnotation) annotation).getFlyerItem().toString();
                    mFlyerPresenter.onSingleTap(jsFlyerItem);
                }
            }

            @Override
            public void onDoubleTap(FlyerView flyerView, FlyerView.TapAnnotation annotation, int screenX, int screenY) {
                // Double taps outside any item are ignored; a double tap on an item toggles the
                // zoom through zoomFlyerView.
                if (annotation == null) {
                    return;
                }
                zoomFlyerView(screenX, screenY);
            }

            @Override
            public void onLongPress(FlyerView flyerView, FlyerView.TapAnnotation annotation, int screenX, int screenY) {
                // null means the press was not on any item in the Flyer
                if (annotation != null && annotation instanceof FlyerViewAnnotation) {
                    JSONObject flyerItem = ((FlyerViewAnnotation) annotation).getFlyerItem();
                    // Unlike a single tap, a long press hands over the JSONObject itself.
                    mFlyerPresenter.onLongPress(flyerItem);
                }
            }

            // The load-state and scroll callbacks are left empty.
            @Override
            public void onFlyerLoading(FlyerView flyerView) {
            }
            @Override
            public void onFlyerLoaded(FlyerView flyerView) {
            }
            @Override
            public void onFlyerLoadError(FlyerView flyerView, Exception error) {
            }
            @Override
            public void onScroll(FlyerView flyerView) {
            }
        });
    }

    /**
     * Shows a free-form message box holding the weekly_ad_help layout; its close icon dismisses
     * it.
     */
    public void showHelpDialog() {
        final SVMessageBoxDialog dialog = new SVMessageBoxDialog(getActivity());
        SVMessageBoxB2C message = dialog.getMessageBox();
        // The box type is passed as the enum constant's ordinal.
        message.setMessageBoxType(SVMessageBox.MessageBoxType.MB_FREE_FORM.ordinal());

        View svWeeklyAdHelp = View.inflate(getActivity(), R.layout.weekly_ad_help, null);
        message.setFreeForm(svWeeklyAdHelp);

        message.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Full-screen mode: hides the bottom tab bar, and also the app bar and toolbar when nested in
     * WeeklyAdFragment, then collapses the floating menu and sets button 1 to the white collapse
     * icon.
     */
    public void expandWeeklyAd() {
        //hide bottom bar
        mBottomTabBar.setVisibility(View.GONE);
        if (getParentFragment() instanceof WeeklyAdFragment) {
            ((WeeklyAdFragment) getParentFragment()).hideAppBarAndToolBar();
        }
        mWeeklyAdFlyerView.getFloatingMenu().collapseFloatingMenu();
        floatingButtons.get(1).setIconDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_icn_collapse, getResources().getColor(R.color.white)));
    }

    /**
     * Reverses expandWeeklyAd: restores the bars and sets button 1 to the white expand icon.
     */
    public void shrinkWeeklyAd() {
        //show bottom bar
        mBottomTabBar.setVisibility(View.VISIBLE);
        if (getParentFragment() instanceof WeeklyAdFragment) {
            ((WeeklyAdFragment) getParentFragment()).showAppBarAndToolBar();
        }
        mWeeklyAdFlyerView.getFloatingMenu().collapseFloatingMenu();
        floatingButtons.get(1).setIconDrawable(VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_icn_expand, getResources().getColor(R.color.white)));
    }

    @Override
    public void showWeeklyAdUnavialable() {
        showAlert(getString(R.string.weekly_ads_unavailable));
    }

    /**
     * Toggles the zoom. If the visible height differs from the content height by more than 0.001,
     * it zooms out to a rectangle as tall as the whole content and as wide as the view at that
     * scale, centred on the current visible centre. Otherwise it zooms into a 700 by 700 square
     * centred on the tap.
     */
    private void zoomFlyerView(int screenX, int screenY) {
        RectF visibleRect = mFlyerView.getVisibleRect();
        if (Math.abs(visibleRect.height() - mFlyerView.getContentSize().y) > 0.001f) {
            // scale is the view height over the content height, so viewWidth is the content width
            // that fits across the view when the full height is shown.
            float scale = mFlyerView.getHeight() / mFlyerView.getContentSize().y;
            float viewWidth = mFlyerView.getWidth() / scale;
            float viewHeight = mFlyerView.getContentSize().y;

            mFlyerView.zoomToRect(new RectF(
                    visibleRect.left + (visibleRect.width() / 2) - (viewWidth / 2),
                    visibleRect.top + (visibleRect.height() / 2) - (viewHeight / 2),
                    visibleRect.left + (visibleRect.width() / 2) + (viewWidth / 2),
                    visibleRect.top + (visibleRect.height() / 2) + (viewHeight / 2)),
                    true /* animate */);
        } else {
            // For example, a double tap at (500, 800) zooms to the rectangle (150, 450, 850,
            // 1150).
            mFlyerView.zoomToRect(new RectF(
                            screenX - 350,
                            screenY - 350,
                            screenX + 350,
                            screenY + 350),
                    true /* animate */
            );
        }
    }

    @Override
    public void showFlyer(long publicationId) {
        // A new FlyerView replaces the one made in onCreateView; FlyerView takes the id as an int,
        // so the long is narrowed.
        mFlyerView = new FlyerView(getActivity());
        mWeeklyAdFlyerView.setMainView(mFlyerView);
        mFlyerView.setFlyerId((int) publicationId, getString(R.string.wishabi_access_token), ROOT_URL, API_VERSION);
    }

    @Override
    public void showProgress() {
        // Two progress messages share BaseFragment's dialog: this one while the flyer loads, and
        // showFirebaseProgress while items are fetched.
        super.showProgress(getResources().getString(R.string.loading_flyer));
    }

    @Override
    public void showFirebaseProgress() {
        super.showProgress(getResources().getString(R.string.getting_items));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void showProductDetailsScreen(Product product) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
            intent.putExtra(BUNDLE_ID_WEEKLY_AD_DETAIL, product);
            startActivity(intent, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.slide_from_right, R.anim.stay).toBundle());
        }
    }
    @Override
    public void showCouponDetailsScreen(Coupon coupon) {
        NavigationUtils.launchCouponDetailsActivity(this, coupon);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback calls super first and then forwards to the presenter.
        mFlyerPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mFlyerPresenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFlyerPresenter.onDestroy();
    }

    @Override
    public void showClippedAds(JSONArray clippedProduct) {
        // Skips presenter callbacks that arrive once the fragment is detached and its activity and
        // resources are unavailable.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // Marks each clipped item with a badge and replaces the FlyerView's badges with that list.
        List<FlyerView.BadgeAnnotation> couponAnnotations = new ArrayList<>();
        for (int i = 0; i < clippedProduct.length(); i++) {
            try {
                JSONObject item = clippedProduct.getJSONObject(i);
                float left = (float) item.getDouble("left");
                float top = (float) item.getDouble("top");
                float width = (float) item.getDouble("width");
                float height = (float) item.getDouble("height");
                // Uses the same origin-plus-size to edges conversion as initFlyerViewAnnotation.
                final RectF rect = new RectF(left, top, left + width, top + height);
                // A tinted drawable is built for each item; the anonymous badge captures it
                // together with rect, which is why both locals are final.
                final Drawable drawable = VectorColorUtils.setDrawableColor(getActivity(), R.drawable.img_ad_circle, getResources().getColor(R.color.primary_color));
                couponAnnotations.add(new FlyerView.BadgeAnnotation() {
                    @Override
                    public RectF getBadgeRect() {
                        return rect;
                    }

                    @Override
                    public Drawable getBadgeDrawable() {
                        return drawable;
                    }

                    @Override
                    public boolean isZoomIndependent() {
                        // Reports the badge as zoom-independent.
                        return true;
                    }
                });

            } catch (JSONException e) {
                // Malformed items are printed and skipped, whereas malformed tap annotations are
                // reported through Crashlytics.
                e.printStackTrace();
            }
        }
        mFlyerView.setBadgeAnnotations(couponAnnotations);
    }

    @Override
    public void onSignInEvent(SignInEvent event) {
        if (getActivity() != null) {
            // The presenter call is posted to the UI thread whatever thread delivers the event,
            // and it is skipped when the fragment has no activity.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFlyerPresenter.getShoppingListItemsToCircle();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mFlyerPresenter.onResume();
    }
}
