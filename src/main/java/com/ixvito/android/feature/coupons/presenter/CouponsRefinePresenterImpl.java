/*
 * Drives the coupon refine screen: it turns the model's sort, status and type options into label
 * arrays for the view, remembering which entry each list marks as selected, and loads the category
 * list on an io thread with results delivered on the main thread. The view must be attached before
 * onFirstLoad. The total coupon count is read before categories are requested so the first
 * category label can show it. On apply it decides whether the chosen options equal the defaults,
 * tells the view, and hands the selection to the model.
 */
package com.ixvito.android.feature.coupons.presenter;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.view.CouponsRefineView;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponCategoryItem;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponFilterItem;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponsSortItem;
import com.ixvito.svclibrary.atoms.SVTag;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CouponsRefinePresenterImpl implements CouponsRefinePresenter {

    private CouponsModel mCouponsModel;
    private FirebaseRemoteConfig remoteConfig;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private CouponsRefineView mView;
    /**
     * Selection indexes start at 0 and are overwritten by the string-array helpers below. If no
     * item is flagged as selected the first entry stays selected, and if several are flagged the
     * last one wins.
     */
    private int mSortSelectedIndex = 0;
    private int mCouponStatusSelectedIndex = 0;
    private int mCouponTypeSelectedIndex = 0;
    /**
     * Total read from the local database; shown next to the first category and in the error
     * fallback label.
     */
    private long mTotalCoupons;
    /**
     * Category labels in the form name (count), kept so the saved selection can be matched against
     * them once they are loaded.
     */
    String[] mCategoryItems;

    @Inject
    public CouponsRefinePresenterImpl(CouponsModel pCouponsModel, FirebaseRemoteConfig mFirebaseRemoteConfig) {
        mCouponsModel = pCouponsModel;
        remoteConfig = mFirebaseRemoteConfig;
    }

    @Override
    public void attachView(CouponsRefineView pView) {
        mView = pView;
    }

    @Override
    public void onFirstLoad() {
        mView.initViews();
        mView.setCancelClickListener();
        mView.setApplyClickListener();
        mView.initSortList(getCouponSortStringArray(mCouponsModel.getCouponSortItems()));
        mView.initCouponStatusFilterList(getCouponStatusStringArray(mCouponsModel.getCouponStatusFilterItems()));
        mView.initCouponTypeFilterList(getCouponTypeStringArray(mCouponsModel.getCouponTypeFilterItems()));
        // These run after the init calls above, which set the indexes while building the arrays.
        mView.setSortSelected(mSortSelectedIndex);
        mView.setCouponStatusSelected(mCouponStatusSelectedIndex);
        mView.setCouponTypeSelected(mCouponTypeSelectedIndex);
        // Must come before the category request, since both its success and error paths build
        // labels from mTotalCoupons.
        getAllCouponsCount();
        getCouponRefineItems();

    }

    private void getCouponRefineItems() {
        // The subscription is held in the composite so onDestroy can dispose it before a late
        // result reaches the view.
        mCompositeDisposable.add(mCouponsModel.getCouponRefineItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<CouponCategoryItem>>() {
                    @Override
                    public void onNext(List<CouponCategoryItem> couponCategoryItems) {
                        mCategoryItems = getCategoryAndCountArray(couponCategoryItems);
                        mView.initCategoryList(mCategoryItems);
                        // Saved categories are restored only after the list exists, so the view
                        // has labels to match them against.
                        setSelectedCategories();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the list falls back to a single all-categories entry with
                        // the total count, and the default category is selected.
                        mCategoryItems = new String[]{CouponsModel.FILTER_OPTION_ALL_CATEGORIES + " (" + mTotalCoupons + ")"};
                        mView.initCategoryList(mCategoryItems);
                        mView.setDefaultCategory();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Builds sort labels in list order and records the flagged item's position; an empty list
     * yields an empty array and leaves the index unchanged.
     */
    private String[] getCouponSortStringArray(List<CouponsSortItem> pCouponsSortItems) {

        String[] sortItems = new String[pCouponsSortItems.size()];
        int i = 0;
        for (CouponsSortItem item : pCouponsSortItems) {
            sortItems[i] = item.name;
            if (item.isSelected) {
                mSortSelectedIndex = i;
            }
            i++;
        }
        return sortItems;
    }

    /**
     * Same pattern as the sort helper, applied to the coupon status list.
     */
    private String[] getCouponStatusStringArray(List<CouponFilterItem> pSortItems) {

        String[] sortItems = new String[pSortItems.size()];
        int i = 0;
        for (CouponFilterItem item : pSortItems) {
            sortItems[i] = item.name;
            if (item.isSelected) {
                mCouponStatusSelectedIndex = i;
            }
            i++;
        }
        return sortItems;
    }

    private String[] getCouponTypeStringArray(List<CouponFilterItem> pSortItems) {

        String[] sortItems = new String[pSortItems.size()];
        int i = 0;
        for (CouponFilterItem item : pSortItems) {
            sortItems[i] = item.name;
            if (item.isSelected) {
                mCouponTypeSelectedIndex = i;
            }
            i++;
        }
        return sortItems;
    }

    /**
     * The first category's own count is replaced by the total: items [A count 0, B count 5] with
     * mTotalCoupons 12 give ["A (12)", "B (5)"]. An empty list gives an empty array.
     */
    private String[] getCategoryAndCountArray(List<CouponCategoryItem> pCategoryItems) {

        String[] categoryItems = new String[pCategoryItems.size()];
        int i = 0;
        for (CouponCategoryItem item : pCategoryItems) {
            if (i == 0) {
                categoryItems[i] = item.category + " (" + mTotalCoupons + ")";
            } else {
                categoryItems[i] = item.category + " (" + item.count + ")";
            }
            i++;
        }
        return categoryItems;
    }

    private void getAllCouponsCount() {
        // Read directly on the calling thread, not through the io scheduler used for categories.
        mTotalCoupons = mCouponsModel.getAllCouponsCountFromDB();
    }



    @Override
    public void onApplyClick(String pSortBy, String pCouponStatus, String pCouponType, ArrayList<SVTag> mSelectedInterest) {
        ArrayList<String> selectedCategories = getSelectedCategories(mSelectedInterest);
        // Default refine needs all four to match: the sort equals the model's mapping of the
        // remote config value coupon_default_sort_value, status and type are both Both, and the
        // stripped categories include All categories. Any other combination marks the refine as
        // changed.
        if (pSortBy.equals(mCouponsModel.getCouponSortFromRemoteConfig(remoteConfig.getString("coupon_default_sort_value"))) && pCouponStatus.equals("Both") && pCouponType.equals("Both") && selectedCategories.contains("All categories")) {
            mView.setDafaultRefine(true);
        } else {
            mView.setDafaultRefine(false);
        }
        // The selection is stored whether or not it matches the defaults.
        mCouponsModel.setSortAndFilterOption(pSortBy, pCouponStatus, pCouponType, selectedCategories);
    }

    public void setSelectedCategories() {
        // A null or empty saved selection falls back to the default category.
        if (getSelectedCategories() != null && getSelectedCategories().length != 0) {
            mView.setSelectedCategories(mCategoryItems, getSelectedCategories());
        } else {
            mView.setDefaultCategory();
        }
    }

    @Override
    public String[] getSelectedCategories() {
        return mCouponsModel.getSelectedCategories();
    }

    @Override
    public void onDestroy() {
        // clear disposes pending subscriptions but leaves the composite usable for later
        // additions.
        mCompositeDisposable.clear();
    }

    /**
     * Strips the count suffix from each tag label: "Dairy (12)" becomes "Dairy". Labels that are
     * empty, lack an opening parenthesis, or start with one are skipped, so the result can be
     * shorter than the input.
     */
    private ArrayList<String> getSelectedCategories(ArrayList<SVTag> mSelectedInterest) {

        ArrayList<String> mCategories = new ArrayList<>(mSelectedInterest.size());
        for (SVTag tag : mSelectedInterest) {
            String categoryName = tag.getText();
            if (!TextUtils.isEmpty(categoryName) && categoryName.contains("(") && categoryName.indexOf
                    ("(") < categoryName.length() && categoryName.indexOf("(") > 0)
                mCategories.add(categoryName.substring(0, tag.getText().indexOf("(")).trim());
        }
        return mCategories;
    }
}
