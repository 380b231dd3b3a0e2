/*
 * Shows the user's saved coupons in a two-column grid with a search bar, acting as the view for
 * MyCouponsPresenter. The presenter is injected in onCreate. onCreateView then binds the views,
 * attaches this fragment and asks the presenter for the first load. The presenter drives the
 * screen through the MyCouponsView callbacks, while search text, show-all taps and coupon taps go
 * back to it. The adapter and search field exist only after initRecyclerView and initSearchToolBar
 * have run, so the show and hide callbacks depend on them.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.coupons.view.CouponsAdapter;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.fuelrewards.di.DaggerRewardsComponent;
import com.ixvito.android.feature.fuelrewards.presenter.MyCouponsPresenter;
import com.ixvito.android.feature.home.view.HomeActivity;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;
import com.ixvito.android.svchemistry.organisms.SVFullScreenMessageB2C;
import com.ixvito.android.svchemistry.organisms.SVSearchToolBarB2C;
import com.ixvito.android.utils.NavigationUtils;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVToolBarTextField;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment for User Coupons
 */

public class MyCouponsFragment extends BaseFragment implements MyCouponsView, CouponsAdapter.CouponListener {

    /**
     * Created only in initRecyclerView, so the show methods that use it fail with a null reference
     * before that has run.
     */
    private CouponsAdapter mCouponsAdapter;

    @BindView(R.id.search_tool_bar)
    SVSearchToolBarB2C mSearchToolBarB2C;

    /**
     * Set only in initSearchToolBar, and read by hideKeyboard, showNoCouponsFound and
     * showAllCoupons.
     */
    private SVToolBarTextField mSearchEditText;

    @BindView(R.id.coupons_list) RecyclerView mRecyclerView;

    @BindView(R.id.no_coupons_layout) LinearLayout noCouponsLayout;

    @BindView(R.id.no_coupons) TextView noCouponsText;

    @BindView(R.id.show_all_coupons_text) TextView showAllCouponsText;

    @BindView(R.id.full_screen_message) SVFullScreenMessageB2C fullScreenMessage;

    @Inject
    MyCouponsPresenter mMyCouponsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView, because onCreateView already calls the
        // presenter. The hosting Application must be an ApplicationClass for this cast to succeed.
        DaggerRewardsComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent()).build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.my_coupons, container, false);
        // Views are bound before the presenter is attached and loads, so any view callback it
        // makes during onFirstLoad finds its fields set.
        ButterKnife.bind(this, root);
        mMyCouponsPresenter.attachView(this);
        mMyCouponsPresenter.onFirstLoad();
        return root;
    }

    /**
     * initializes search tool bar.
     */
    @Override
    public void initSearchToolBar() {
        mSearchToolBarB2C.setSearchToolBarBackgroundColor(getResources().getColor(R.color.lightest_grey));
        mSearchToolBarB2C.setScanDisabled();
        mSearchToolBarB2C.getSearchIcon().getIconImage().setImageDrawable(
                VectorColorUtils.setDrawableColor(getActivity(),
                        R.drawable.ic_icn_search,
                        getResources().getColor(R.color.dark_middle_grey))
        );

        final SVToolBarTextField searchToolBarTextField = mSearchToolBarB2C.getSearchToolBarTextField();
        searchToolBarTextField.setColoredCloseIcon(VectorColorUtils.setDrawableColor(
                getActivity(),
                R.drawable.ic_icn_close,
                getResources().getColor(R.color.dark_middle_grey)));

        searchToolBarTextField.setCursorColor(getResources().getColor(R.color.dark_middle_grey));
        searchToolBarTextField.setEditTextColor(getResources().getColor(R.color.dark_middle_grey));
        searchToolBarTextField.setTextUnderlineColor(getResources().getColor(R.color.dark_middle_grey));
        searchToolBarTextField.setHintTextColor(getResources().getColor(R.color.dark_middle_grey));

        mSearchEditText = mSearchToolBarB2C.getSearchToolBarTextField();
        mSearchEditText.setToolBarHintText(getResources().getString(R.string.search_my_coupons));
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed before it reaches the presenter, so "  gas " searches for
                // "gas" and a field holding only spaces sends an empty string.
                String text = editable.toString().trim();
                mMyCouponsPresenter.onSearchTextChanged(text);
            }
        });

        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed here, and it just hides the
                // keyboard, since filtering already follows each text change. Any other action
                // returns false and gets default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        //When we click the search editText field, cursor should be visible.
        mSearchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchEditText.setCursorVisible(true);
            }
        });

        mSearchEditText.setCloseIconListener(new SVToolBarTextField.ToolBarTextFieldCloseIconClickListener() {
            @Override
            public void onFirstTimeClicked() {

            }

            @Override
            public void onSecondTimeClicked() {
                // Nothing is done on the first click. On the second, the keyboard goes away and
                // the field loses focus.
                hideKeyboard();
                mSearchEditText.clearFocus();
            }
        });
    }

    @Override
    public void showNoCouponsFound() {
        // Passing null empties the adapter's data before the no-results layout is shown.
        mCouponsAdapter.setCouponsDataSet(null);
        mCouponsAdapter.notifyDataSetChanged();
        noCouponsLayout.setVisibility(View.VISIBLE);
        String noCouponsIndicator = getString(R.string.no_coupons_found);
        // The typed query is HTML-escaped before it is placed in the HTML string, so input like
        // <b> shows as literal text and is not rendered as markup.
        noCouponsText.setText(Html.fromHtml(String.format(noCouponsIndicator,
                TextUtils.htmlEncode(mSearchEditText.getText().toString()))));

        // This fragment must be a child of MyRewardsFragment. Another parent makes the cast throw,
        // and no parent gives a null reference.
        long myCouponsCount = ((MyRewardsFragment) getParentFragment()).getMyCouponsCount();
        // The count is inserted as text, so 7 becomes "7" in the show_all_my_coupons string.
        String message = String.format(getString(R.string.show_all_my_coupons),
                String.valueOf(myCouponsCount));
        showAllCouponsText.setText(message);
    }

    @Override
    public void showAllCoupons(List<Coupon> coupons) {
        mCouponsAdapter.setCouponsDataSet(coupons);
        mCouponsAdapter.notifyDataSetChanged();
        // Clearing the field resets the search. The watcher above runs on this change, so the
        // presenter receives an empty search string when the field held text.
        mSearchEditText.getText().clear();
        mSearchEditText.setCursorVisible(false);
        noCouponsLayout.setVisibility(View.GONE);
        hideKeyboard();
    }

    @Override
    public void setShowAllCouponsClickListener() {
        showAllCouponsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyCouponsPresenter.onShowAllCouponsClick();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        // Uses the search field's window token, so initSearchToolBar must have run. getActivity()
        // must also be non-null, which means the fragment is still attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //Hide the keyboard when leaving the screen
        hideKeyboard();
    }

    /**
     * Initialize the recycler view
     */
    @Override
    public void initRecyclerView() {
        // Passing this fragment as the listener sends coupon taps back to onCouponClick and
        // onAddToCardClick. The layout manager below gives two columns per row.
        mCouponsAdapter = new CouponsAdapter(getActivity(), this, true);
        mCouponsAdapter.setIsSingleCoupon(false);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mCouponsAdapter);
    }

    @Override
    public void showCoupons(List<Coupon> coupons) {
        mCouponsAdapter.setCouponsDataSet(coupons);
        mCouponsAdapter.notifyDataSetChanged();
        // Both empty-state views are hidden, unlike showAllCoupons, which hides only the
        // no-results layout.
        noCouponsLayout.setVisibility(View.GONE);
        fullScreenMessage.setVisibility(View.GONE);
    }

    @Override
    public void showNoSavedCouponsView() {
        // The search bar is hidden along with the change. The grid's visibility is left as it is.
        fullScreenMessage.setVisibility(View.VISIBLE);
        mSearchToolBarB2C.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter after the framework's own teardown.
        mMyCouponsPresenter.onDestroy();
    }


    @Override
    public void onCouponClick(Coupon mCoupon, int adapterPosition) {
        // Opens the coupon's details. The adapter position is not used.
        NavigationUtils.launchCouponDetailsActivity(this, mCoupon);
    }

    /**
     * Clicking the full screen message button selects the coupons tab of the home screen.
     */

    @Override
    public void viewAllCoupons() {
        fullScreenMessage.getTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // instanceof is also false for null, so the tap does nothing when the fragment is
                // detached or hosted elsewhere.
                if(getActivity() != null && getActivity() instanceof HomeActivity){
                    ((HomeActivity) getActivity()).getBottomTabBar().selectTab(1);
                }
            }
        });
    }

    @Override
    public void setStyledImage() {
        SVStyledImageB2C  styledImage = (SVStyledImageB2C) fullScreenMessage.getStyledImage();
        styledImage.setImageType(2);

        // The bottom layer is tinted with the secondary colour and the top layer with white, and
        // the two stack into one image.
        Drawable backLayerDrawable = VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_img_fuel_1, getResources().getColor(R.color.secondary_color));
        styledImage.getStackedImage().getBottomImageView().setBackground(backLayerDrawable);

        Drawable topLayerDrawable = VectorColorUtils.setDrawableColor(getActivity(),
                R.drawable.ic_img_coupon_not_found, Color.WHITE);
        styledImage.getStackedImage().getTopImage().setBackground(topLayerDrawable);

    }

    /**
     * This screen does nothing when the adapter reports an add-to-card tap.
     */
    @Override public void onAddToCardClick(Coupon mCoupon) { }
}
