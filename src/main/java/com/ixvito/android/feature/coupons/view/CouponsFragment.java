/*
 * Shows the store's coupons as a one-column list or a two-column grid and passes each user action
 * to an injected presenter, which calls back through the CouponsView methods to update the screen.
 * onCreate injects the presenter, preferences and analytics through a Dagger component.
 * onCreateView binds the views, reads and clears the launch arguments, attaches itself to the
 * presenter, starts the first load and subscribes the presenter to the application bus.
 * initAppBar, initRecyclerView and initSearchCouponsView fill the cached widget fields and the
 * text watcher, so they must run before any method that uses them. Typed search text, scan
 * results, refine choices and store selection flow back to the presenter through the text watcher
 * and onActivityResult.
 */
package com.ixvito.android.feature.coupons.view;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.coupons.di.DaggerCouponsComponent;
import com.ixvito.android.feature.coupons.presenter.CouponsPresenter;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVCouponToolBarB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;
import com.ixvito.android.utils.BitmapStorageUtils;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.atoms.SVToolBarTextButton;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVStyledImage;
import com.ixvito.svclibrary.molecules.SVToolBarTextField;
import com.ixvito.svclibrary.organisms.SVCouponsToolbar;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class CouponsFragment extends BaseFragment implements CouponsView, CouponsAdapter.CouponListener {

    /**
     * Keys for arguments and extras; onCreateView reads NAV_FROM_CAROUSEL, COUPON_ID_EXTRA and
     * COUPON_DISPLAY_DETAILS_EXTRA from the fragment arguments.
     */
    public static final String COUPONS_SEARCH_TEXT = "couponSearchText";
    public static final String COUPONS_SORT = "couponSort";
    public static final String COUPONS_CATEGORY = "couponCategory";
    public static final String NAV_FROM_CAROUSEL = "navFromCarousel";
    public static final String COUPON_ID_EXTRA = "couponId";
    public static final String COUPON_DISPLAY_DETAILS_EXTRA = "couponDisplayDetails";

    /**
     * Screen name reported to Firebase each time the view is created.
     */
    private static final String mScreenName = "Coupons";
    /**
     * Request codes dispatched in onActivityResult, which also handles the literal codes 11 (store
     * selection) and 20, so a new code must not reuse 1, 2, 3, 11 or 20.
     */
    public static final int COUPONS_REFINE_REQUEST_CODE = 1;
    public static final int BARCODE_SCAN_REQUEST_CODE = 2;
    public static final int COUPON_DETAILS_REQUEST_CODE = 3;

    /**
     * Injected in onCreate, so it is null until then.
     */
    @Inject
    AppPreferences mAppPreferences;

    @Inject
    CouponsPresenter mCouponsPresenter;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Bound by ButterKnife in onCreateView; these fields are unusable before the view exists.
     */
    @BindView(R.id.coupon_tool_bar)
    SVCouponToolBarB2C mCouponToolBar;

    @BindView(R.id.app_bar)
    SVAppBarB2C mAppBarB2C;

    @BindView(R.id.coupons_adapter)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_tool_bar)
    SVSearchToolBarB2C mSearchToolBarB2C;

    @BindView(R.id.coupons_swipe_refresh_layout)
    SwipeRefreshLayout couponsSwipeRefreshLayout;

    @BindView(R.id.no_coupons_layout)
    LinearLayout noCouponsLayout;

    @BindView(R.id.no_coupons)
    TextView noCouponsText;

    @BindView(R.id.show_all_coupons_text)
    TextView showAllCouponsText;

    @BindView(R.id.no_store)
    LinearLayout noStoreLayout;

    /**
     * Created in initRecyclerView; every method that sets or notifies data needs it to exist
     * first.
     */
    private CouponsAdapter mCouponsAdapter;
    /**
     * Widgets pulled out of the two toolbars in initAppBar; they stay null until that call.
     */
    private SVToolBarTextField mSearchEditText;
    private SVIcon mScanIcon;
    private TextView mScreenTitleText;
    private SVIcon mSearchIcon;
    private SVToolBarTextButton mRefineButton;
    /**
     * Remembered layout mode, true for one column and false for the grid, so initRecyclerView can
     * reapply it to a new adapter.
     */
    private boolean mSingleCouponView;
    /**
     * Set by enableRefineView and disableRefineView; showEditText reads it to choose the search
     * hint.
     */
    private boolean mRefineEnabled;
    /**
     * True from a swipe gesture until the next dismissProgress, so that load uses the swipe
     * spinner instead of the progress dialog.
     */
    private boolean mSwipeRefresh;
    /**
     * Shared analytics bundle for coupon_clip and scan_no_results; it is cleared after each event
     * so keys from one event don't carry into the next.
     */
    private Bundle bundle;
    /**
     * Debounce timer for search analytics, replaced on every text change because a cancelled Timer
     * can't schedule again.
     */
    private Timer searchTimer = new Timer();
    /**
     * Set true on each text change and false when the debounce task fires.
     */
    private boolean isTyping;
    private SVStyledImage mAccountIcon;
    /**
     * Built in initSearchCouponsView; removed and re-added around code that sets the field's text,
     * so those changes don't count as typing.
     */
    private TextWatcher textWatcher;
    private SVIcon mToolBarSearchIcon;

    /**
     * Injection has to finish here, before onCreateView uses the presenter, preferences and
     * analytics. The component is built on the application's shared app component.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerCouponsComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons, container, false);
        ButterKnife.bind(this, view);
        mFirebaseAnalytics.setCurrentScreen(getActivity(), mScreenName, null);

        /* Creates Bundle for firebase */
        bundle = new Bundle();

        // Defaults used when the fragment was created without arguments.
        boolean navFromCarousel = false;
        HashMap serializable = null;
        String couponId = null;
        Bundle args = getArguments();
        if (args != null) {
            navFromCarousel = args.getBoolean(NAV_FROM_CAROUSEL, false);
            couponId = args.getString(COUPON_ID_EXTRA, null);
            serializable = (HashMap) args.getSerializable(COUPON_DISPLAY_DETAILS_EXTRA);
            // Clearing the arguments means a later onCreateView, for example when the fragment
            // comes back from the back stack, sees the defaults and doesn't repeat the coupon or
            // carousel launch.
            args.clear();
        }
        // The view must be attached before onFirstLoad, because the presenter calls back into it
        // during the load.
        mCouponsPresenter.attachView(this);
        mCouponsPresenter.onFirstLoad(couponId, serializable, navFromCarousel);
        // Events from this bus come back through onLocalEventReceived.
        mCouponsPresenter.catchLocalInEvent(((ApplicationClass)getActivity().getApplication()).bus());
        return view;
    }

    /**
     * Each lifecycle callback calls the superclass first, then forwards to the presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        mCouponsPresenter.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        mCouponsPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCouponsPresenter.onStop();
    }

    /**
     * Replaces the coupon toolbar and the search icon with the no-store layout; it uses
     * mSearchIcon, so initAppBar must have run.
     */
    @Override
    public void showSelectStoreScreen() {
        noStoreLayout.setVisibility(View.VISIBLE);
        mCouponToolBar.setVisibility(View.GONE);
        mSearchIcon.setVisibility(View.GONE);
    }

    @Override
    public void hideSelectStoreScreen() {
        noStoreLayout.setVisibility(View.GONE);
        mCouponToolBar.setVisibility(View.VISIBLE);
        mSearchIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Button inside the no-store layout; it opens the same store picker as
     * launchSelectStoreScreen.
     */
    @OnClick(R.id.button_select_store)
    public void onSelectStoreClick() {
        launchSelectStoreScreen();
    }

    /**
     * Caches the toolbar widgets and tints the account, search and scan icons white.
     */
    @Override
    public void initAppBar() {
        mSearchEditText = mSearchToolBarB2C.getSearchToolBarTextField();
        mSearchEditText.setColoredCloseIcon(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_close, Color.WHITE));
        mSearchToolBarB2C.setSearchCloseButtonVisibility(true);
        mScanIcon = mSearchToolBarB2C.getScanIcon();
        mToolBarSearchIcon = mSearchToolBarB2C.getSearchIcon();
        mScreenTitleText = mAppBarB2C.getHeaderTextView();
        mSearchIcon = mAppBarB2C.getSearchIcon();
        mAccountIcon = mAppBarB2C.getIconRight();
        mRefineButton = mCouponToolBar.getToolbarTextButton();

        mScreenTitleText.setText(R.string.title_coupons);
        mScanIcon.setVisibility(View.VISIBLE);
        mAccountIcon.getImageView().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_account, getResources().getColor(R.color.white)));
        mSearchIcon.getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_search, getResources().getColor(R.color.white)));
        mToolBarSearchIcon.getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_search, getResources().getColor(R.color.white)));
        mScanIcon.getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_scan, getResources().getColor(R.color.white)));

        // A Facebook login with a cached profile bitmap shows that picture in place of the tinted
        // account icon set above; any other login keeps the icon.
        if ("FACEBOOK".equalsIgnoreCase(mAppPreferences.getLoginType())
                && BitmapStorageUtils.getProfilePicBitmap() != null) {
            mAppBarB2C.setProfilePicMode(true);
            mAppBarB2C.getIconRight().getImageView().setImageBitmap(BitmapStorageUtils.getProfilePicBitmap());
        }
    }

    /**
     * Only acts while hosted by HomeActivity, and posts to the UI thread so callers on other
     * threads can use it. A null bitmap turns off profile-picture mode and restores the white
     * account icon.
     */
    @Override
    public void setProfileBitmap(final Bitmap bitmap) {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bitmap != null) {
                        mAppBarB2C.setProfilePicMode(true);
                        mAppBarB2C.getIconRight().getImageView().setImageBitmap(bitmap);
                    } else {
                        mAppBarB2C.setProfilePicMode(false);
                        mAppBarB2C.getIconRight().getImageView().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_account, Color.WHITE));
                    }
                }
            });
        }
    }

    @Override
    public void initSwipeToRefreshLayout() {
        int color = ContextCompat.getColor(getActivity(), R.color.primary_color);
        // The same color four times makes the spinner's color cycle a single color.
        couponsSwipeRefreshLayout.setColorSchemeColors(color, color, color, color);
        couponsSwipeRefreshLayout.setEnabled(true);
        couponsSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The list is emptied and the flag set before the refresh starts, so the
                        // showProgress and dismissProgress calls that the refresh triggers use the
                        // swipe spinner.
                        clearCoupons();
                        mSwipeRefresh = true;
                        mCouponsPresenter.refreshCoupons();
                    }
                }
        );
    }

    @Override
    public void initRecyclerView() {
        // A new adapter starts with no layout mode of its own, so setSingleCoupon below applies
        // the remembered mode and layout manager.
        mCouponsAdapter = new CouponsAdapter(getActivity(), this, false);
        mRecyclerView.setAdapter(mCouponsAdapter);
        setSingleCoupon(mSingleCouponView);
    }

    /**
     * A card tap goes through couponClicked to showCouponDetails; the details screen reports back
     * with COUPON_DETAILS_REQUEST_CODE.
     */
    @Override
    public void onCouponClick(Coupon coupon, int position) {
        couponClicked(coupon, position);
    }

    @Override
    public void couponClicked(Coupon coupon, int position) {
        showCouponDetails(coupon);
    }

    @Override
    public void launchSelectStoreScreen() {
        // Request code 11 is matched in onActivityResult, which shows the no-store layout again if
        // no store was saved.
        NavigationUtils.launchSelectStoreActivity(this, 11);
    }

    @Override
    public void onAddToCardClick(Coupon coupon) {
        mCouponsPresenter.onAddToCardClick(coupon);
    }

    /**
     * Rebinds every row so the card that was being added is redrawn from the adapter data, then
     * shows the failure alert.
     */
    @Override
    public void showAddCouponFailure() {
        mCouponsAdapter.notifyDataSetChanged();
            showAlert(getString(R.string.adding_coupon_failed));
    }

    /**
     * The rewards number falls back to an empty string when no digital id is stored, so the key is
     * always present in the event.
     */
    @Override
    public void logCouponAdded(Coupon coupon) {
        /* Logs the coupon clip event in firebase */
        bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId()!=null? mAppPreferences.getFinalDigitalId() : "");
        bundle.putString("coupon_id", coupon.couponId);
        bundle.putString("display_name", coupon.displayName);
        mFirebaseAnalytics.logEvent("coupon_clip", bundle);
        bundle.clear();
    }

    /**
     * The presenter supplies its own bundle here; the parameter shadows the shared field, which is
     * left untouched.
     */
    @Override
    public void logScanResultsFound(Bundle bundle) {
        mFirebaseAnalytics.logEvent("scan_found_results", bundle);
    }

    /**
     * Only the camera result is handled: a grant finishes the scan that
     * setBarcodeScannerClickListener started by requesting permission.
     */
    @Override
    public void setPermissionListener() {
        setPermissionResultListener(new PermissionListener() {
            @Override
            public void onLocationPermissionResult(boolean isLocationPermissionGranted) {

            }

            @Override
            public void onCallPhonePermissionResult(boolean callPermissionGranted) {

            }

            @Override
            public void onCameraPermissionResult(boolean isCameraPermissionGranted) {
                if (isCameraPermissionGranted) {
                    scanBarcode();
                }
            }
        });
    }

    /**
     * Same pattern as logCouponAdded: fallback rewards number, the scanned code as "upc", then the
     * shared bundle is cleared.
     */
    @Override
    public void logNoScanResultsForBarcode(String barcode) {
        /* Logs the scan no results event in firebase */
            bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId()!=null? mAppPreferences.getFinalDigitalId() : "");
            bundle.putString("upc", barcode);
            mFirebaseAnalytics.logEvent("scan_no_results", bundle);
            bundle.clear();
    }

    @Override
    public void showCouponDetails(Coupon coupon) {
        NavigationUtils.launchCouponDetailsActivityForResult(this, coupon, COUPON_DETAILS_REQUEST_CODE);
    }

    /**
     * Shows the full list and closes search: slides the bar away, clears the field, hides the
     * no-results layout and turns swipe refresh back on. The list must not be null, because its
     * size is read at the end.
     */
    @Override
    public void showAllCoupons(List<Coupon> couponsList) {
        hideSearchFieldAnimation();
        mCouponsAdapter.setCouponsDataSet(couponsList);
        mCouponsAdapter.notifyDataSetChanged();
        // The field is cleared with whatever watcher state came before, so if the watcher is
        // attached and the field held text, the presenter receives an empty search.
        mSearchEditText.getText().clear();
        mSearchEditText.setCursorVisible(false);
        mSearchToolBarB2C.setVisibility(View.GONE);
        noCouponsLayout.setVisibility(View.GONE);
        couponsSwipeRefreshLayout.setEnabled(true);
        // Removing before adding keeps exactly one registration, since addTextChangedListener
        // appends a second copy of the same watcher without a check.
        mSearchEditText.removeTextChangedListener(textWatcher);
        mSearchEditText.addTextChangedListener(textWatcher);
        setCouponCount(couponsList.size());
    }

    /**
     * Slides the search bar right by its own measured width over 200 ms, the reverse of
     * startSearchFieldAnimation.
     */
    private void hideSearchFieldAnimation() {
        TranslateAnimation anim = new TranslateAnimation(0.0f, mSearchToolBarB2C.getMeasuredWidth(), 0.0f, 0.0f);
        anim.setDuration(200);
        mSearchToolBarB2C.startAnimation(anim);
    }

    /**
     * Closes the search bar without touching the list. Unlike showAllCoupons, the watcher is
     * re-added before the clear, so a non-empty field reports an empty search to the presenter.
     */
    @Override
    public void clearTextFocus() {
        mSearchToolBarB2C.setVisibility(View.GONE);
        noCouponsLayout.setVisibility(View.GONE);
        couponsSwipeRefreshLayout.setEnabled(true);
        mSearchEditText.removeTextChangedListener(textWatcher);
        mSearchEditText.addTextChangedListener(textWatcher);
        mSearchEditText.getText().clear();
        mSearchEditText.setCursorVisible(false);
    }

    /**
     * Link shown in the no-results layout; the presenter decides whether it restores all coupons
     * or the refined set.
     */
    @Override
    public void initShowAllCoupons() {
        showAllCouponsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponsPresenter.onShowAllCouponsClick();
            }
        });
    }

    /**
     * Opens the keyboard and an empty search bar.
     */
    @Override
    public void setSearchIconClickListener() {
        mAppBarB2C.getSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
                showEditText("");
            }
        });
    }

    /**
     * Opens the search bar with an optional prefilled text and turns off swipe refresh while
     * searching. The watcher is off while the prefill is set, so restoring text doesn't start a
     * search or a SEARCH event.
     */
    @Override
    public void showEditText(String searchText) {
        mSearchToolBarB2C.setVisibility(View.VISIBLE);
        startSearchFieldAnimation();
        String hintText = getString(mRefineEnabled ? R.string.search_selected_coupons : R.string.search_all_coupons);
        mSearchToolBarB2C.setSearchToolBarHintText(hintText);
        mSearchEditText.requestFocus();
        mSearchEditText.setCursorVisible(true);
        couponsSwipeRefreshLayout.setEnabled(false);
        mSearchEditText.removeTextChangedListener(textWatcher);
        if (!TextUtils.isEmpty(searchText)) {
            mSearchEditText.setText(searchText);
            // Moves the cursor to the end of the restored text, e.g. index 4 for "milk".
            mSearchEditText.setSelection(searchText.length());
        }
        mSearchEditText.addTextChangedListener(textWatcher);
    }

    private void startSearchFieldAnimation() {
        // Scales only horizontally from 0 to full width, with the pivot at the right edge and half
        // height, so the bar grows leftward from the search icon in 200 ms.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(200);
        mSearchToolBarB2C.startAnimation(anim);
    }

    @Override
    public void setBackArrowClickListener() {
        // The back arrow behaves like the system back button of the hosting activity.
        mAppBarB2C.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void setRefineClickListener() {
        mRefineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCouponsPresenter.onRefineCouponsClick();
            }
        });
    }

    /**
     * Wires the search field: a text watcher that feeds the presenter and debounces analytics, the
     * keyboard search action, focus loss, and taps on the right-hand close icon.
     */
    @Override
    public void initSearchCouponsView() {
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Surrounding spaces are dropped, so "  milk " searches for "milk", and text that
                // is only spaces becomes empty.
                final String searchString = s.toString().trim();
                // The presenter gets every change at once; only the keyboard hide and the SEARCH
                // event wait for the debounce.
                mCouponsPresenter.onSearchTextChanged(searchString);

                if (!isTyping) {
                    isTyping = true;
                }

                // Each change cancels the pending task and starts a new 2000 ms wait. Typing "a",
                // then "b" 500 ms later, cancels the first task and logs one SEARCH for "ab" two
                // seconds after the "b".
                searchTimer.cancel();
                searchTimer = new Timer();
                searchTimer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                // Runs on the Timer's own background thread, not the UI thread.
                                isTyping = false;
                                // Empty text after trimming logs nothing and leaves the keyboard
                                // open.
                                if(searchString.length() > 0){
                                    hideKeyboard();
                                    /* Passes bundle containing search term and rewards number for firebase analytics */
                                    Bundle bundle = new Bundle();
                                    // This local Bundle shadows the field, so it is not shared
                                    // with logCouponAdded or logNoScanResultsForBarcode.
                                    bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId()!=null? mAppPreferences.getFinalDigitalId() : "");
                                    bundle.putString("SEARCH_TERM", searchString);
                                    mFirebaseAnalytics.logEvent("SEARCH", bundle);
                                }

                            }
                        }, 2000);
            }
        };
        mSearchEditText.addTextChangedListener(textWatcher);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because the watcher has already sent the
                // text; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        mSearchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the keyboard; gaining focus changes nothing.
                if (!hasFocus) {
                    hideKeyboard();
                }
            }
        });
        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right drawable (left, top, right,
                // bottom), which must be present, since its bounds are read.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a close-icon tap when x falls in the rightmost strip as
                    // wide as that drawable, e.g. x of 552 or more for a 600 px field with a 48 px
                    // icon.
                    if (event.getX() >= (mSearchEditText.getWidth() - mSearchEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        // On an empty field the icon leaves search through the show-all path;
                        // otherwise it clears the text, which the watcher reports as an empty
                        // search.
                        if (mSearchEditText.getText().length() == 0) {
                            mCouponsPresenter.onShowAllCouponsClick();
                        } else {
                            mSearchEditText.getText().clear();
                        }
                        // Consuming the touch keeps the EditText from also handling the tap.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Replaces the data set without closing search; a null list is counted as zero coupons.
     */
    @Override
    public void showCoupons(List<Coupon> couponsList) {
        mCouponsAdapter.setCouponsDataSet(couponsList);
        mCouponsAdapter.notifyDataSetChanged();
        noCouponsLayout.setVisibility(View.GONE);
        setCouponCount(couponsList != null ? couponsList.size(): 0);
    }

    /**
     * Puts a scanned code in the field without starting a search. The watcher stays removed
     * afterward until showEditText, showAllCoupons or clearTextFocus adds it back.
     */
    @Override
    public void setBarcodeText(String barcode) {
        mSearchEditText.removeTextChangedListener(textWatcher);
        mSearchEditText.setText(barcode);
    }

    /**
     * Shows the alert and sets the toolbar count to zero; the current list is left as it is.
     */
    @Override
    public void showCouponsUnavailable() {
        showAlert(getString(R.string.coupons_unavailable));
        setCouponCount(0);
    }

    @Override
    public void showNoCouponsForStore() {
        showAlert(getString(R.string.coupons_not_available_for_store));
        setCouponCount(0);
    }

    /**
     * Skipped during a swipe refresh because the swipe spinner already shows progress.
     */
    @Override
    public void showProgress() {
        if (!mSwipeRefresh) {
            showProgress(getString(R.string.loading_coupons));
        }
    }

    @Override
    public void dismissProgress() {
        // The swipe path stops the spinner and resets the flag, so the next load that isn't a
        // swipe shows the dialog again.
        if (mSwipeRefresh) {
            couponsSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefresh = false;
        } else {
            super.dismissProgress();
        }
    }

    @Override
    public void hideKeyboard() {
        // Does nothing once detached from the activity; uses the search field's window token.
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
            }
        }
    }

    private void showKeyboard() {
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // SHOW_FORCED toggles the keyboard open even though the field may not have focus
                // yet.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    /**
     * true selects a one-column LinearLayoutManager, false a two-column grid; the toolbar icons
     * and the adapter's mode follow, and a full rebind follows because the item layout changes.
     */
    @Override
    public void setSingleCoupon(boolean setSingleCoupon) {

        mSingleCouponView = setSingleCoupon;
        if (setSingleCoupon) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mCouponToolBar.onSingleIconClicked();
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            mCouponToolBar.onGridIconClicked();
        }
        mCouponsAdapter.setIsSingleCoupon(setSingleCoupon);
        mCouponsAdapter.notifyDataSetChanged();
    }

    @Override
    public void scanBarcode() {
        // The "coupons" argument is passed to the scanner; its result comes back as
        // BARCODE_SCAN_REQUEST_CODE with barcodeFormat and barcodeRawValue extras.
        NavigationUtils.launchBarcodeScannerActivity(this, "coupons", BARCODE_SCAN_REQUEST_CODE);
    }

    @Override
    public void setBarcodeScannerClickListener() {
        mScanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // Without camera permission it only asks for it; the grant is handled in
                // setPermissionListener.
                if (isCameraPermissionEnabled()) {
                    scanBarcode();
                } else {
                    requestCameraPermissions();
                }
            }
        });
    }

    @Override
    public void showNoCouponsFound(String query, boolean showEnabledOnly, int count) {
        // Empties the list and hands the query back through the presenter before the message below
        // reads the field.
        clearCoupons();
        mCouponsPresenter.setBarcodeText(query);
        noCouponsLayout.setVisibility(View.VISIBLE);
        // The message shows the field's current text, not the query argument. It is parsed as
        // HTML, so the string resource can carry markup; the typed text is escaped.
        String noCoupon = String.format(getString(R.string.no_coupons_found), TextUtils.htmlEncode(mSearchEditText.getText().toString()));

        noCouponsText.setText(Html.fromHtml(noCoupon));

        String showAllCoupons;
        int couponCount;
        // With refine on, the link offers the given count; otherwise it offers the presenter's
        // total, e.g. a total of 42 is formatted as "42" into show_all_coupons.
        if (showEnabledOnly) {
            showAllCoupons = getString(R.string.show_selected_coupons);
            couponCount = count;
        } else {
            showAllCoupons = getString(R.string.show_all_coupons);
            couponCount = (int) mCouponsPresenter.getAllCouponsCount();
        }
        String updatedShowAllCoupons = String.format(showAllCoupons, String.valueOf(couponCount));
        showAllCouponsText.setText(updatedShowAllCoupons);
        // The toolbar count shows zero while no results are listed.
        setCouponCount(0);
    }

    @Override
    public void setScrollPosition(int position) {
        // Takes a 1-based position: onActivityResult passes 1 to reach index 0, the first row.
        mRecyclerView.scrollToPosition(position -1);
        mCouponsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCouponsRefinePage() {
        Intent refineCoupons = new Intent(getActivity(), CouponsRefineActivity.class);
        // The refine screen slides up with bottom_up while this screen uses the stay animation;
        // its answer arrives as COUPONS_REFINE_REQUEST_CODE.
        startActivityForResult(refineCoupons, COUPONS_REFINE_REQUEST_CODE, ActivityOptions.makeCustomAnimation(getActivity(), R.anim.bottom_up, R.anim.stay).toBundle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open progress first, or stops the swipe spinner if a swipe refresh is in
        // progress, before the presenter shuts down.
        dismissProgress();
        mCouponsPresenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case COUPONS_REFINE_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK, data is read without a null check. DEFAULT_FILTER true means
                    // the defaults came back, so the refine indicator is hidden; anything else
                    // shows it.
                    if (data.getBooleanExtra("DEFAULT_FILTER", false)) {
                        disableRefineView();
                    } else {
                        enableRefineView();
                    }
                    // Jumps to the top before the presenter reloads with the new filter.
                    setScrollPosition(1);
                    mCouponsPresenter.onRefineSelected();
                }
                break;

            case BARCODE_SCAN_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Format falls back to 0 if the extra is missing; both values go to the
                    // presenter's UPC lookup.
                    int barcodeFormat = data.getIntExtra("barcodeFormat", 0);
                    String barcodeRawValue = data.getStringExtra("barcodeRawValue");
                    mCouponsPresenter.getCouponsFromUpc(barcodeFormat, barcodeRawValue);
                }
                break;

            // Store-picker return: the result code is ignored and only whether a store is now
            // saved matters.
            case 11:
                if (TextUtils.isEmpty(mAppPreferences.getMyStore())) {
                    showSelectStoreScreen();
                }
                break;

            // Handled for every result code, including a cancel.
            case COUPON_DETAILS_REQUEST_CODE:
                mCouponsPresenter.onReturnFromDetails();
                break;

            case 20:
                // Casts the host to HomeActivity and selects its bottom tab at index 2.
                if (resultCode == Activity.RESULT_OK) {
                    ((HomeActivity) getActivity()).getBottomTabBar().selectTab(2);
                }
                break;
        }
    }

    @Override
    public void setSingleSelectedListener() {
        // The toolbar's list icon and grid icon below both route through setSingleCoupon, so the
        // icon state and the layout stay in step.
        mCouponToolBar.setListIconListener(new SVCouponsToolbar.OnListViewClickListener() {
            @Override
            public void onListViewClick() {
                setSingleCoupon(true);
            }
        });
    }

    @Override
    public void setGridSelectedListener() {
        mCouponToolBar.setGridIconListener(new SVCouponsToolbar.OnGridViewClickListener() {
            @Override
            public void onGridViewClick() {
                setSingleCoupon(false);
            }
        });
    }

    /**
     * Formats the count as a string into the all_coupons resource, e.g. 12 becomes "12"; empty,
     * unavailable and no-result paths pass 0.
     */
    public void setCouponCount(int couponCount) {
        String couponText = String.format(getString(R.string.all_coupons),String.valueOf(couponCount));
        mCouponToolBar.setCouponCountText(couponText);
    }

    @Override
    public void enableRefineView() {
        // The flag, the toolbar indicator and the search hint change together; showEditText reads
        // the flag again when search opens.
        mRefineEnabled = true;
        mCouponToolBar.getIndicator().setVisibility(View.VISIBLE);
        mSearchToolBarB2C.setSearchToolBarHintText(getString(R.string.search_selected_coupons));
    }

    @Override
    public void disableRefineView() {
        mRefineEnabled = false;
        mCouponToolBar.getIndicator().setVisibility(View.GONE);
        mSearchToolBarB2C.setSearchToolBarHintText(getString(R.string.search_all_coupons));
    }

    @Override
    public void setAccountClickListener() {
        mAccountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens My Account only while hosted by HomeActivity; in any other host the tap
                // does nothing.
                if (getActivity() != null && getActivity() instanceof HomeActivity) {
                    NavigationUtils.launchMyAccountActivity(CouponsFragment.this);
                }
            }
        });
    }

    @Override
    public void onLocalEventReceived() {
        // runOnUiThread moves the clear and the reload to the main thread whatever thread delivers
        // the bus event; nothing happens once detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    clearCoupons();
                    mCouponsPresenter.refreshCouponsAfterEvent();
                }
            });
        }
    }

    @Override
    public void clearCoupons() {
        // A null data set is how the list is emptied; used before refreshes, after bus events and
        // when a search finds nothing.
        mCouponsAdapter.setCouponsDataSet(null);
        mCouponsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSignInUserScreen() {
        NavigationUtils.launchSignInUpActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground.
        hideKeyboard();
    }

    @Override
    public EditText getSearchedText() {
        // Returns the live field itself, so callers read its current text.
        return mSearchEditText;
    }

    @Override
    public void setAddingMode(final int position) {
        // Deferred until the RecyclerView has processed its pending updates
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // The holder is null when that row is off screen or not laid out, and then nothing
                // changes. Whichever of the single or double card layouts the holder has is marked
                // added and given the adding label.
                CouponsAdapter.ViewHolder cvh = (CouponsAdapter.ViewHolder)mRecyclerView.findViewHolderForAdapterPosition(position);
                if(cvh!=null) {
                    if(cvh.couponSingle!= null) {
                        cvh.couponSingle.setAddedCoupon();
                        cvh.couponSingle.getBottomBar().setText(getResources().getString(R.string.coupons_adding_text_small));
                        cvh.couponSingle.requestLayout();
                    }
                    if(cvh.couponDouble != null) {
                        cvh.couponDouble.setAddedCoupon();
                        cvh.couponDouble.getBottomBar().setText(getResources().getString(R.string.coupons_adding_text_small));
                        cvh.couponDouble.requestLayout();
                    }
                }
            }
        });
    }
}
