/*
 * Presenter for the shopping list screen. onFirstLoad sets up the view, registers as the model's
 * update listener, then either checks account availability for a logged-in user or fetches a JWT
 * and signs in to Firebase through the model. The model reports back through the listener methods,
 * which forward item lists and error-row and progress states to the view. User actions such as
 * add, delete, check, reorder and bulk menu actions are passed to the model; tapping a coupon item
 * first looks the coupon up. RxJava requests are collected in compositeDisposable and disposed in
 * onDestroy.
 */
package com.ixvito.android.feature.shoppinglist.presenter;

import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.feature.shoppinglist.view.ShoppingListItemsView;
import com.ixvito.android.preferences.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShoppingListItemsPresenterImpl implements ShoppingListItemsPresenter, ShoppingListModel.UpdateListener {


    private ShoppingListItemsView mShoppingListItemsView;
    private ShoppingListModel mShoppingListModel;
    private CouponsModel mCouponsModel;
    private FirebaseAuth mFirebaseAuth;
    private AppPreferences mAppPreferences;
    /**
     * Set by onFirstLoad and cleared by the next onStart, so that first onStart skips the refresh.
     */
    private boolean fromOnCreate;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    public ShoppingListItemsPresenterImpl(ShoppingListModel shoppingListModel, CouponsModel couponsModel, AppPreferences
            appPreferences, FirebaseAuth firebaseAuth) {
        mShoppingListModel = shoppingListModel;
        mCouponsModel = couponsModel;
        mFirebaseAuth = firebaseAuth;
        mAppPreferences = appPreferences;
    }


    public void attachView(ShoppingListItemsView shoppingListItemsView) {
        mShoppingListItemsView = shoppingListItemsView;
    }

    /**
     * showNoItemsLayout runs at the end of setup whichever login path was taken; items reach the
     * view later through updateViews.
     */
    public void onFirstLoad() {
        fromOnCreate = true;
        mShoppingListItemsView.setShoppingListToolBar();
        mShoppingListItemsView.setStackedImage();
        mShoppingListItemsView.setDummyViewFocusListener();
        mShoppingListItemsView.initRecyclerView();
        mShoppingListModel.setConnectionListener();
        mShoppingListModel.setUpdateListener(this);
        mShoppingListItemsView.setMenuOptions();
        mShoppingListItemsView.setMenuClickListener();
        mShoppingListItemsView.setMenuOptionsClickListener();
        mShoppingListItemsView.setDoubleButtonClickListener();
        if (mShoppingListModel.isUserLoggedIn())
            mShoppingListModel.checkAccountAvailability(true);
        else
            getJWTFromService();
        mShoppingListItemsView.showNoItemsLayout();

    }

    /**
     * On true the model signs in to Firebase and the progress stays up; false takes the same path
     * as a failed request, dismissing progress and showing the not-available state.
     */
    private void getJWTFromService() {
        mShoppingListItemsView.showProgress();
        compositeDisposable.add(mShoppingListModel.getJWT().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new DisposableObserver<Boolean>() {

            @Override
            public void onNext(Boolean isSuccess) {
                if (isSuccess)
                    mShoppingListModel.fireBaseAuthLogIn(true);
                else
                    onError(null);
            }

            @Override
            public void onError(Throwable e) {
                mShoppingListItemsView.dismissProgress();
                mShoppingListItemsView.showShoppingListNotAvailable();
            }

            @Override
            public void onComplete() {

            }
        }));
    }


    public void updateViews(List<ShoppingListItemResponse> items) {
        mShoppingListItemsView.refreshViews(items);
    }

    @Override
    public void showLimitReachedError() {
        mShoppingListItemsView.showFormRow();
    }

    @Override
    public void hideLimitReachedError() {
        mShoppingListItemsView.hideFormRow();
    }


    public void dismissProgress() {
        mShoppingListItemsView.dismissProgress();
    }


    /**
     * The toolbar is always reset, but an item is added only for a logged-in user with a non-empty
     * name; the add result is ignored.
     */
    public void addItem(String name) {
        mShoppingListItemsView.resetToolBar();
        if (mShoppingListModel.isUserLoggedIn() && !TextUtils.isEmpty(name)) {
            mShoppingListModel.addManualItem(name, new ShoppingListModel.CallBack() {
                @Override
                public void statusCallBack(boolean isSuccess) {
                }
            });
        }
    }

    public void deleteItem(ShoppingListItemResponse itemResponse) {
        mShoppingListModel.deleteItem(itemResponse, new ShoppingListModel.CallBack() {
            @Override
            public void statusCallBack(boolean isSuccess) {
            }
        });
    }

    public void updateChecked(ShoppingListItemResponse itemResponse) {
        mShoppingListModel.updateChecked(itemResponse);
    }

    /**
     * The source match ignores case, so "Coupon" also takes the coupon lookup.
     */
    public void onItemClicked(final ShoppingListItemResponse itemResponse) {
        if ("coupon".equalsIgnoreCase(itemResponse.source))
            getCouponFromId(itemResponse);
        else
            mShoppingListItemsView.launchShoppingListDetails(itemResponse);


    }

    /**
     * After the first call, each onStart refreshes active items only when logged in, while
     * model.onStart runs regardless.
     */
    public void onStart() {
        if (!fromOnCreate) {
            if (mShoppingListModel.isUserLoggedIn())
                mShoppingListModel.getActiveListItems(false, null);
            mShoppingListModel.onStart();
        } else
            fromOnCreate = false;
    }

    public void onStop() {
        mShoppingListModel.onStop();
    }

    public void onDestroy() {
        compositeDisposable.clear();
    }


    /**
     * Positions 0 and 1 both enter edit mode with the double button; 2 to 4 show confirmation
     * popups, and any other position is ignored.
     */
    public void onMenuOptionClicked(int item, String title) {
        switch (item) {
            case 0:
                //edit
                mShoppingListItemsView.showDoubleButton();
                mShoppingListItemsView.setEditMode(true);
                break;
            case 1:
                mShoppingListItemsView.showDoubleButton();
                mShoppingListItemsView.setEditMode(true);
                break;
            case 2:
                //delete
                mShoppingListItemsView.showDeleteAllPopUp();
                break;
            case 3:
                //check
                mShoppingListItemsView.showCheckAllPopUp();
                break;
            case 4:
                //uncheck
                mShoppingListItemsView.showUncheckAllPopUp();
                break;
            default:
                break;
        }
    }

    /**
     * "checkAll" and "uncheckAll" act on the adapter's current data; any other action string does
     * nothing.
     */
    @Override
    public void onPerformAction(String action) {
        switch (action) {
            case "deleteAll":
                mShoppingListModel.deleteAllItems();
                break;
            case "checkAll":
                mShoppingListModel.checkAll(mShoppingListItemsView.getAdapterData());
                break;
            case "uncheckAll":
                mShoppingListModel.uncheckAll(mShoppingListItemsView.getAdapterData());
                break;
        }
    }

    /**
     * Deletes one item at a time with a null callback, so no per-item result is reported.
     */
    public void removeItems(List<ShoppingListItemResponse> selectedItems) {
        for (ShoppingListItemResponse itemResponse : selectedItems) {
            mShoppingListModel.deleteItem(itemResponse, null);

        }
    }

    /**
     * Only the first coupon returned is used; a null or empty list, like a failed request, opens
     * the generic item details screen instead.
     */
    private void getCouponFromId(final ShoppingListItemResponse itemResponse) {
        compositeDisposable.add(mCouponsModel.getCoupon(String.valueOf(itemResponse.content_id)).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<List<Coupon>>() {

            @Override
            public void onNext(List<Coupon> coupons) {
                if (coupons != null && coupons.size() > 0) {
                    mShoppingListItemsView.launchCouponDetails(coupons.get(0), itemResponse);
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                mShoppingListItemsView.launchShoppingListDetails(itemResponse);

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Passes the list in its new order to the model.
     */
    @Override
    public void updateDisplayOrder(List<ShoppingListItemResponse> items) {
        mShoppingListModel.updateDisplayOrder(items);
    }
}
