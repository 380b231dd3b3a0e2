/*
 * Hosts a store finder screen with List and Map tabs, a search toolbar and location lookup.
 * onCreate binds views, injects dependencies, attaches the presenter and calls onFirstLoad; the
 * FindStoreView methods set up the app bar, tabs and click listeners. Typed search text is
 * forwarded to whichever fragment is currently in the tab container. For location, the activity
 * checks permission and then starts LocationHelper updates; the first fix reloads stores through
 * the presenter and stops the updates. Fragments read the stores, location and search text through
 * the public getters.
 */
package com.ixvito.android.feature.stores.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.feature.stores.di.DaggerStoresComponent;
import com.ixvito.android.feature.stores.presenter.FindStorePresenter;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVTabsB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;
import com.ixvito.android.utils.LocationHelper;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVStyledImage;
import com.ixvito.svclibrary.molecules.SVTabs;
import com.ixvito.svclibrary.molecules.SVToolBarTextField;

import java.util.List;

import javax.inject.Inject;

public class FindStoreActivity extends BaseActivity implements FindStoreView, LocationHelper.LocationInterface, PermissionListener {

    private final static String mScreenName = "Store Locator";
    /**
     * Last trimmed search text; it starts as "", so getSearchText never returns null.
     */
    private String mSearchText = "";
    /**
     * Stays null until the first setStores call.
     */
    public List<Store> mStores;
    private Location mLocation;
    /**
     * 0 means the list tab and 1 means the map tab; setFragments uses it to choose which fragment
     * to show.
     */
    private int mSelectedTab = 0;
    /**
     * True from requestLocationUpdates until the first onLocationUpdated; onStop removes updates,
     * so onStart uses this flag to request them again.
     */
    private boolean mAwaitingLocation = false;
    private SVIcon mBackIcon, mLocationIcon, mToolBarSearchIcon;
    private SVStyledImage mSearchIcon;
    private SVToolBarTextField mSearchEditText;
    private static final String MAP = "MAP";
    private static final String LIST = "LIST";
    /**
     * Replaced on each tab selection; setFragments builds its own instance and does not use this
     * field.
     */
    Fragment fragment = new StoreListFragment();


    @BindView(R.id.app_bar)
    SVAppBarB2C mAppBar;

    @BindView(R.id.tabs)
    SVTabsB2C tabs;

    @BindView(R.id.search_tool_bar)
    SVSearchToolBarB2C searchToolBar;

    @BindView(R.id.no_stores_form_error)
    SVFormErrorB2C noStoresFormError;

    @Inject
    FindStorePresenter mFindStorePresenter;

    @Inject
    LocationHelper mLocationHelper;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_stores);
        ButterKnife.bind(this);
        DaggerStoresComponent.builder().appComponent((((ApplicationClass) getApplication()).getAppComponent())).
                build().inject(this);
        mFirebaseAnalytics.setCurrentScreen(this, mScreenName, null);

        // Attach must come before onFirstLoad because the presenter calls back into this view.
        mFindStorePresenter.onAttachView(this);
        mFindStorePresenter.onFirstLoad();


    }

    @Override
    public void setAppBar() {
        // Must run before the click listener setters, because they use the icon fields assigned
        // here, which stay null until then.
        mSearchEditText = searchToolBar.getSearchToolBarTextField();
        searchToolBar.setSearchCloseButtonVisibility(true);

        // The toolbar's scan icon serves as the location button.
        mLocationIcon = searchToolBar.getScanIcon();
        mToolBarSearchIcon = searchToolBar.getSearchIcon();
        mSearchIcon = mAppBar.getIconRight();
        mBackIcon = mAppBar.getIconLeft();

        mBackIcon.getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_back, getResources().getColor(R.color.white)));
        mSearchIcon.getImageView().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_search, getResources().getColor(R.color.white)));
        mToolBarSearchIcon.getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_search, getResources().getColor(R.color.white)));
        mLocationIcon.getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_location, getResources().getColor(R.color.white)));

    }

    @Override
    public void setFragments() {
        // Each call creates a new fragment instance for the current tab.
        if (mSelectedTab == 0) {
            launchFragment(new StoreListFragment());

        } else {
            launchFragment(new MapsFragment());
        }
        }

    @Override
    public void setBackIconClickListener() {
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FindStoreActivity.this.finish();
            }
        });
    }

    @Override
    public void setSearchIconClickListener() {
        mSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the hidden search toolbar, focuses its field and forces the soft keyboard
                // open.
                searchToolBar.setVisibility(View.VISIBLE);
                searchToolBar.setSearchToolBarHintText(getString(R.string.search_stores));
                mSearchEditText.requestFocus();
                mSearchEditText.setCursorVisible(true);
                showKeyboard();

            }
        });
    }

    @Override
    public void setLocationClickListener() {
        mLocationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the text watcher with an empty query before the location
                // lookup starts.
                mSearchEditText.getText().clear();
                hideKeyboard();
                // Without permission, this asks for it; with permission, it starts location
                // updates right away.
                if (!isLocationPermissionEnabled()) {
                    requestLocationPermissions();
                } else {
                    requestLocationUpdates();
                }
            }

        });
    }

    @Override
    public void showProgress() {
        showProgress(getString(R.string.loading_stores));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void setTabClickedListener() {
        // The order of the titles fixes the positions: LIST is 0 and MAP is 1, matching the switch
        // below and mSelectedTab.
        final String[] tabTitles = {LIST, MAP};
        tabs.setTabs(tabTitles);

        tabs.setOnTabSelectedListener(new SVTabs.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, String[] tabs) {
                switch (position) {
                    case 0:
                        fragment = new StoreListFragment();
                        mSelectedTab = 0;
                        break;
                    case 1:
                        fragment = new MapsFragment();
                        mSelectedTab = 1;
                        break;
                }
            // For a position other than 0 or 1, the switch leaves the field unchanged, so the
            // previous fragment is launched again.
            launchFragment(fragment);

            }
        });
    }

    @Override
    public void initSearchCouponsView() {


        TextWatcher searchCouponsTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so "  deli " is forwarded as "deli" and spaces alone become "".
                mSearchText = editable.toString().trim();
                // Looks up whichever fragment is currently in the tab container; if it is neither
                // type, the text is stored but not forwarded.
                Fragment tabFragment = getFragmentManager().findFragmentById(R.id.tabView);
                if (tabFragment instanceof StoreListFragment) {
                    //Text changed
                    StoreListFragment storeListFragment = (StoreListFragment) getFragmentManager().findFragmentById(R.id.tabView);
                    storeListFragment.onSearchTextChanged(mSearchText);
                } else if (tabFragment instanceof MapsFragment){
                    MapsFragment mapsFragment = (MapsFragment) getFragmentManager().findFragmentById(R.id.tabView);
                    mapsFragment.onSearchTextChanged(mSearchText);
                }
            }
        };

        mSearchEditText.addTextChangedListener(searchCouponsTextWatcher);

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Searching already happens on every text change, so the IME search key only hides
                // the keyboard; returning true consumes that action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        mSearchEditText.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (!hasFocus) hideKeyboard();
                    }
                });

        mSearchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right compound drawable (the clear/close icon)
                if (event.getAction() == MotionEvent.ACTION_UP)
                    if (event.getX() >= (mSearchEditText.getWidth() - mSearchEditText.getCompoundDrawables()[2].getBounds().width())) {
                        // A tap on the icon when the field is empty hides the whole toolbar;
                        // otherwise it only clears the text. For example, with a field 1000 px
                        // wide and a 60 px icon, any release at x of 940 or more counts as a tap
                        // on the icon.
                        if (mSearchEditText.getText().length() == 0) {
                            searchToolBar.setVisibility(View.GONE);
                        } else {
                            mSearchEditText.getText().clear();
                        }
                        return true;
                    }

                return false;
            }
        });
    }

    private void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService( INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            // SHOW_FORCED opens the keyboard even though the focus came from code and not from a
            // user tap.
            inputMethodManager.showSoftInput(mSearchEditText, InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void hideKeyboard () {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService( INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            // Uses the search field's window token, so this works only once mSearchEditText has
            // been assigned in setAppBar.
            inputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        }
    }

    public void showAllStores() {
        // Clearing fires the text watcher with "", which the current fragment receives as its
        // query.
        mSearchEditText.getText().clear();
        hideKeyboard();
    }

    @Override
    public void setStores(List<Store> stores) {
        mStores = stores;
        // Ends the progress indicator that showProgress or requestLocationUpdates started.
        dismissProgress();
    }

    public List<Store> getStores () {
        return mStores;
    }

    public Location getLocation(){
        return mLocation;
    }

    public String getSearchText(){
        return mSearchText;
    }

    @Override
    public void askLocationPermission() {
        // When permission is missing, this activity registers as the result listener so that
        // onLocationPermissionResult receives the answer; the else-if tests the same condition
        // again and acts as a plain else.
        if (!isLocationPermissionEnabled()) {
            requestLocationPermissions();
            setPermissionResultListener(this);
        } else if (isLocationPermissionEnabled()) {
            requestLocationUpdates();
        }
    }

    private void launchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replaces whatever is in the tab container; no back stack entry is added, so Back does
        // not return to the previous tab, and the commit is applied asynchronously.
        fragmentTransaction.replace(R.id.tabView, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void showNoStoresFormError() {
        noStoresFormError.setVisibility(View.VISIBLE);
        // The tabs are hidden whenever the no-stores error is shown.
        tabs.setVisibility(View.GONE);
    }

    @Override
    public void onLocationPermissionResult(boolean isGranted) {
        if (isGranted) {
            requestLocationUpdates();
        } else {
            // A denied permission still loads stores, only without a location.
            mFindStorePresenter.getStores(null);
        }
    }

    /**
     * Call-phone and camera permission results are ignored on this screen.
     */
    @Override
    public void onCallPhonePermissionResult(boolean isGranted) {

    }

    @Override
    public void onCameraPermissionResult(boolean isGranted) {

    }

    private void requestLocationUpdates() {
        // The progress indicator stays visible until dismissProgress runs, for example from
        // setStores.
        showProgress();
        mAwaitingLocation = true;
        mLocationHelper.requestLocationUpdates(this, this);
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Only the first fix is used: it ends the wait, reloads stores near that location and
        // stops further updates, so each request leads to at most one reload.
        mAwaitingLocation = false;
        mLocation = location;
        mFindStorePresenter.getStores(mLocation);
        mLocationHelper.removeLocationUpdates(this);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 105 is the location settings resolution request code
        if (requestCode == 105) {
            // RESULT_OK retries location updates; a cancel, or a result code of 105, loads stores
            // without a location.
            switch (resultCode) {
                case RESULT_OK:
                    requestLocationUpdates();
                    break;
                case RESULT_CANCELED:
                    mFindStorePresenter.getStores(null);
                    break;
                case 105:
                    mFindStorePresenter.getStores(null);
                    break;

            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity pauses.
        hideKeyboard();


    }
    @Override
    public void onStart() {
        super.onStart();
        // Resumes a location request that onStop interrupted before a fix arrived.
        if (mAwaitingLocation) {
            mLocationHelper.requestLocationUpdates(this, this, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Updates are removed on every stop; mAwaitingLocation is left unchanged, so onStart can
        // resume a pending request.
        mLocationHelper.removeLocationUpdates(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter clear its subscriptions once the activity is destroyed.
        mFindStorePresenter.onDestroy();
    }


}
