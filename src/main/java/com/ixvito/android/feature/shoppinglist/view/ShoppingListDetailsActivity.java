/*
 * Shows the details of one shopping list item, passed in as a Parcelable intent extra, in one of
 * two panels: one for ad items and one for manual items. Only one panel is visible at a time. The
 * item goes to the presenter in onCreate. The ShoppingListDetailsView methods fill in or hide the
 * image, name, description, price, sale story, validity, disclaimer and quantity. Stepper taps on
 * either panel become onQuantityChanged calls, and onStart, onStop and onDestroy are forwarded to
 * the presenter.
 */
package com.ixvito.android.feature.shoppinglist.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.shoppinglist.di.DaggerShoppingListComponent;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemDetailsPresenter;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.organisms.SVAdDetailB2C;
import com.ixvito.android.svchemistry.organisms.SVManualItemB2C;
import com.ixvito.android.utils.StepperUtils;
import com.ixvito.android.utils.VectorColorUtils;

import javax.inject.Inject;

public class ShoppingListDetailsActivity extends BaseActivity implements ShoppingListDetailsView {
    /**
     * Intent extra key under which the item to show is stored as a ShoppingListItemResponse.
     */
    public static final String KEY_SHOPPING_LIST_ITEM_EXTRA = "ShoppingListItemExtra";
    @Inject
    ShoppingListItemDetailsPresenter mShoppingListItemDetailsPresenter;
    @BindView(R.id.ad_details)
    SVAdDetailB2C adDetails;
    @BindView(R.id.app_bar)
    SVAppBarB2C appBar;
    @BindView(R.id.manual_details)
    SVManualItemB2C manualItemDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_list_details);
        ButterKnife.bind(this);
        DaggerShoppingListComponent.builder().appComponent(((ApplicationClass) getApplication()).getAppComponent()).build().inject(this);
        // When there is no intent or no extra under the key, item is null, and the presenter still
        // receives it.
        final ShoppingListItemResponse item = (getIntent() != null) ? getIntent().getParcelableExtra(KEY_SHOPPING_LIST_ITEM_EXTRA) : null;
        // Injection has run by this point, so the presenter field is set. attachView comes before
        // onFirstLoad, so the view is already attached when the item is handed over.
        mShoppingListItemDetailsPresenter.attachView(this);
        mShoppingListItemDetailsPresenter.onFirstLoad(item);
    }

    @Override
    public void setAppBar() {
        appBar.getIconLeft().setVisibility(View.VISIBLE);
        appBar.getIconLeft().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_back, getResources().getColor(R.color.white)));
        appBar.getSearchIcon().setVisibility(View.GONE);
    }

    @Override
    public void setBackIconClickListener(){
        // A tap on the back icon follows the same path as the system back key, including the
        // slide-out animation in onBackPressed.
        appBar.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingListDetailsActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super so that this screen leaves with slide_to_right while the screen
        // underneath uses stay.
        overridePendingTransition(R.anim.stay,R.anim.slide_to_right);
    }

    @Override
    public void showAdDetails(){
        adDetails.setVisibility(View.VISIBLE);
        manualItemDetails.setVisibility(View.GONE);
    }

    @Override
    public void showAdImage(String image) {
        // Picasso shows the placeholder drawable until the image has loaded into the ad panel's
        // product image view.
        Picasso.with(this).load(image).placeholder(VectorColorUtils.getImagePlaceHolder(this)).into(adDetails.getProductImage());
    }

    @Override
    public void showAdName(String name) {
        adDetails.setProductNameText(name);
    }

    @Override
    public void hideAdName() {
        // GONE removes the name view from the layout, not just its text, so it takes no space.
        adDetails.getProductNameView().setVisibility(View.GONE);
    }

    @Override
    public void showAdDescription(String description) {
        adDetails.setProductDescriptionText(description);
    }

    @Override
    public void hideAdDescription() {
        adDetails.getProductDescriptionView().setVisibility(View.GONE);
    }

    @Override
    public void showAdPrice(String price) {
        adDetails.setProductPriceText(price);
    }

    @Override
    public void hideAdPrice() {
        adDetails.getProductPriceView().setVisibility(View.GONE);
    }

    @Override
    public void showSaleStory(String saleStory) {
        adDetails.setSaleStoryText(saleStory);
    }

    @Override
    public void hideSaleStory() {
        adDetails.getSaleStoryView().setVisibility(View.GONE);
    }

    @Override
    public void showValidity(String date) {
        adDetails.setDateValidityText(date);
    }

    @Override
    public void hideValidity() {
        adDetails.getDateValidityView().setVisibility(View.GONE);
    }

    @Override
    public void showDisclaimer(String description) {
        adDetails.setDisclaimerText(description);
    }

    @Override
    public void hideDisclaimer() {
        adDetails.getDisclaimerView().setVisibility(View.GONE);
    }

    @Override
    public void showAdCount(int qty) {
        // Sets the starting value of the ad stepper. showAdItemCount does the same thing.
        adDetails.getSVStepper().setInitialValue(qty);
    }

    @Override
    public String getWeeklyAdAccessToken() {
        // Reads the weekly ad access token from string resources.
        return getString(R.string.wishabi_access_token);
    }

    @Override
    public String getWeeklyAdIdentifier() {
        return getString(R.string.wishabi_banner_identifier);
    }

    @Override
    public void showAdItemCount(int qty) {
        adDetails.getSVStepper().setInitialValue(qty);
    }

    @Override
    public void setAdStepper() {
        adDetails.setStepperVisibility(true);
        adDetails.getSVStepper().getDecrementIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_minus, Color.WHITE));
        adDetails.getSVStepper().getIncrementIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_add, Color.WHITE));
    }

    @Override
    public void showManualItemDetails(){
        adDetails.setVisibility(View.GONE);
        manualItemDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void showManualItemImage(String image) {
        // Removes any background from the manual item image view before Picasso loads into it.
        manualItemDetails.getProductImage().setBackground(null);
        Picasso.with(this).load(image).placeholder(VectorColorUtils.getImagePlaceHolder(this)).into(manualItemDetails.getProductImage());
    }

    @Override
    public void showManualItemName(String name) {
        manualItemDetails.setProductName(name);
    }

    @Override
    public void showManualItemCount(int qty) {
        manualItemDetails.getStepper().setInitialValue(qty);
    }

    @Override
    public void setManualItemStepper() {
        manualItemDetails.setStepperVisibility(true);
        manualItemDetails.getStepper().getDecrementIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_minus, Color.WHITE));
        manualItemDetails.getStepper().getIncrementIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_add, Color.WHITE));
    }

    @Override
    public void setAdStepperClickListener() {
        // Only a count other than -1 from StepperUtils is reported, as onQuantityChanged(true) for
        // increment and onQuantityChanged(false) for decrement. The presenter receives the
        // direction, not the count.
        adDetails.getSVStepper().getIncrementIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = StepperUtils.incrementButtonClicked(adDetails.getSVStepper());
                if (count != -1)
                    mShoppingListItemDetailsPresenter.onQuantityChanged(true);
            }
        });
        adDetails.getSVStepper().getDecrementIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = StepperUtils.decrementButtonClicked(adDetails.getSVStepper());
                if (count != -1)
                    mShoppingListItemDetailsPresenter.onQuantityChanged(false);
            }
        });
    }

    @Override
    public void setManualStepperClickListener() {
        // Follows the same rule as the ad stepper: a -1 result from StepperUtils is not passed to
        // the presenter.
        manualItemDetails.getStepper().getIncrementIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = StepperUtils.incrementButtonClicked(manualItemDetails.getStepper());
                if (count != -1)
                    mShoppingListItemDetailsPresenter.onQuantityChanged(true);
            }
        });
        manualItemDetails.getStepper().getDecrementIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = StepperUtils.decrementButtonClicked(manualItemDetails.getStepper());
                if (count != -1)
                    mShoppingListItemDetailsPresenter.onQuantityChanged(false);

            }
        });
    }

    @Override
    public void setStepperCount(int quantity) {
        // isShown checks the visibility of this view and all its ancestors, so only the panel on
        // screen is updated. If neither panel is shown, the quantity is dropped.
        if (adDetails.isShown())
            adDetails.getSVStepper().setInitialValue(quantity);
        else if (manualItemDetails.isShown())
            manualItemDetails.getStepper().setInitialValue(quantity);
    }

    @Override
    public void showProgress() {
        // Shows the inherited progress indicator with the fetch product message from resources.
        showProgress(getString(R.string.fetch_product_message));
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is notified only after the activity's own start handling has run.
        mShoppingListItemDetailsPresenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mShoppingListItemDetailsPresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told last, after the activity's own teardown.
        mShoppingListItemDetailsPresenter.onDestroy();
    }
}
