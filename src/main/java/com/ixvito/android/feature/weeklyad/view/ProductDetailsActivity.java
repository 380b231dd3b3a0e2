/*
 * Shows the details of one weekly-ad product with an add-item button, acting as a passive
 * ProductDetailsView for ProductDetailsPresenter. onCreate sets the layout, injects the presenter,
 * binds the views, then reads the Product from the intent and hands it to the presenter. From that
 * point the presenter is meant to drive the screen through the show and init callbacks below. In
 * each show method an empty or null text hides its field rather than leaving a blank row. onStart
 * and onStop are forwarded so the presenter follows the activity lifecycle.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.weeklyad.di.DaggerWeeklyAdComponent;
import com.ixvito.android.feature.weeklyad.presenter.ProductDetailsPresenter;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.organisms.SVAdDetailB2C;
import com.ixvito.android.utils.VectorColorUtils;

import javax.inject.Inject;

public class ProductDetailsActivity extends BaseActivity implements ProductDetailsView {

    @Inject
    ProductDetailsPresenter mProductDetailsPresenter;
    @BindView(R.id.button_add_item)
    SVPrimaryButtonB2C mAddItemButton;
    @BindView(R.id.ad_details_app_bar)
    SVAppBarB2C mAppBar;
    @BindView(R.id.ad_details)
    SVAdDetailB2C mAdDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weekly_ad_details);
        // Injection must come before attachView, because mProductDetailsPresenter stays null until
        // inject runs. setContentView must come before ButterKnife.bind, which looks the views up
        // in the inflated layout.
        DaggerWeeklyAdComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build()
                .inject(this);
        ButterKnife.bind(this);
        // The extra is read under the key "WeeklyAdDetails". If the extra is absent this is null,
        // and it is passed on unchecked.
        Product mProduct = getIntent().getParcelableExtra("WeeklyAdDetails");
        mProductDetailsPresenter.attachView(this);
        mProductDetailsPresenter.onFirstLoad(mProduct);
        // The label is set on the inner button that the custom widget wraps, not on the widget
        // itself.
        mAddItemButton.getPrimaryButton().setText(R.string.add_item);
    }

    @Override
    public void initAppBar() {
        mAppBar.getIconLeft().setVisibility(View.VISIBLE);
        // The back icon is tinted white before it is shown.
        mAppBar.getIconLeft().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this,
                R.drawable.ic_icn_back, getResources().getColor(R.color.white)));
        mAppBar.getSearchIcon().setVisibility(View.GONE);
    }

    @Override
    public void setAppBarClickListener() {
        // The icon is routed through onBackPressed so that it plays the same exit animation as the
        // system back key.
        mAppBar.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed has finished the activity, so the exit animation is
        // replaced: this screen stays in place while the incoming one slides from the right.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_right);
    }

    /**
     * The binding class wires this to the button with a debouncing click listener.
     */
    @OnClick(R.id.button_add_item)
    public void onAddItemClicked() {
        mProductDetailsPresenter.onAddItemClicked();
    }

    @Override
    public void showWeeklyAdImage(String imageUrl) {
        // Picasso loads the image asynchronously and shows the placeholder until the download
        // finishes.
        Picasso.with(this).load(imageUrl)
                .placeholder(VectorColorUtils.getImagePlaceHolder(this))
                .into(mAdDetail.getProductImage());
    }


    @Override
    public void showProductName(String productName) {
        // TextUtils.isEmpty is true for both null and "". The else branch only sets the text and
        // does not make the view visible again.
        if (TextUtils.isEmpty(productName)) {
            mAdDetail.getProductNameView().setVisibility(View.GONE);
        } else {
            mAdDetail.setProductNameText(productName);
        }

    }

    @Override
    public void showProductDescription(String productDescription) {
        if (TextUtils.isEmpty(productDescription)) {
            mAdDetail.getProductDescriptionView().setVisibility(View.GONE);
        } else {
            mAdDetail.setProductDescriptionText(productDescription);
        }
    }

    @Override
    public void showProductPrice(String productPrice) {
        if (TextUtils.isEmpty(productPrice)) {
            mAdDetail.getProductPriceView().setVisibility(View.GONE);
        } else {
            mAdDetail.setProductPriceText(productPrice);
        }
    }

    @Override
    public void showSaleStory(String saleStory) {
        if (TextUtils.isEmpty(saleStory)) {
            mAdDetail.getSaleStoryView().setVisibility(View.GONE);
        } else {
            mAdDetail.setSaleStoryText(saleStory);
        }
    }


    @Override
    public void showDateValidity(String validityDate) {
        if (TextUtils.isEmpty(validityDate)) {
            mAdDetail.getDateValidityView().setVisibility(View.GONE);
        } else {
            mAdDetail.setDateValidityText(validityDate);
        }
    }


    @Override
    public void showDisclaimer(String disclaimerText) {
        if (TextUtils.isEmpty(disclaimerText)) {
            mAdDetail.getDisclaimerView().setVisibility(View.GONE);
        } else {
            mAdDetail.setDisclaimerText(disclaimerText);
        }
    }

    @Override
    public void showItemAdded() {
        // Disabling the button blocks a second add, and the new label confirms that the first add
        // succeeded.
        mAddItemButton.setEnabled(false);
        mAddItemButton.setPrimaryButtonText(getString(R.string.item_added));
    }

    @Override
    public void showLimitReachedPopUp() {
        showAlert(getString(R.string.max_items_reached));
    }

    @Override
    public void showProgress() {
        // The base progress dialog is shown with a message specific to this details screen.
        super.showProgress(getResources().getString(R.string.loading_weekly_ads_details));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's start and stop calls are paired with the activity's own onStart and
        // onStop.
        mProductDetailsPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mProductDetailsPresenter.onStop();
    }
}
