package com.ixvito.android.feature.weeklyad.presenter;

import android.text.TextUtils;

import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.feature.weeklyad.view.ProductDetailsView;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.Utils;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the details of one weekly ad product. "Add item" puts the product on the signed-in
 * user's shopping list. While the screen is started it is the shopping list's UpdateListener, so
 * the item limit is reported here.
 */
public class ProductDetailsPresenterImpl implements ProductDetailsPresenter,
        ShoppingListModel.UpdateListener {

    private ShoppingListModel mShoppingListModel;
    private AppPreferences mAppPreferences;
    private ProductDetailsView mView;
    private Product mProduct;
    /**
     * Set by onAddItemClicked until the product shows up on the list. A product whose name is
     * already listed only gets its quantity raised, which reports through updateViews rather than
     * the add callback.
     */
    private boolean mAddPending;

    @Inject
    public ProductDetailsPresenterImpl(ShoppingListModel shoppingListModel,
                                       AppPreferences appPreferences) {
        mShoppingListModel = shoppingListModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void attachView(ProductDetailsView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad(Product product) {
        mProduct = product;
        mView.initAppBar();
        mView.setAppBarClickListener();
        if (product == null) {
            return;
        }
        if (!TextUtils.isEmpty(product.large_image_url)) {
            mView.showWeeklyAdImage(product.large_image_url);
        }
        mView.showProductName(product.name);
        mView.showProductDescription(product.description);
        mView.showProductPrice(getPrice(product));
        mView.showSaleStory(product.sale_story);
        mView.showDateValidity(getValidity(product));
        mView.showDisclaimer(product.disclaimer);
    }

    /**
     * Adds only for a signed-in user whose shopping list session is up (the flyer page starts it),
     * because the list lives under that user's keys. The list refuses a product without a name.
     */
    @Override
    public void onAddItemClicked() {
        if (mProduct == null || TextUtils.isEmpty(mProduct.name) || !mAppPreferences.isLoggedIn()
                || !mShoppingListModel.isUserLoggedIn()) {
            return;
        }
        mAddPending = true;
        mShoppingListModel.addWeeklyAd(mProduct, new ShoppingListModel.CallBack() {
            @Override
            public void statusCallBack(boolean success) {
                if (success) {
                    mAddPending = false;
                    mView.showItemAdded();
                }
            }
        });
    }

    /**
     * Takes the list's update callbacks; the flyer page takes them back in its own onStart.
     */
    @Override
    public void onStart() {
        mShoppingListModel.setUpdateListener(this);
    }

    /**
     * Drops a pending add, so a later list change does not mark the product added.
     */
    @Override
    public void onStop() {
        mAddPending = false;
    }

    @Override
    public void updateViews(List<ShoppingListItemResponse> items) {
        if (!mAddPending) {
            return;
        }
        for (ShoppingListItemResponse item : items) {
            if (mProduct.name.equalsIgnoreCase(item.item_name)) {
                mAddPending = false;
                mView.showItemAdded();
                return;
            }
        }
    }

    @Override
    public void dismissProgress() {
        mView.dismissProgress();
    }

    @Override
    public void showLimitReachedError() {
        if (mAddPending) {
            mAddPending = false;
            mView.showLimitReachedPopUp();
        }
    }

    @Override
    public void hideLimitReachedError() {
    }

    /**
     * For example pre "Now", price "2.99" and post "ea" give "Now $2.99 ea"; empty parts are left
     * out, and no price gives "".
     */
    private String getPrice(Product product) {
        if (TextUtils.isEmpty(product.price_text)) {
            return "";
        }
        StringBuilder price = new StringBuilder();
        if (!TextUtils.isEmpty(product.pre_price_text)) {
            price.append(product.pre_price_text).append(' ');
        }
        price.append('$').append(product.price_text);
        if (!TextUtils.isEmpty(product.post_price_text)) {
            price.append(' ').append(product.post_price_text);
        }
        return price.toString();
    }

    /**
     * valid_from and valid_to start with yyyy-MM-dd; gives e.g. "Valid 05/03/18 - 05/09/18", or
     * null when either is missing.
     */
    private String getValidity(Product product) {
        if (TextUtils.isEmpty(product.valid_from) || TextUtils.isEmpty(product.valid_to)) {
            return null;
        }
        return "Valid " + Utils.formatDate(product.valid_from, "MM/dd/yy", "yyyy-MM-dd")
                + " - " + Utils.formatDate(product.valid_to, "MM/dd/yy", "yyyy-MM-dd");
    }
}
