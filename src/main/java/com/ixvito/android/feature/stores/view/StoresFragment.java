/*
 * Shows a searchable store list driven by StoresFragmentPresenter. The view attaches the presenter
 * and calls onFirstLoad with the launch source, and the presenter calls back through
 * StoresFragmentView to build the search bar, create the adapter, fill the list or show the empty
 * state. Location flows from a permission request to a LocationHelper update and then to
 * presenter.getStores, which gets null whenever permission, settings or location are refused. A
 * tapped store goes to the weekly ad fragment, the sign-up flow, coupon details or the store
 * chooser, depending on what hosts the fragment. initSearchToolBar and initStoreAdapter must run
 * first, since the list, search and keyboard methods dereference the objects they create.
 */
package com.ixvito.android.feature.stores.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.home.view.PermissionListener;
import com.ixvito.android.feature.signin_up.SignUpUtil;
import com.ixvito.android.feature.signin_up.view.SignUpInfoActivity;
import com.ixvito.android.feature.signin_up.view.SignUpSelectStoreActivity;
import com.ixvito.android.feature.stores.di.DaggerStoresComponent;
import com.ixvito.android.feature.stores.presenter.StoresFragmentPresenter;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdFragment;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;
import com.ixvito.android.utils.LocationHelper;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVToolBarTextField;

import java.util.List;

import javax.inject.Inject;

public class StoresFragment extends BaseFragment
        implements StoresFragmentView, StoresAdapter.StoreClickListener, LocationHelper.LocationInterface,
        PermissionListener {

    public static final String TAG = "StoresFragment";
    public static final String STORE_ID = "STORE_ID";
    /**
     * Argument key whose string value is passed to the presenter's onFirstLoad; when the key is
     * absent an empty string is passed.
     */
    public static final String KEY_STORE_LAUNCHED_FROM = "LAUNCHED_FROM";
    public static final String KEY_LAUNCHED_FROM_SIGN_UP = "SIGN_UP";


    @Inject
    AppPreferences mAppPreferences;

    @Inject
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Inject
    RxBus rxBus;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Inject
    StoresFragmentPresenter mStoresFragmentPresenter;

    @Inject
    LocationHelper mLocationHelper;

    private StoresAdapter mStoresAdapter;

    /**
     * Last fix from LocationHelper, null until one arrives; populateRecyclerView hands it to the
     * adapter.
     */
    private Location mLocation;
    private SVToolBarTextField mSearchEditText;
    /**
     * True from view creation until the first onStart, which then skips the location request that
     * later starts make.
     */
    private boolean firstLaunch;
    /**
     * Set in every branch of onStoreSelected and null until a store is tapped. logEvent and the
     * sign-up button read its fields with no null check, while the skip logging checks for null.
     */
    private Store mSelectedStore;

    public interface OnStoreSelectedListener {
        void onStoreSelected(Store store);
    }

    @BindView(R.id.store_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.search_tool_bar)
    SVSearchToolBarB2C mSearchToolBarB2C;

    @BindView(R.id.no_stores_layout)
    LinearLayout noStoresLayout;

    @BindView(R.id.no_stores)
    TextView noStoresText;

    @BindView(R.id.show_all_stores_text)
    TextView showAllStoresText;

    @BindView(R.id.no_stores_form_error)
    SVFormErrorB2C noStoresFormError;

    @BindView(R.id.button_sign_up_select_store)
    SVPrimaryButtonB2C signUpSelectStoreButton;

    @BindView(R.id.skip_step_button)
    SVTextButtonB2C skipStepButton;

    @BindView(R.id.stores_layout)
    RelativeLayout storesLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.stores, container, false);
        ButterKnife.bind(this, view);
        // Reset each time the view is created, so a recreated view also skips the location request
        // in its first onStart.
        firstLaunch = true;


        // The view is attached before onFirstLoad so that the presenter can call back into it
        // during that load; onDestroy pairs with this through the presenter's onDestroy.
        mStoresFragmentPresenter.attachView(this);
        if (getArguments() != null && getArguments().containsKey(KEY_STORE_LAUNCHED_FROM)) {
            mStoresFragmentPresenter.onFirstLoad(getArguments().getString(KEY_STORE_LAUNCHED_FROM));
        } else {
            mStoresFragmentPresenter.onFirstLoad("");
        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs in onCreate, before onCreateView, so the presenter and the other injected
        // fields already exist when the view is built.
        DaggerStoresComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent()).build()
                .inject(this);
    }

    @Override
    public void onStoreSelected(Store store) {
        // The fragment in fragment_container is checked first, so a weekly ad screen takes the
        // selection even when the activity matches one of the checks below.
        Fragment currentFragment = getActivity().getFragmentManager().findFragmentById(R.id.fragment_container);

        if (currentFragment instanceof WeeklyAdFragment) {

            mSelectedStore = store;
            // For the weekly ad, the tapped store becomes the user's store at once through the
            // presenter. The RxBus event then goes out before the weekly ad fragment is told and
            // before the selection is logged.
            mStoresFragmentPresenter.setMyStore(store);
            sendStoreUpdatedEvent();
            ((WeeklyAdFragment) currentFragment).onStoreSelected(mSelectedStore);
            logEvent();

        } else if (getActivity() instanceof SignUpSelectStoreActivity) {
            mSelectedStore = store;
            // The select button stays disabled from setSignUpSelectStoreMode until this point, so
            // its click always finds mSelectedStore set.
            signUpSelectStoreButton.setEnabled(true);
            ((SignUpSelectStoreActivity) getActivity()).onStoreSelected(mSelectedStore);
        } else if(getActivity() instanceof FindStoreActivity){
            mSelectedStore = store;

            // From the find-store screen, a tap opens coupon details for that store's id and does
            // not save the store.
            NavigationUtils.launchCouponDetailsActivity(this, mSelectedStore.id);
        }else if (getActivity() instanceof SelectStoreActivity) {
          mSelectedStore = store;
          ((SelectStoreActivity) getActivity()).onStoreSelected(mSelectedStore);
        }

        // Runs for every tap, including one where no host branch matched.
        hideKeyboard();
    }

    private void sendStoreUpdatedEvent() {
        // Skipped when the fragment is detached, because the event needs the Application.
        if (getActivity() != null) {
            EventUtils.sendStoreUpdatedEvent(getActivity().getApplication(), rxBus);
        }
    }

    @Override
    public void populateRecyclerView(List<Store> stores) {
        // The location has to reach the adapter before the stores do, because setStores uses it to
        // fill distances and to choose between distance and name order.
        mStoresAdapter.setUserLocation(mLocation);
        mStoresAdapter.setStores(stores);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mStoresAdapter);
    }

    @Override
    public void showStores(List<Store> stores) {
        // Reuses the location the adapter received in populateRecyclerView; a newer fix in
        // mLocation is not passed on here.
        mStoresAdapter.setStores(stores);
        mStoresAdapter.notifyDataSetChanged();
        noStoresLayout.setVisibility(View.GONE);
    }


    @Override
    public void showNoStoresFound() {
        // The guard stops getString and the view updates from running after the fragment has left
        // its activity.
        if (getActivity() != null && isAdded()) {
            // A null list makes the adapter report zero rows.
            mStoresAdapter.setStores(null);
            mStoresAdapter.notifyDataSetChanged();
            noStoresLayout.setVisibility(View.VISIBLE);
            String noStoresString = getString(R.string.no_stores_found);
            // The typed search text is escaped, put into the string's placeholder and then parsed as HTML.
            noStoresText.setText(Html.fromHtml(String.format(noStoresString, TextUtils.htmlEncode(mSearchEditText.getText().toString()))));

            // The presenter's total store count, for example "42", fills the placeholder of the
            // show-all message.
            String showAllStores = String.format(getString(R.string.show_all_stores), String.valueOf(mStoresFragmentPresenter.getAllStoresCount()));
            showAllStoresText.setText(showAllStores);
        }
    }

    @Override
    public void initShowAllStores() {
        showAllStoresText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher added in initSearchToolBar, so the presenter
                // receives an empty search string.
                mSearchEditText.getText().clear();
                hideKeyboard();
            }
        });
    }

    @Override
    public void showNoStoresFormError() {
        // The form error replaces the whole store list area, and a SelectStoreActivity host is
        // also told that no stores were found.
        noStoresFormError.setVisibility(View.VISIBLE);
        storesLayout.setVisibility(View.GONE);
        if (getActivity() instanceof SelectStoreActivity) {
            ((SelectStoreActivity) getActivity()).onNoStoresFound();
        }
    }

    @Override
    public void setSignUpSelectStoreMode() {
        signUpSelectStoreButton.setVisibility(View.VISIBLE);
        // Stays disabled until a store is tapped; the sign-up branch of onStoreSelected enables
        // it.
        signUpSelectStoreButton.setEnabled(false);
        skipStepButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void askLocationPermissions() {
        // The three branches cover every case. Without permission and not barred from asking, it
        // asks for permission. With permission, it starts updates. Without permission and barred
        // from asking, it loads stores with a null location.
        if (!isLocationPermissionEnabled() && !getNeverAskLocation()) {
            Log.e(TAG, "asking permissions - not never ask again");
            requestLocationPermissions();
            // Registers this fragment so that the answer arrives in onLocationPermissionResult.
            setPermissionResultListener(this);
        } else if (isLocationPermissionEnabled()){
            Log.e(TAG, "permissions present already");
            requestLocationUpdates();
        } else if (getNeverAskLocation()){
            Log.e(TAG, "never ask again -  dont do anything");
            mStoresFragmentPresenter.getStores(null);
        }
    }

    @Override
    public void setLocationClickListener() {
        // The scan icon carries the location drawable set in initSearchToolBar. Tapping it drops
        // the search text and asks for location again, requesting permission first when it is
        // missing.
        mSearchToolBarB2C.getScanIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchEditText.getText().clear();
                hideKeyboard();
                if (!isLocationPermissionEnabled()) {
                    requestLocationPermissions();
                } else {
                    requestLocationUpdates();
                }
            }
        });
    }

    @Override
    public void autoSetZipCodeSearch(String zipCode) {
        mSearchToolBarB2C.getSearchToolBarTextField().setText(zipCode);
    }

    @Override
    public void initStoreAdapter(boolean isFromSignUp) {
        // isFromSignUp gives every row full-width layout params with side margins.
        mStoresAdapter = new StoresAdapter(getActivity(), this, isFromSignUp);
    }

    private void requestLocationUpdates() {
        mLocationHelper.requestLocationUpdates(getActivity(), this);
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Only the first fix is used: updates stop at once and the presenter loads stores near
        // that fix.
        mLocation = location;
        mLocationHelper.removeLocationUpdates(this);
        mStoresFragmentPresenter.getStores(mLocation);
    }



    @Override
    public void onLocationPermissionResult(boolean isPermissionAllowed) {
        // A refusal falls back to loading stores with no location, so the list still fills.
        if (isPermissionAllowed) {
            requestLocationUpdates();
        } else {
            mStoresFragmentPresenter.getStores(null);
        }
    }

    /**
     * Only the location result matters on this screen; the other permission callbacks do nothing.
     */
    @Override
    public void onCallPhonePermissionResult(boolean isPermissionAllowed) {

    }

    @Override
    public void onCameraPermissionResult(boolean isPermissionAllowed) {

    }

    @Override
    public void showProgress() {
        // getResources needs an attached fragment, so the guard and the catch keep a late call
        // from failing.
        try {
            if (isAdded() && getActivity() != null) {
                showProgress(getResources().getString(R.string.loading_stores));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void initSearchToolBar() {

        mSearchToolBarB2C.setSearchToolBarBackgroundColor(getResources().getColor(R.color.lightest_grey));

        mSearchToolBarB2C.getSearchIcon().getIconImage().setImageDrawable((VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_icn_search, getResources().getColor(R.color.dark_middle_grey))));

        SVToolBarTextField searchToolBarTextField = mSearchToolBarB2C.getSearchToolBarTextField();
        searchToolBarTextField.setColoredCloseIcon(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_icn_close, getResources().getColor(R.color.dark_middle_grey)));
        searchToolBarTextField.setCursorColor(getResources().getColor(R.color.dark_middle_grey));
        searchToolBarTextField.setEditTextColor(getResources().getColor(R.color.dark_middle_grey));
        searchToolBarTextField.setTextUnderlineColor(getResources().getColor(R.color.dark_middle_grey));
        searchToolBarTextField.setHintTextColor(getResources().getColor(R.color.dark_middle_grey));
        
        mSearchToolBarB2C.getScanIcon().getIconImage().setImageDrawable((VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_icn_location, getResources().getColor(R.color.dark_middle_grey))));

        // The same field styled above, kept for the search, keyboard and clear calls made
        // elsewhere in this class.
        mSearchEditText = mSearchToolBarB2C.getSearchToolBarTextField();
        mSearchEditText.setToolBarHintText(getResources().getString(R.string.search_stores));
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit sends the trimmed text to the presenter, so "  main " and "main" give
                // the same search.
                String typedText = editable.toString().trim();
                mStoresFragmentPresenter.onSearchTextChanged(typedText);
            }
        });
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard, because searching already happens on
                // each edit. Returning true consumes that action and leaves any other action to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        mSearchEditText.setCloseIconListener(new SVToolBarTextField.ToolBarTextFieldCloseIconClickListener() {
            @Override
            public void onFirstTimeClicked() {
            }

            // Only the second click of the close icon hides the keyboard; this listener does
            // nothing on the first click.
            @Override
            public void onSecondTimeClicked() {
                hideKeyboard();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        // Focus is cleared first, then the keyboard is hidden through whichever view holds focus.
        // Nothing is hidden when no view has focus.
        mSearchEditText.clearFocus();
        if (getActivity() != null) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mStoresFragmentPresenter.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        // if the user allowed location in settings, request location updates
        if(isLocationPermissionEnabled() && !firstLaunch){
            Log.e(TAG, "on start - request location");
            requestLocationUpdates();
        } else {
            Log.e(TAG, "on start first launch");
            // Any start that skips the request clears the flag, so the next start goes through the
            // check above.
            firstLaunch = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "on stop - remove location updates");
        // Updates stop whenever the fragment stops, and onStart may request them again.
        mLocationHelper.removeLocationUpdates(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 105 is the location settings request code and also its resolution error result
        if (requestCode == 105) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Log.e(TAG, "settings ok");
                    // Location settings were accepted, so updates start and onLocationUpdated
                    // loads nearby stores.
                    requestLocationUpdates();
                    break;
                case Activity.RESULT_CANCELED:
                    Log.e(TAG, "settings not ok");
                    // Declined settings load the stores without a location.
                    mStoresFragmentPresenter.getStores(null);
                    break;
            }
            // A resultCode of 105 matches neither case above, since RESULT_OK is -1 and
            // RESULT_CANCELED is 0, and it also loads stores without a location.
            switch (resultCode) {
                case 105:
                    mStoresFragmentPresenter.getStores(null);
                    break;
            }
        }
    }

    @OnClick(R.id.button_sign_up_select_store)
    public void setSignUpSelectStoreButtonClickListener() {
        // The store id is written straight to preferences, then the update event is sent and the
        // selection is logged, all before the profile update and the change to the sign-up flag.
        mAppPreferences.setMyStore(mSelectedStore.id);
        sendStoreUpdatedEvent();
        logEvent();
        mStoresFragmentPresenter.updateProfile();
        mStoresFragmentPresenter.setFromSignUpFalse();

        launchNextActivity();
    }


    @Override
    public void logEvent() {
        // Needs mSelectedStore to be set; both callers, the weekly ad branch and the sign-up
        // button, run only after a tap has set it. The store name is also kept as a user property.
        Bundle bundle = new Bundle();
        bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        bundle.putString("store_name", mSelectedStore.name);
        bundle.putString("store_id", mSelectedStore.id);
        mFirebaseAnalytics.logEvent("select_store_selected", bundle);
        // set user property
        mFirebaseAnalytics.setUserProperty("store_name", mSelectedStore.name);
        bundle.clear();
    }

    @OnClick(R.id.skip_step_button)
    public void setSkipStepButtonClickListener() {
        mStoresFragmentPresenter.setFromSignUpFalse();
        logStoreSelectionSkippedEvent();
        launchNextActivity();
    }

    private void logStoreSelectionSkippedEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("rewards_number", mAppPreferences.getFinalDigitalId());
        // Skip can happen before any tap, so the store fields are added only when a store exists.
        if(mSelectedStore != null){
            bundle.putString("store_name", mSelectedStore.name);
            bundle.putString("store_id", mSelectedStore.id);
        }
        mFirebaseAnalytics.logEvent("select_store_skipped", bundle);
        bundle.clear();
    }

    private void launchNextActivity(){
        // Clearing the search also sends an empty search string to the presenter through the
        // watcher.
        mSearchEditText.getText().clear();

        // getBoolean gives false when the flag has no value, in which case SignUpInfoActivity
        // opens instead of the add-rewards-card step.
        if (mFirebaseRemoteConfig.getBoolean("carded_banner_enabled")) {
            SignUpUtil.launchSignUpAddRewardsCardActivity(this);
        } else {
            startActivity(new Intent(getActivity(), SignUpInfoActivity.class));
        }
    }
}
