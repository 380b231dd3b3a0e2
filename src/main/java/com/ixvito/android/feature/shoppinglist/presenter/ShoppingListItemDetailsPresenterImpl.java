/*
 * Presenter for the details screen of one shopping list item; call attachView before onFirstLoad,
 * which uses the view right away. onFirstLoad stores the item, registers with the shopping list
 * model for connection and quantity updates on its item_id, then picks a layout by the item's
 * source. "ad" items fetch a Product from the weekly ad model on an IO thread and render ad
 * details on the main thread, falling back to the manual layout; every other source renders the
 * manual layout. Stepper taps go to the model through onQuantityChanged, and the model pushes
 * counts back through updateQuantity.
 */
package com.ixvito.android.feature.shoppinglist.presenter;

import android.text.TextUtils;

import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListDetailsView;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ShoppingListItemDetailsPresenterImpl implements ShoppingListItemDetailsPresenter, ShoppingListModel
        .QuantityUpdateListener {

    private WeeklyAdModel mWeeklyAdModel;
    private ShoppingListDetailsView mShoppingListDetailsView;
    private ShoppingListModel mShoppingListModel;
    /**
     * Set by onFirstLoad and cleared by the next onStart, so that first onStart does not call
     * onItemDetailsOnStart.
     */
    private boolean fromOnCreate;
    private ShoppingListItemResponse mShoppingListItemResponse;
    /**
     * Holds the weekly ad request so onDestroy can dispose it before a late result reaches the
     * view.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ShoppingListItemDetailsPresenterImpl(ShoppingListModel shoppingListModel, WeeklyAdModel weeklyAdModel) {
        mShoppingListModel = shoppingListModel;
        mWeeklyAdModel = weeklyAdModel;
    }

    public void attachView(ShoppingListDetailsView shoppingListDetailsView) {
        mShoppingListDetailsView = shoppingListDetailsView;
    }


    /**
     * With a null item only the app bar and back icon are set up, no listeners are registered, and
     * onStart and onStop do nothing more.
     */
    public void onFirstLoad(final ShoppingListItemResponse shoppingListItemResponse) {
        mShoppingListDetailsView.setAppBar();
        mShoppingListDetailsView.setBackIconClickListener();
        fromOnCreate = true;
        if (shoppingListItemResponse != null) {
            mShoppingListItemResponse = shoppingListItemResponse;
            mShoppingListModel.setConnectionListener();
            mShoppingListModel.setQuantityUpdateListener(this);
            mShoppingListModel.setQuantityValueEventListener(shoppingListItemResponse.item_id);
            // source must be non-null, since a switch on a null String throws
            // NullPointerException.
            switch (mShoppingListItemResponse.source) {
                case "userEntered":
                    showManualItemDetails(mShoppingListItemResponse);
                    break;
                case "ad":
                    getWeeklyAdData(mShoppingListItemResponse);
                    break;
                case "userSelected":
                    showManualItemDetails(shoppingListItemResponse);
                    break;
                default:
                    showManualItemDetails(shoppingListItemResponse);
                    break;


            }
        }

    }


    /**
     * Trace: onFirstLoad sets fromOnCreate to true, the first onStart only resets it to false, and
     * each later onStart, such as after returning from the background, calls onItemDetailsOnStart
     * for the stored item.
     */
    public void onStart() {
        if (!fromOnCreate && mShoppingListItemResponse != null) {
            mShoppingListModel.onItemDetailsOnStart(mShoppingListItemResponse.item_id);

        } else
            fromOnCreate = false;
    }

    public void onStop() {
        // Both stop calls use mShoppingListItemResponse, so they run only when onFirstLoad
        // received a non-null item.
        if (mShoppingListItemResponse == null)
            return;
        mShoppingListModel.updateQuantityManually(mShoppingListItemResponse.item_id);
        mShoppingListModel.onItemDetailsOnStop(mShoppingListItemResponse.item_id);
    }


    public void onDestroy() {
        compositeDisposable.clear();
    }



    /**
     * Also used as the fallback when the ad lookup fails; a quantity of 0 or less is shown as 1,
     * so a stored 0 displays 1.
     */
    private void showManualItemDetails(ShoppingListItemResponse itemResponse) {
        mShoppingListDetailsView.showManualItemDetails();
        mShoppingListDetailsView.setManualItemStepper();
        mShoppingListDetailsView.setManualStepperClickListener();
        if (!TextUtils.isEmpty(itemResponse.image_url))
            mShoppingListDetailsView.showManualItemImage(itemResponse.image_url);
        if (!TextUtils.isEmpty(itemResponse.item_name))
            mShoppingListDetailsView.showManualItemName(itemResponse.item_name);
        if (itemResponse.quantity > 0)
            mShoppingListDetailsView.showManualItemCount(itemResponse.quantity);
        else
            mShoppingListDetailsView.showManualItemCount(1);
    }


    /**
     * Uses the stored item, so it relies on onFirstLoad having received a non-null item.
     */
    @Override
    public void onQuantityChanged(boolean isIncrease) {
        mShoppingListModel.performQuantityTransaction(mShoppingListItemResponse.item_id,
                isIncrease);
    }

    /**
     * Each text field is either shown or explicitly hidden, so no earlier value stays visible.
     * getPrice and getValidityDate are each evaluated twice, once for the test and once for
     * display. The count comes from the stored list item, not from the product.
     */
    private void showWeeklyAdDetails(Product product) {
        mShoppingListDetailsView.showAdDetails();
        mShoppingListDetailsView.setAdStepper();
        mShoppingListDetailsView.setAdStepperClickListener();
        if (!TextUtils.isEmpty(product.name))
            mShoppingListDetailsView.showAdName(product.name);
        else
            mShoppingListDetailsView.hideAdName();
        if (!TextUtils.isEmpty(product.description))
            mShoppingListDetailsView.showAdDescription(product.description);
        else
            mShoppingListDetailsView.hideAdDescription();
        if (!TextUtils.isEmpty(getPrice(product)))
            mShoppingListDetailsView.showAdPrice(getPrice(product));
        else
            mShoppingListDetailsView.hideAdPrice();
        if (!TextUtils.isEmpty(product.sale_story))
            mShoppingListDetailsView.showSaleStory(product.sale_story);
        else
            mShoppingListDetailsView.hideSaleStory();
        if (!TextUtils.isEmpty(getValidityDate(product)))
            mShoppingListDetailsView.showValidity(getValidityDate(product));
        else
            mShoppingListDetailsView.hideValidity();
        if (!TextUtils.isEmpty(product.disclaimer))
            mShoppingListDetailsView.showDisclaimer(product.disclaimer);
        else
            mShoppingListDetailsView.hideDisclaimer();
        if (mShoppingListItemResponse.quantity > 0)
            mShoppingListDetailsView.showAdCount(mShoppingListItemResponse.quantity);
        else
            mShoppingListDetailsView.showAdCount(1);
    }


    /**
     * content_id is sent as a String together with the view's access token; the progress shown
     * here is hidden in both onNext and onError.
     */
    private void getWeeklyAdData(final ShoppingListItemResponse shoppingListItemResponse) {
        mShoppingListDetailsView.showProgress();
        compositeDisposable.add(mWeeklyAdModel.getWeeklyAdItemDetailsFromService(String.valueOf(shoppingListItemResponse.content_id),
                mShoppingListDetailsView.getWeeklyAdAccessToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new DisposableObserver<Product>() {
            @Override
            public void onNext(Product product) {
                // A null product is routed to onError, so it gets the same manual-layout fallback
                // as a failed request.
                if (product != null) {
                    mShoppingListDetailsView.hideProgress();
                    // The image comes from the shopping list item, not from the product.
                    mShoppingListDetailsView.showAdImage(shoppingListItemResponse.image_url);
                    showWeeklyAdDetails(product);
                } else
                    onError(new Throwable("null response"));
            }

            @Override
            public void onError(Throwable e) {
                mShoppingListDetailsView.hideProgress();
                showManualItemDetails(shoppingListItemResponse);
            }

            @Override
            public void onComplete() {

            }
        }));

    }

    /**
     * Returns an empty string when price_text is empty, which makes showWeeklyAdDetails hide the
     * price. For 4 or more characters, pre "Now", price "12.99" and post "ea" give "Now $12.99
     * ea".
     */
    private String getPrice(Product product) {
        StringBuilder mStringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(product.price_text)) {
            // A price_text shorter than 4 characters gets a trailing "0" when it has a decimal
            // point, and post_price_text is dropped. For example, pre "Now" and price "5.5" give
            // "Now $5.50".
            if (product.price_text.length() < 4) {
                mStringBuilder.append(product.pre_price_text);
                mStringBuilder.append(" ");
                mStringBuilder.append("$");
                mStringBuilder.append(product.price_text);
                if (product.price_text.contains("."))
                    mStringBuilder.append("0");

            } else {
                mStringBuilder.append(product.pre_price_text);
                mStringBuilder.append(" ");
                mStringBuilder.append("$");
                mStringBuilder.append(product.price_text);
                mStringBuilder.append(" ");
                mStringBuilder.append(product.post_price_text);
            }

        }
        return mStringBuilder.toString();
    }

    /**
     * Both dates must be present; otherwise it returns null, which TextUtils.isEmpty treats as
     * empty, so the validity row is hidden.
     */
    private String getValidityDate(Product product) {
        if (product.valid_from != null && product.valid_to != null)
            return "Valid " + Utils.formatDate(product.valid_from, "MM/dd/yy", "yyyy-MM-dd") + " - " + Utils
                    .formatDate(product.valid_to, "MM/dd/yy", "yyyy-MM-dd");
        return null;
    }

    /**
     * Model callback; it sets the stepper to the latest quantity and works for either the manual
     * or the ad stepper.
     */
    @Override
    public void updateQuantity(int quantity) {
        mShoppingListDetailsView.setStepperCount(quantity);
    }
}
