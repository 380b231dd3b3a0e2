/*
 * Drives the coupons screen: on first load it sets up the view, resets filters, and either opens
 * store selection or loads coupons, applying a deep-link filter and sort map first when one is
 * given. Coupon loads come from the model's cached source (getCoupons) or its network source
 * (getCouponsFromService) and end in CouponsObserver. That observer shows the list, keeps
 * mAllCoupons, resumes an add that was waiting for sign-in, and opens a requested coupon. onResume
 * refreshes stores and then coupons, or coupons alone, when the models report them stale. Every Rx
 * subscription goes into one CompositeDisposable, which onDestroy clears. attachView must run
 * before anything else, since nearly every path calls the view.
 */
package com.ixvito.android.feature.coupons.presenter;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.view.CouponsView;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.CouponCategoryItem;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.CardUpdatedEvent;
import com.ixvito.android.rx_event_listener.events.ProfilePicUpdated;
import com.ixvito.android.rx_event_listener.events.SignInEvent;
import com.ixvito.android.rx_event_listener.events.StoreUpdatedEvent;
import com.ixvito.android.utils.SVSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the coupons screen. It loads coupons for the selected store, applies deep-link
 * filters and handles adding coupons to the card. All subscriptions are held in
 * mCompositeDisposable until onDestroy.
 */
public class CouponsPresenterImpl implements CouponsPresenter {

    private static final String TAG = "CouponsPresenterImpl";

    private CouponsModel mCouponsModel;
    private CouponsView mCouponsView;
    private AppPreferences mAppPreferences;
    /**
     * Collects every subscription this presenter starts, so onDestroy can cancel them all
     * together.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Last full list from CouponsObserver or onRefineSelected; it starts empty so
     * onShowAllCouponsClick has a list even before the first load finishes.
     */
    private List<Coupon> mAllCoupons;
    /**
     * Set in onFirstLoad so the onResume that follows creation does not start a second load;
     * onResume then clears it.
     */
    private boolean fromOnCreate;
    /**
     * Deep-link filter and sort values; nulled once setDeepLinkSortAndFilter applies them, so
     * later refreshes take the plain load path.
     */
    private HashMap<String, String> mCouponDisplayDetails;
    /**
     * Id of a coupon the user tried to add while signed out; CouponsObserver acts on it after a
     * later load, and checkCouponValidityToAdd clears it.
     */
    private String couponIdToAddAfterSignIn = null;
    /**
     * Coupon to scroll to and open after the first load; CouponsObserver nulls it once a non-empty
     * list has been searched for it.
     */
    private String couponId;
    /**
     * Chooses between redisplaying cached coupons and reloading in onShowAllCouponsClick, and
     * allows the not-found messages in CouponsObserver.
     */
    private boolean navFromCarousel;
    private ShoppingListModel mShoppingListModel;
    private StoresModel mStoresModel;

    @Inject
    public CouponsPresenterImpl(CouponsModel couponsModel,
                                AppPreferences appPreferences,
                                ShoppingListModel shoppingListModel,
                                StoresModel storesModel) {
        mCompositeDisposable = new CompositeDisposable();
        mAllCoupons = new ArrayList<>();
        mCouponsModel = couponsModel;
        mAppPreferences = appPreferences;
        mShoppingListModel = shoppingListModel;
        mStoresModel = storesModel;
    }

    @Override
    public void attachView(CouponsView view) {
        // Must be called before onFirstLoad or any other method, because the view is used without
        // a null check throughout.
        mCouponsView = view;
    }

    @Override
    public void onFirstLoad(String couponId, HashMap<String, String> couponFilterSortMap, boolean navFromCarousel) {
        // Kept so that refreshCouponsAfterEvent can still take the deep-link path if it runs
        // before the map has been applied.
        mCouponDisplayDetails = couponFilterSortMap;
        fromOnCreate = true;
        this.navFromCarousel = navFromCarousel;
        this.couponId = couponId;
        mCouponsView.initAppBar();
        mCouponsView.initSwipeToRefreshLayout();
        mCouponsView.initRecyclerView();
        mCouponsView.initSearchCouponsView();
        mCouponsView.initShowAllCoupons();
        mCouponsView.setBackArrowClickListener();
        mCouponsView.setSearchIconClickListener();
        mCouponsView.setRefineClickListener();
        mCouponsView.setBarcodeScannerClickListener();
        mCouponsView.setPermissionListener();
        mCouponsView.setAccountClickListener();
        setCouponToolBar();

        // Filters are reset before any deep-link values are applied, so refine choices from an
        // earlier session do not carry over.
        mCouponsModel.resetFilter();
        mCouponsModel.setCouponSorting();

        // Refine state is set from the model straight away; setDeepLinkSortAndFilter sets it again
        // after applying the map.
        if (mCouponsModel.isRefineEnabled()) {
            mCouponsView.enableRefineView();
        } else {
            mCouponsView.disableRefineView();
        }

        //fire base authentication update
        if(!mShoppingListModel.isUserLoggedIn() && mAppPreferences.isLoggedIn()) logInToFirebase();

        //if First store is not set
        if (TextUtils.isEmpty(mAppPreferences.getMyStore())) {
            // No coupons are requested until a store has been chosen.
            mCouponsView.launchSelectStoreScreen();
        } else {//call and process GetCoupons
            callGetCoupons(couponId, couponFilterSortMap);
        }
    }

    /**
     * A non-null map takes the deep-link path; null takes the plain load.
     */
    private void callGetCoupons(String couponId, HashMap<String, String> couponFilterSortMap) {
        if(couponFilterSortMap!=null){
            getCoupons(couponId, couponFilterSortMap);
        }else {
            getCoupons(couponId);
        }
    }

    private void getCoupons(final String couponId, final HashMap<String, String> couponFilterSortMap) {
        // With coupons already in the database, the filter is applied at once. Otherwise coupons
        // are fetched first, and the map is applied only if the fetch returns a non-empty list.
        if (mCouponsModel.getAllCouponsCountFromDB() > 0) {
            setDeepLinkSortAndFilter(couponId, couponFilterSortMap);
        } else {
            mCouponsView.showProgress();
            // Work runs on the coupons scheduler whatever the operator order, while callbacks run
            // on the main thread, where the view is touched.
            mCompositeDisposable.add(mCouponsModel.
                    getCoupons("coupons")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(SVSchedulers.getCouponsScheduler())
                    .subscribeWith(new DisposableObserver<List<Coupon>>() {
                @Override
                public void onNext(List<Coupon> coupon) {
                    mCouponsView.dismissProgress();
                    // A null or empty list means the store has no coupons, and the deep-link
                    // filter is skipped.
                    if (coupon != null && coupon.size() > 0) {
                        setDeepLinkSortAndFilter(couponId, couponFilterSortMap);
                    } else {
                        mCouponsView.showNoCouponsForStore();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mCouponsView.dismissProgress();
                    mCouponsView.showCouponsUnavailable();
                }

                @Override
                public void onComplete() {
                }
            }));
        }
    }

    private void setDeepLinkSortAndFilter(final String couponId, final HashMap<String, String> couponFilterSortMap) {
        // Refine categories are loaded first because setCouponDisplayDetails maps the deep-link
        // values against them.
        mCompositeDisposable.add(mCouponsModel.getCouponRefineItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<CouponCategoryItem>>() {
                    @Override
                    public void onNext(List<CouponCategoryItem> filterList) {
                        // The "couponSearchText" entry, when present, is put into the search box
                        // before filtering.
                        if(couponFilterSortMap.get("couponSearchText")!=null){
                            mCouponsView.showEditText(couponFilterSortMap.get("couponSearchText"));
                        }
                        mCouponsModel.setCouponDisplayDetails(couponFilterSortMap, filterList);
                        if (mCouponsModel.isRefineEnabled()) {
                            mCouponsView.enableRefineView();
                        } else {
                            mCouponsView.disableRefineView();
                        }
                        // Cleared after use so later refreshCouponsAfterEvent calls do not
                        // re-apply the deep link.
                        mCouponDisplayDetails = null;
                        // The final load runs through CouponsObserver with the requested id, so
                        // that coupon can be scrolled to and opened.
                        getCoupons(couponId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCouponsView.showCouponsUnavailable();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void catchLocalInEvent(RxBus rxBus) {
        // Held in the composite until onDestroy; bus objects of any other type are ignored.
        mCompositeDisposable.add(rxBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sign-in, store and card changes affect the displayed coupons; a new profile picture updates the avatar
                if(o instanceof SignInEvent || o instanceof StoreUpdatedEvent || o instanceof CardUpdatedEvent){
                    mCouponsView.onLocalEventReceived();
                }else if(o instanceof ProfilePicUpdated){
                    mCouponsView.setProfileBitmap(((ProfilePicUpdated)o).getBitmap());

                }
            }
        }));
    }

    @Override
    public void refreshCouponsAfterEvent() {
        // Moves back to position 1 (positions here are 1-based), clears focus and filters, then
        // reloads.
        mCouponsView.setScrollPosition(1);
        mCouponsView.clearTextFocus();
        mCouponsModel.resetFilter();
        mCouponsView.hideSelectStoreScreen();
        //if First store is not set
        if (mAppPreferences.getMyStore() == null) {
            getStoreInfo(null);
        } else {
            // mCouponDisplayDetails is non-null only while a deep link has not yet been applied.
            callGetCoupons(couponId, mCouponDisplayDetails);
        }
    }

    @Override
    public void onReturnFromDetails() {
        // Reloads through the model's getCoupons with no coupon id, so nothing opens
        // automatically.
        getCoupons();
    }

    @Override
    public void onResume() {
        // Use boolean to prevent the process from being executed in the onCreate
        if(!fromOnCreate){
            // First check store, only when it is set, can the coupon take be processed
            if(!TextUtils.isEmpty(mAppPreferences.getMyStore())){
                // Determine whether the store information needs to be refreshed. If it expires, it will refresh the store first, and then refresh the coupon
                if(mStoresModel.isTimeToRefreshStores()){
                    // This path reloads coupons through refreshCouponsAfterEvent only after the
                    // store list returns non-empty.
                    getStoresAndRefreshCoupons();
                }else { // Is a store that does not need to be updated, enter the logic. First determine whether the coupons need to be refreshed. If you need to refresh, refresh the coupons
                    if(mCouponsModel.isTimeToRefreshCoupons()){
                        // Progress is shown here because refreshCoupons does not show it;
                        // CouponsObserver dismisses it.
                        mCouponsView.showProgress();
                        mCouponsView.clearCoupons();
                        refreshCoupons();
                    }
                }
            }
        }else {
            // Only the first resume after onFirstLoad is skipped; later resumes run the staleness
            // checks.
            fromOnCreate = false;
        }
    }

    @Override
    public void getStoreInfo(Location location) {
        // A null location asks the model for store info; otherwise the nearest store from the
        // fetched list is used.
        if(location==null)
            getStore(null);
        else
            getClosestStore(location);
    }

    private void getStore(final String store) {
        // On success the store id is saved and coupons are fetched from the service. A null store
        // is passed to onError, which opens store selection.
        mCompositeDisposable.add(mStoresModel.getStoreInfo(store)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Store>() {
                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        mCouponsView.launchSelectStoreScreen();
                    }

                    @Override
                    public void onNext(Store store) {
                        if (store != null) {
                            mAppPreferences.setMyStore(store.id);
                            refreshCoupons();
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void getClosestStore(final Location location) {
        // Failures here are only logged, and nothing is shown to the user; a null or empty list
        // goes the same way through onError(null).
        mCompositeDisposable.add(mStoresModel.getStores(location)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SVSchedulers.getStoresScheduler())
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(List<Store> stores) {
                        // Calls the private overload, which measures distances and picks the
                        // nearest store.
                        Store store = getClosestStore(stores,location);
                        if (store != null) {
                            mAppPreferences.setMyStore(store.id);
                            refreshCoupons();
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
     * Sets each store's distance field and sorts the given list in place, nearest first, then
     * returns the head. For example, stores at 0.4 and 1.2 miles sort as 0.4 first, so the
     * 0.4-mile store is returned.
     */
    private Store getClosestStore(List<Store> stores, Location myLocation) {
        if (stores == null || stores.isEmpty()) {
            return null;
        }
        for (Store store : stores) {
            // The provider string is left empty; this Location only carries coordinates for
            // distanceTo.
            Location storeLocation = new Location("");
            storeLocation.setLatitude(store.latitude);
            storeLocation.setLongitude(store.longitude);
            // distance in miles
            store.distance = (float) (myLocation.distanceTo(storeLocation) / 1609.344);
        }

        Collections.sort(stores, new Comparator<Store>() {
            @Override
            public int compare(Store o1, Store o2) {
                // Float.compare gives an ascending order by distance.
                return Float.compare(o1.distance, o2.distance);
            }
        });
        return stores.get(0);
    }

    private void getCoupons(String couponId) {
        // Progress is shown before the load; CouponsObserver dismisses it on both success and
        // error.
        mCouponsView.showProgress();
        mCompositeDisposable.add(mCouponsModel.getCoupons("coupons")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SVSchedulers.getCouponsScheduler())
                .subscribeWith(new CouponsObserver(couponId)));
    }


    @Override
    public void getCoupons() {
        getCoupons(null);
    }

    @Override
    public void refreshCoupons(){
        // Goes to the service rather than the cached source, and shows no progress itself; callers
        // such as onResume show it first.
        mCompositeDisposable.add(mCouponsModel.getCouponsFromService("coupons")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SVSchedulers.getCouponsScheduler())
                .subscribeWith(new CouponsObserver(null)));
    }

    @Override
    public void onSearchTextChanged(String searchedText) {
        // No schedulers are set here, so callbacks run on whatever thread the model's observable
        // emits on.
        mCompositeDisposable.add(mCouponsModel.searchCoupons(searchedText).subscribeWith(new DisposableObserver<List<Coupon>>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }

            @Override
            public void onNext(List<Coupon> coupons) {
                // An empty result shows the not-found message with a null barcode, which marks a
                // text search rather than a scan.
                if (coupons.size() == 0) {
                    showNoCouponsFound(null);
                } else {
                    mCouponsView.showCoupons(coupons);
                }
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    private void showNoCouponsFound(String barcode) {
        // The view receives the barcode, null for text searches, together with the filter state
        // and current coupon count.
        mCouponsView.showNoCouponsFound(barcode, mCouponsModel.isFilterApplied(), mCouponsModel.getCurrentCouponCount());
    }

    @Override
    public void onShowAllCouponsClick() {
        // From anywhere but the carousel, the cached mAllCoupons list is redisplayed; from the
        // carousel, search focus is cleared and coupons are reloaded.
        if (!navFromCarousel) {
            mCouponsView.showAllCoupons(mAllCoupons);
        } else {
            mCouponsView.clearTextFocus();
            getCoupons();
        }
    }

    @Override
    public void getCouponsFromUpc(int index, final String barcode) {
        // A single match opens its details directly and several matches are listed. No match is
        // logged and then routed to onError, which shows not-found for the barcode.
        mCompositeDisposable.add(mCouponsModel.getCouponForUpc(index, barcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Coupon>>() {
                    @Override
                    public void onError(Throwable e) {
                        showNoCouponsFound(barcode);
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onNext(List<Coupon> coupons) {
                        if (coupons != null && coupons.size() > 0) {
                            logScanResultsFound(coupons, barcode);
                            if (coupons.size() == 1) {
                                mCouponsView.showCouponDetails(coupons.get(0));
                            } else {
                                mCouponsView.showCoupons(coupons);
                            }
                        } else {
                            mCouponsView.logNoScanResultsForBarcode(barcode);
                            // Reuses onError so that an empty result and a failed lookup show the
                            // same message.
                            onError(new Throwable("No coupons"));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void logScanResultsFound(List<Coupon> coupons, String barcode) {
        // Callers pass a non-empty list. Up to three coupon ids are recorded, so two results log
        // only first and second; the rewards number falls back to an empty string when it is null.
        Bundle params = new Bundle();
        params.putString("first_coupon_id", coupons.get(0).couponId);
        if (coupons.size() > 1)
            params.putString("second_coupon_id", coupons.get(1).couponId);
        if (coupons.size() > 2)
            params.putString("third_coupon_id", coupons.get(2).couponId);
        params.putString("upc", barcode);
        params.putString("rewards_number", mAppPreferences.getFinalDigitalId() != null ? mAppPreferences.getFinalDigitalId() : "");
        mCouponsView.logScanResultsFound(params);
    }

    @Override
    public void setCouponToolBar() {
        // Wires the grid and single-column layout toggles; it is also called from onFirstLoad.
        mCouponsView.setGridSelectedListener();
        mCouponsView.setSingleSelectedListener();
    }


    @Override
    public void onRefineCouponsClick() {
        mCouponsView.showCouponsRefinePage();
    }

    //get coupons after refine selection is done
    @Override
    public void onRefineSelected() {
        // Reads the filtered coupons from the database, keeps them as mAllCoupons and shows them.
        // A null list is ignored, and errors are only logged.
        mCompositeDisposable.add(mCouponsModel.getCouponsFromDatabase().
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Coupon>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onNext(List<Coupon> coupons) {
                        if (coupons != null) {
                            mAllCoupons = coupons;
                            mCouponsView.showCoupons(coupons);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onAddToCardClick(final Coupon coupon) {
        // If this coupon is already in card, do nothing
        if (coupon.onCard)
            return;

        // When signed in, any pending id is dropped and an expired coupon triggers a full refresh
        // instead of an add. When signed out, the id is kept and CouponsObserver adds it after a
        // later load made while logged in.
        if (mAppPreferences.isLoggedIn()) {//get coupon validity check
            couponIdToAddAfterSignIn = null;
            if (mCouponsModel.isCouponExpired(coupon))
                refreshCouponsAfterEvent();
            else {
                addCouponToCard(coupon);
            }
        } else {// sign in before adding coupon
            couponIdToAddAfterSignIn = coupon.couponId;
            mCouponsView.showSignInUserScreen();
        }
    }

    @Override
    public void onStart() {
        // Passes start and stop on to the shopping-list model.
        mShoppingListModel.onStart();
    }

    @Override
    public void onStop() {
        mShoppingListModel.onStop();
    }

    private void addCouponToCard(final Coupon coupon) {
        // Set before the request so that another tap returns early in onAddToCardClick; onError
        // resets it.
        coupon.onCard = true;
        mCompositeDisposable.add(mCouponsModel.addCouponToCard(coupon)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Boolean couponAdd) {
                        // On true, the coupon goes to the shopping list, is logged and coupons are
                        // reloaded from the model; on false, the failure path runs.
                        if (couponAdd) {
                            addCouponToShoppingList(coupon);
                            mCouponsView.logCouponAdded(coupon);
                            getCoupons();
                        } else {
                            onError(null);
                        }

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            // Undoes the on-card flag that was set before the request.
                            coupon.onCard = false;
                            mCouponsView.showAddCouponFailure();
                            //refresh coupons to get latest list
                            if(mCouponsModel.isTimeToRefreshCoupons()){
                                // The list is cleared and reloaded only when the model reports
                                // coupon data as stale.
                                mCouponsView.clearCoupons();
                                getCoupons();
                            }
                            Crashlytics.logException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void addCouponToShoppingList(Coupon coupon){
        // Runs only when the shopping-list model reports a signed-in user; the callback result is
        // ignored.
        if(mShoppingListModel.isUserLoggedIn())
        mShoppingListModel.addCoupon(coupon, new ShoppingListModel.CallBack() {
            @Override
            public void statusCallBack(boolean success) {

            }
        });
    }

    private void logInToFirebase() {
        // Fetches a token through the shopping-list model and signs in to Firebase when it reports
        // true. Errors are ignored; onFirstLoad calls this when the app is signed in but the
        // shopping-list model is not.
        mCompositeDisposable.add(mShoppingListModel.getJWT()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean tokenInfo) {
                        if(tokenInfo) mShoppingListModel.fireBaseAuthLogIn(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        mCouponsModel.resetFilter();
        // clear cancels every held subscription but leaves the composite able to accept new ones.
        mCompositeDisposable.clear();
    }


    @Override
    public long getAllCouponsCount() {
        return mCouponsModel.getAllCouponsCountFromDB();
    }

    @Override
    public void setScrollPosition(int position) {
        // Zero and negative positions are ignored, since positions are 1-based.
        if (position>0)
            mCouponsView.setScrollPosition(position);
    }

    @Override
    public void setBarcodeText(String barcode) {
        if(barcode!=null) {
            mCouponsView.setBarcodeText(barcode);
        }
    }

    @Override
    public void resetFilter() {
        mCouponsModel.resetFilter();
    }

    @Override
    public void checkCouponValidityToAdd(List<Coupon> coupons, String couponId) {
        // The pending id is cleared first, so a sign-in add is tried only once. Matching is
        // case-insensitive and counts from 1: a match at the third coupon scrolls to 3 and sets
        // adding mode on index 2.
        couponIdToAddAfterSignIn = null;
        Coupon retrievedCoupon = null;
        int location = 0;
        for (Coupon coupon : coupons) {
            location++;
            // Each coupon's id must be non-null, because it is the receiver of the comparison.
            if(coupon.couponId.equalsIgnoreCase(couponId)){
                retrievedCoupon = coupon;
                break;
            }
        }
        // The coupon is added only if it is not already on the card and not expired; an id missing
        // from the list opens empty details.
        if(retrievedCoupon!=null){
            mCouponsView.setScrollPosition(location);
            mCouponsView.setAddingMode(location-1);
            if (!retrievedCoupon.onCard && !mCouponsModel.isCouponExpired(retrievedCoupon)) {
                addCouponToCard(retrievedCoupon);
            }
        }else {
            mCouponsView.showCouponDetails(null);
        }
    }

    private boolean isSearchTextEmpty(){
        // Trimmed so that a search box holding only spaces counts as empty.
        return TextUtils.isEmpty(mCouponsView.getSearchedText().getText().toString().trim());
    }

    // refresh coupons based on conditions
    private class CouponsObserver extends DisposableObserver<List<Coupon>> {
        String mCouponId;

        private CouponsObserver(String couponId) {
            mCouponId = couponId;
        }

        @Override
        public void onNext(List<Coupon> coupons) {
            // The list is shown before the checks below, so even an empty result replaces what was
            // shown before.
            mCouponsView.showCoupons(coupons);
            mCouponsView.dismissProgress();

            // An empty list with no search text means the store has no coupons. With search text,
            // it falls through to the carousel and not-found handling.
            if ((coupons == null || coupons.size() == 0) && isSearchTextEmpty()) {
                mCouponsView.showNoCouponsForStore();
            } else {
                mAllCoupons = coupons;
                // A waiting add resumes only once the user is signed in; checkCouponValidityToAdd
                // clears the id.
                if (couponIdToAddAfterSignIn != null && mAppPreferences.isLoggedIn()) {
                    checkCouponValidityToAdd(coupons, couponIdToAddAfterSignIn);
                }
                if (coupons != null) {
                    // An empty result reached from the carousel shows the not-found message.
                    if (coupons.size() == 0 && navFromCarousel)
                        showNoCouponsFound(null);

                    // scroll to and open the requested coupon, if any
                    if (!TextUtils.isEmpty(mCouponId) && coupons.size() > 0) {
                        boolean found = false;
                        // Counts from 1, matching checkCouponValidityToAdd and setScrollPosition.
                        int location = 0;
                        for (Coupon coupon : coupons) {
                            location++;
                            if (mCouponId.equalsIgnoreCase(coupon.couponId)) {
                                mCouponsView.setScrollPosition(location);
                                mCouponsView.couponClicked(coupon, location);
                                found = true;
                                break;
                            }
                        }
                        // A missing coupon is reported with empty details only when the screen
                        // came from the carousel.
                        if (!found && navFromCarousel) {
                            mCouponsView.showCouponDetails(null);
                        }
                        // Clears the presenter's couponId so later refreshes do not reopen it;
                        // this observer's own mCouponId is unchanged.
                        couponId = null;
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            // A null list clears whatever the view was showing.
            mCouponsView.showCoupons(null);
            mCouponsView.dismissProgress();
            // InterruptedIOException and its subclasses, such as SocketTimeoutException, skip the
            // unavailable message, but the list is still cleared.
            if(!(e instanceof InterruptedIOException)) mCouponsView.showCouponsUnavailable();
        }

        @Override
        public void onComplete() {
        }
    }

    private void getStoresAndRefreshCoupons() {
        // Progress and clearing come first; the spinner is dismissed either in onError or by the
        // CouponsObserver started through refreshCouponsAfterEvent.
        mCouponsView.showProgress();
        mCouponsView.clearCoupons();
        mCompositeDisposable.add(mStoresModel.getStores(null).subscribeOn(SVSchedulers.getStoresScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onNext(List<Store> stores) {
                        if (stores != null && stores.size() > 0) {
                            // A non-empty store list leads to a reload with reset scroll and
                            // filters; an empty or null list goes to onError.
                            refreshCouponsAfterEvent();
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCouponsView.dismissProgress();
                        mCouponsView.showCoupons(null);
                        mCouponsView.showCouponsUnavailable();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


}
