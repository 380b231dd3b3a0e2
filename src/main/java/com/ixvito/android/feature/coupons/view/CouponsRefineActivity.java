/*
 * Screen where the user picks a sort order, coupon status, coupon type and categories for the
 * coupon list, then applies or cancels. onCreate sets the layout, injects dependencies, binds
 * views, logs the screen and attaches the presenter. The init and set methods are
 * CouponsRefineView callbacks that this class never calls itself. initViews must run before the
 * listener setters, because they use the buttons and close icon that it fetches. Apply passes the
 * selections to the presenter and returns RESULT_OK with the default-filter flag, while cancel,
 * close and back simply finish.
 */
package com.ixvito.android.feature.coupons.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.coupons.di.DaggerCouponsComponent;
import com.ixvito.android.feature.coupons.presenter.CouponsRefinePresenter;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVDoubleButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVRadioButtonBarB2C;
import com.ixvito.android.svchemistry.molecules.SVTagGroupB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.atoms.SVTag;
import com.ixvito.svclibrary.molecules.SVPrimaryButton;
import com.ixvito.svclibrary.molecules.SVStyledImage;

import javax.inject.Inject;

/**
 * Activity to display the filters and options for
 * the Coupons Screen
 */
public class CouponsRefineActivity extends BaseActivity implements CouponsRefineView {

   /**
    * Extra key of the result Intent. Its boolean value is mDefaultFilter at the time of the apply
    * tap.
    */
   public static final String DEFAULT_FILTER = "DEFAULT_FILTER";

   @BindView(R.id.app_bar) SVAppBarB2C mAppBarB2C;
   @BindView(R.id.sort_radio_button_bar) SVRadioButtonBarB2C sortRadioGroup;
   @BindView(R.id.coupon_add_state_radio_button_bar) SVRadioButtonBarB2C couponStatusRadioGroup;
   @BindView(R.id.coupon_type_radio_button_bar) SVRadioButtonBarB2C couponTypeRadioGroup;
   @BindView(R.id.categories_tag_group) SVTagGroupB2C categoryGroup;
   @BindView(R.id.bottom_bar) SVDoubleButtonB2C mBottomButtons;
   private SVStyledImage mCloseIcon;
   private SVPrimaryButton mCancelButton;
   private SVPrimaryButton mApplyButton;

   /**
    * Stays false unless setDafaultRefine is called before the user taps apply.
    */
   private boolean mDefaultFilter;
   private static final String mScreenName = "Coupon Refine";

   @Inject FirebaseAnalytics mFirebaseAnalytics;


   @Inject CouponsRefinePresenter mCouponsRefinePresenter;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The layout must be set before ButterKnife.bind, which searches the activity's content for
      // each bound id.
      setContentView(R.layout.activity_coupon_refine);

      // Injection has to come before the analytics call and the presenter attach below, because
      // both use fields set here.
      DaggerCouponsComponent.builder()
            .appComponent(((ApplicationClass) getApplication()).getAppComponent())
            .build()
            .inject(this);

      ButterKnife.bind(this);

      mFirebaseAnalytics.setCurrentScreen(this, mScreenName, null);

      // The view is attached before onFirstLoad, so the presenter has a view to fill during its
      // first load.
      mCouponsRefinePresenter.attachView(this);

      mCouponsRefinePresenter.onFirstLoad();
   }

   /**
    * Initialize views
    */
   @Override
   public void initViews() {
      mAppBarB2C.getHeaderTextView().setText(R.string.coupon_refine_header);
      // The close icon and both bottom buttons come from composite widgets, not from ButterKnife,
      // so they are null until this method runs.
      mCloseIcon = mAppBarB2C.getIconRight();
      mCloseIcon.getImageView().setBackground(
            VectorColorUtils.setDrawableColor(CouponsRefineActivity.this,
            R.drawable.ic_icn_close, getResources().getColor(R.color.transparent)));
      mCancelButton = mBottomButtons.getLeftButton();
      mApplyButton = mBottomButtons.getRightButton();
   }

   /**
    * Initialize the list of sort options
    * @param sortList the list of sort options
    */
   @Override
   public void initSortList(String[] sortList){
      sortRadioGroup.setRadioButtons(sortList);
   }

   /**
    * Set the checked sort option
    * @param sortOption the sort option which is selected
    */
   @Override
   public void setSortSelected(int sortOption){
      sortRadioGroup.setCheckedRadioButton(sortOption);
   }

   /**
    * Initialize the list of coupon status filters
    * @param couponStatusList the list of coupon status filters
    */
   @Override
   public void initCouponStatusFilterList(String[] couponStatusList){
      couponStatusRadioGroup.setRadioButtons(couponStatusList);
   }

   /**
    * Set the checked coupon status filter
    * @param couponStatus the filter of the coupon statuses which is selected
    */
   @Override
   public void setCouponStatusSelected(int couponStatus){
      couponStatusRadioGroup.setCheckedRadioButton(couponStatus);
   }

   @Override
   public void initCouponTypeFilterList(String[] couponTypeList){
      couponTypeRadioGroup.setRadioButtons(couponTypeList);
   }

   @Override
   public void setCouponTypeSelected(int couponType){
      couponTypeRadioGroup.setCheckedRadioButton(couponType);
   }

   /**
    * Initialize the list of categories
    * @param categoryList the list of categories
    */
   @Override
   public void initCategoryList(String[] categoryList){
      categoryGroup.setTagGroupTexts(categoryList);
   }

   /**
    * Select the first category by default
    */
   @Override
   public void setDefaultCategory(){
      ((SVTag) categoryGroup.getTagList().get(0)).setSelected(true);

   }

   /**
    * Set categories which are selected
    * @param allCategories the list of all categories
    * @param selectedCategories the list of all selected categories
    */
   @Override
   public void setSelectedCategories(String[] allCategories, String[] selectedCategories){

      // The tag index is the category's index in allCategories, so the tag group must have been
      // filled in that same order.
      int position = 0;
      for(String category : allCategories){
         for(String selectedCategory : selectedCategories){
            // Only categories with a parenthesis are matched. The text before the first
            // parenthesis, trimmed, must equal a selected name exactly; for example, "Bakery (12)"
            // matches "Bakery". Tags that do not match are left as they are, not deselected.
            if(category.contains("(")) {
               if (selectedCategory.equals((category.substring(0, category.indexOf("(")).trim()))) {
                  ((SVTag) categoryGroup.getTagList().get(position)).setSelected(true);
               }
            }
         }
         // The index advances for every category, matched or not, so it stays in step with the tag
         // list.
         position++;
      }
   }

   /**
    * Cancel button handler
    */
   @Override
   public void setCancelClickListener(){
      // Cancel and close finish without calling setResult, so the caller receives Android's
      // default RESULT_CANCELED.
      mCancelButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            finishWithAnimation();
         }
      });

      mCloseIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            finishWithAnimation();
         }
      });
   }

   @Override
   public void onBackPressed(){
      super.onBackPressed();
      // Uses the same slide-down transition as finishWithAnimation, so back, cancel, close and
      // apply all leave the screen the same way.
      overridePendingTransition(R.anim.stay, R.anim.bottom_down);
   }

   private void finishWithAnimation(){
      finish();
      overridePendingTransition(R.anim.stay, R.anim.bottom_down);
   }

   /**
    * Apply the filters to the Coupon based on user selection
    */
   @Override
   public void setApplyClickListener(){

      mApplyButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            // The presenter gets the chosen texts and tags before the result is set. The result
            // Intent itself carries only the default-filter flag.
            mCouponsRefinePresenter.onApplyClick(sortRadioGroup.getCheckedRadioButtonText(),
                  couponStatusRadioGroup.getCheckedRadioButtonText(),
                  couponTypeRadioGroup.getCheckedRadioButtonText(),
                  categoryGroup.getSelectedTags());

            Intent intent = new Intent();
            intent.putExtra(CouponsRefineActivity.DEFAULT_FILTER, mDefaultFilter);
            setResult(RESULT_OK, intent);

            finishWithAnimation();
         }
      });
   }

   @Override
   public void setDafaultRefine(boolean defaultRefine) {
      mDefaultFilter = defaultRefine;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
   }
}
