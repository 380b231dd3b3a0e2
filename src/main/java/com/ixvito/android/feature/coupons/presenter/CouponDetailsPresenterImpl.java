/*
 * Drives the coupon details screen: onFirstLoad fills the CouponDetailsView from a Coupon, starts
 * the legal terms fetch and, when the screen is opened from the shopping list, connects a quantity
 * stepper to ShoppingListModel. Adding to the card starts in onAddCouponClick, which sends
 * signed-out users to sign in. After a sign-in, onSignInEvent makes sure a store is saved in
 * AppPreferences, re-fetches the coupon list to check the coupon, then adds it to the card and to
 * the shopping list. Network work runs on background schedulers and reports on the Android main
 * thread. attachView must be called first, because onFirstLoad and every callback write to mView.
 */
package com.ixvito.android.feature.coupons.presenter;

import android.location.Location;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.view.CouponDetailsView;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.coupons.webservice.legalterms.response.LegalTermsResponse;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.CardUpdatedEvent;
import com.ixvito.android.rx_event_listener.events.SignInEvent;
import com.ixvito.android.rx_event_listener.events.StoreUpdatedEvent;
import com.ixvito.android.utils.SVSchedulers;
import com.ixvito.android.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Response;

public class CouponDetailsPresenterImpl implements CouponDetailsPresenter,
        ShoppingListModel.QuantityUpdateListener {

    /**
     * A couponType matched case-insensitively against this value marks a store coupon, which gets
     * the stackable callout bar.
     */
    private static final String COUPON_TYPE_STORE = "store";
    private CouponDetailsView mView;
    private CouponsModel mCouponsModel;
    private Coupon mCoupon;
    private ShoppingListModel mShoppingListModel;
    /**
     * Shopping list entry whose item_id keys every quantity call; it is set only in shopping-list
     * mode, so onQuantityChanged, onStart and onStop need that mode when they use it.
     */
    private ShoppingListItemResponse mItemResponse;
    /**
     * Set by onFirstLoad; decides whether onStart and onStop use the item-detail shopping list
     * calls with the item id or the general onStart and onStop.
     */
    private boolean fromShoppingList;
    /**
     * True from onFirstLoad until the first onStart, which then skips onItemDetailsOnStart because
     * onFirstLoad has just registered the quantity listeners itself.
     */
    private boolean fromOnCreate;
    /**
     * Stays null until a legal terms download succeeds; onTermsClick treats null as terms not
     * available.
     */
    private String mLegalTerms;
    /**
     * Holds the subscriptions from getStore, getClosestStore, addCouponToCard,
     * downloadTermsAndConditions and catchLocalInEvent so that onRelease can drop them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private AppPreferences mAppPreference;
    private StoresModel mStoresModel;

    /**
     * Dagger builds this through CouponDetailsPresenterImpl_Factory, passing the four models in
     * this order.
     */
    @Inject
    public CouponDetailsPresenterImpl(CouponsModel couponsModel, AppPreferences appPreferences,
                                      ShoppingListModel shoppingListModel,
                                      StoresModel storesModel) {
        mCouponsModel = couponsModel;
        mShoppingListModel = shoppingListModel;
        mAppPreference = appPreferences;
        mStoresModel = storesModel;
    }


    @Override
    public void attachView(CouponDetailsView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad(Coupon coupon, boolean isFromShoppingList, ShoppingListItemResponse
            itemResponse) {
        // Marks the next onStart as the one that comes right after creation.
        fromOnCreate = true;
        fromShoppingList = isFromShoppingList;
        mCoupon = coupon;
        if (coupon != null) {
            // mCoupon is already assigned above, and this method reads it, so the assignment must
            // come first.
            downloadTermsAndConditions();

            mView.showCouponImage(coupon.logoUrl);
            mView.showCouponName(coupon.displayName);
            mView.initCouponDetailTabbedView();
            mView.initCouponTermsConditionTabbedView();
            mView.initAppBar();
            mView.setTabViews();
            mView.setSelectedTabIndex();
            // Both callout bars start hidden; the stackable bar and the days-left bar are shown
            // again below only when the coupon qualifies.
            mView.hideCalloutBarDaysLeft();
            mView.hideCalloutBarStackable();
            mView.setCouponDetailListener();
            mView.setAppBarClickListener();

            // If opening from the shopping list hide add to card and instead show stepper view.
            if (isFromShoppingList) {
                mView.showStepper();
                mView.setStepperClickListener();
                mView.hideAddButton();

                // In shopping-list mode itemResponse must not be null, because the calls below and
                // the lifecycle methods read its item_id.
                mItemResponse = itemResponse;
                // set connection listener
                mShoppingListModel.setConnectionListener();
                // Quantity changes from the model come back through updateQuantity, which sets the
                // stepper count.
                mShoppingListModel.setQuantityUpdateListener(this);
                mShoppingListModel.setQuantityValueEventListener(itemResponse.item_id);

            }

            if ( coupon.savingsValueStatement != null) {
                mView.showSaveOn(coupon.savingsValueStatement);
            }

            if (COUPON_TYPE_STORE.equalsIgnoreCase(coupon.couponType)) {
                mView.showCalloutBarStackable();
            }

            showCouponValidityView(coupon);

            mView.showCouponDescription(coupon.savingsValueStatement + " " + coupon
                    .purchaseDescription);

            // Show as added if the coupon is already on the card
            if (coupon.onCard) {
                mView.showCouponAdded(mCoupon);
            }

            mView.logCouponDetailsViewedEvent(coupon);
        } else {
            // The coupon is not available
            mView.initAppBar();
            mView.setAppBarClickListener();
            mView.showCouponNotAvailable();
        }


    }

    /**
     * Shows the date range when both dates exist, then sorts the coupon by the current time into
     * not started, expired or active; an active coupon with three or fewer whole days left gets
     * the days-left callout. The dates are expected as yyyy-MM-dd, and on a parse failure the
     * exception is logged and no status is shown.
     */
    private void showCouponValidityView(Coupon coupon) {
        if (coupon.startOn != null && coupon.endOn != null) {
            String startDate = Utils.formatDate(coupon.startOn, "MM/dd/yy", "yyyy-MM-dd");
            String endDate = Utils.formatDate(coupon.endOn, "MM/dd/yy", "yyyy-MM-dd");
            mView.showCouponValidity(startDate, endDate);
        }

        try {

            // The start counts from midnight and the end runs through 23:59:59, so the coupon
            // stays active for all of its last day in the device's default time zone.
            String startDateInput = coupon.startOn + " 00:00:00";
            String endDateInput = coupon.endOn + " 23:59:59";

            Date startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(startDateInput);
            Date endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(endDateInput);
            long currentDate = System.currentTimeMillis();

            if (startDate.getTime() > currentDate) {
                mView.showAsFutureCoupon(Utils.formatDate(coupon.startOn, "MM/dd/yyyy", "yyyy-MM-dd"));
            } else if (endDate.getTime() < currentDate) {
                mView.showAsExpiredCoupon();
            } else {
                long diff = endDate.getTime() - currentDate;
                // The conversion truncates: 80 hours left gives 3 days and the callout shows, 100
                // hours gives 4 and nothing shows, and under 24 hours gives 0.
                int days = (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                if (days <= 3) {
                    mView.showDaysLeft(days);
                }
            }
        } catch (ParseException exception) {
            Crashlytics.logException(exception);
            exception.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        // Applies the added state again on each resume, since addCouponToCard can change onCard
        // after onFirstLoad.
        if (mCoupon != null && mCoupon.onCard) {
            mView.showCouponAdded(mCoupon);
        }
    }

    @Override
    public void getStoreInfo(Location location) {
        // Without a location the store is looked up by a null id; with one, the nearest store in
        // the returned list is chosen.
        if (location == null) {
            getStore(null);
        } else {
            getClosestStore(location);
        }
    }

    /**
     * A returned store is saved as the user's store and the add flow goes on through
     * checkCouponValidityToAdd, so mCoupon must be set; a null store is routed to onError, which
     * only logs.
     */
    private void getStore(String storeId) {
        mCompositeDisposable.add(
                mStoresModel.getStoreInfo(storeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Store>() {
                            @Override
                            public void onError(Throwable e) {
                                Crashlytics.logException(e);
                            }

                            @Override
                            public void onNext(Store store) {
                                if (store != null) {
                                    mAppPreference.setMyStore(store.id);
                                    mView.showProgress();
                                    checkCouponValidityToAdd(mCoupon.couponId);

                                } else {
                                    onError(null);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
    }

    /**
     * Unlike getStore, this only saves the nearest store and calls onBackButtonPressed; it does
     * not go on with the add flow. subscribeOn acts on the source wherever it sits in the chain,
     * so the fetch still runs on the stores scheduler.
     */
    private void getClosestStore(final Location location) {
        mCompositeDisposable.add(
                mStoresModel.getStores(location)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(SVSchedulers.getStoresScheduler())
                        .subscribeWith(new DisposableObserver<List<Store>>() {
                            @Override
                            public void onError(Throwable e) {
                                Crashlytics.logException(e);
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(List<Store> storesGlobalResponse) {
                                Store store = getClosestStore(storesGlobalResponse, location);
                                if (store != null) {
                                    mAppPreference.setMyStore(store.id);
                                    mView.onBackButtonPressed();
                                } else {
                                    onError(null);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));

    }

    /**
     * Get the store closest to the location
     *
     * @param stores   A list of Stores for response
     * @param location The location
     * @return The closest store
     */

    private Store getClosestStore(List<Store> stores, Location location) {
        // Writes each store's distance field in place: distanceTo returns meters and dividing by
        // 1609.344 gives miles, so 3218.688 m becomes 2.0.
        for (Store store : stores) {
            Location storeLocation = new Location("");
            storeLocation.setLatitude(store.latitude);
            storeLocation.setLongitude(store.longitude);
            // distance in miles
            store.distance
                    = ((float) (location.distanceTo(storeLocation) / 1609.344));
        }

        // Sorts the caller's list in place in ascending order by distance, so index 0 is the
        // nearest store; Collections.sort is stable, so stores at equal distance keep their order.
        Collections.sort(stores, new Comparator<Store>() {
            @Override
            public int compare(Store lhs, Store rhs) {
                return Float.compare(lhs.distance, rhs.distance);
            }
        });


        return stores.get(0);
    }

    @Override
    public void onCouponDetailsClick() {
        // Shows the description the same way onFirstLoad does, so mCoupon must not be null.
        mView.highlightCouponDetailsTab();
        mView.showCouponDescription(mCoupon.savingsValueStatement + " " + mCoupon
                .purchaseDescription);
    }

    @Override
    public void onTermsClick() {
        mView.highlightTermsTab();
        // Null covers a coupon without legal terms, a download still in progress and a failed
        // download.
        if (mLegalTerms != null) {
            mView.showLegalTerms(mLegalTerms);
        } else {
            mView.showLegalTermsNotAvailable();
        }
    }

    /**
     * Checks run in this order: a missing coupon closes the screen, a coupon already on the card
     * does nothing, a signed-out user gets the sign-in screen, a coupon the model calls expired
     * shows the failure message, and only then is the coupon added.
     */
    @Override
    public void onAddCouponClick() {

        if (mCoupon != null) {
            if (mCoupon.onCard) {
                // Coupon is already added
                return;
            }

            if (mCouponsModel.getAppPreferences().isLoggedIn()) {
                if (mCouponsModel.isCouponExpired(mCoupon)) {
                    mView.showAddCouponFailure();
                    return;
                }

                addCouponToCard();
            } else {
                mView.showSignInUserScreen();
            }
        } else {
            mView.finishActivity();
        }
    }

    private void addCouponToCard() {
        // onCard is set before the request, so a second tap returns early in onAddCouponClick
        // while the add is in progress; onError sets it back to false.
        mCoupon.onCard = true;
        mView.showCouponAdding();
        mCompositeDisposable.add(
                mCouponsModel.addCouponToCard(mCoupon)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Boolean>() {
                            @Override
                            public void onError(Throwable e) {
                                mCoupon.onCard = false;
                                mView.dismissProgress();
                                // When the model says it is time to refresh coupons, the screen
                                // closes instead of showing the failure message.
                                if (mCouponsModel.isTimeToRefreshCoupons()) {
                                    mView.finishActivity();
                                }
                                else {
                                    mView.showAddCouponFailure();
                                }
                                Crashlytics.logException(e);
                            }

                            @Override
                            public void onNext(Boolean couponAddedSuccessfully) {
                                if (couponAddedSuccessfully) {
                                    mCoupon.onCard = true;
                                    mView.logCouponClipped(mCoupon);
                                    mView.showCouponAdded(mCoupon);
                                    // The coupon goes on the shopping list only after the card add
                                    // is confirmed.
                                    addCouponToShoppingList();
                                } else {
                                    // A false result takes the same rollback path as an error, and
                                    // dismissProgress then runs a second time after the call
                                    // inside onError.
                                    onError(null);
                                }

                                mView.dismissProgress();
                            }

                            @Override
                            public void onComplete() {

                            }

                        }));
    }

    private void addCouponToShoppingList() {
        // Runs only for a logged-in user, and the callback ignores the result, so the card add
        // counts as successful whatever happens here.
        if (mShoppingListModel.isUserLoggedIn()) {
            mShoppingListModel.addCoupon(mCoupon, new ShoppingListModel.CallBack() {
                @Override
                public void statusCallBack(boolean added) {
                }
            });
        }
    }

    @Override
    public void onRelease() {
        // clear() disposes the held subscriptions but leaves the composite usable, so the
        // presenter can subscribe again after a release.
        mCompositeDisposable.clear();
    }

    /**
     * Called from the shopping list update quantity
     *
     * @param increment true if the quantity increases false otherwise
     */
    @Override
    public void onQuantityChanged(boolean increment) {
        // Works only in shopping-list mode, because mItemResponse is set only there.
        mShoppingListModel.performQuantityTransaction(mItemResponse.item_id, increment);
    }

    @Override
    public void onStart() {
        if (fromShoppingList) {
            if (!fromOnCreate) {
                mShoppingListModel.onItemDetailsOnStart(mItemResponse.item_id);
            } else {
                fromOnCreate = false;
            }
        } else {
            mShoppingListModel.onStart();
        }
    }

    @Override
    public void onStop() {
        if (fromShoppingList) {
            // The quantity is sent to the model before the item-detail stop call.
            mShoppingListModel.updateQuantityManually(mItemResponse.item_id);
            mShoppingListModel.onItemDetailsOnStop(mItemResponse.item_id);
        } else {
            mShoppingListModel.onStop();
        }
    }

    public void downloadTermsAndConditions() {
        // Coupons without legal terms skip the request and leave mLegalTerms null.
        if (mCoupon.hasLegalTerms) {
            mCompositeDisposable.add(
                    mCouponsModel.getLegalTerms(mCoupon.couponId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<Response<LegalTermsResponse>>() {
                                @Override
                                public void onError(Throwable e) {
                                    mView.showLegalTermsRetrievalFailure();
                                    Crashlytics.logException(e);
                                }

                                @Override
                                public void onNext(Response<LegalTermsResponse> legalTermsResponse) {
                                    LegalTermsResponse response = legalTermsResponse.body();
                                    // Anything other than HTTP 200 with a body and non-null
                                    // details goes to onError, which shows the retrieval failure
                                    // message.
                                    if (legalTermsResponse.code() == 200 &&
                                            response != null && response.details != null) {
                                        mLegalTerms = response.details;
                                    } else {
                                        onError(null);
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
        }
    }

    @Override
    public void catchLocalInEvent(RxBus rxBus) {
        // Sign-in, store-update and card-update events from the bus are all sent to the view's
        // onSignInEvent; any other event is ignored.
        mCompositeDisposable.add(rxBus.toObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof SignInEvent || o instanceof StoreUpdatedEvent
                                || o instanceof CardUpdatedEvent) {
                            mView.onSignInEvent();
                        }
                    }
                }));
    }

    @Override
    public void updateQuantity(int quantity) {
        mView.setStepperCountValue(quantity);
    }

    /**
     * Fetches the full coupon list and looks up couponId without regard to case. If the coupon is
     * found and not on the card, the displayed mCoupon is added; if it is already on the card,
     * mCoupon is shown as added; if it is not found, the view goes back. An empty list, a null
     * list or an error dismisses the progress indicator and goes back.
     */
    @Override
    public void checkCouponValidityToAdd(final String couponId) {

        mCouponsModel.getCouponsFromService("coupons")
                .subscribeOn(SVSchedulers.getCouponsScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<List<Coupon>>() {
                    @Override
                    public void onNext(List<Coupon> coupons) {
                        if (coupons != null && coupons.size() > 0) {
                            mView.dismissProgress();

                            Coupon couponToAdd = null;

                            for (Coupon coupon : coupons) {

                                // The loop stops at the first match, so duplicate ids after it are
                                // never checked.
                                if (coupon.couponId.equalsIgnoreCase(couponId)) {
                                    couponToAdd = coupon;
                                    break;
                                }
                            }

                            if (couponToAdd != null) {

                                if (!couponToAdd.onCard) {
                                    addCouponToCard();
                                } else {
                                    mView.showCouponAdded(mCoupon);
                                }
                            } else {
                                mView.onBackButtonPressed();
                            }


                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgress();
                        mView.onBackButtonPressed();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * With no saved store, the store is fetched first and getStore goes on to
     * checkCouponValidityToAdd; with a saved store, the check starts at once behind a progress
     * indicator. Both paths need mCoupon set.
     */
    @Override
    public void onSignInEvent() {
        if (mAppPreference.getMyStore() == null) {
            getStoreInfo(null);
        } else {
            mView.showProgress();
            checkCouponValidityToAdd(mCoupon.couponId);
        }
    }
}
