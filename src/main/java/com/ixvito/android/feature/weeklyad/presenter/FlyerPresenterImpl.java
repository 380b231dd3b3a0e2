/*
 * Drives the weekly ad flyer screen. It loads a publication's products, hands them to the view as
 * JSON annotations, and marks the ones already on the user's shopping list. Taps and long presses
 * arrive as a Product in JSON. A tap adds or removes the product, or its matching local coupon,
 * from the shopping list, and first clips an unexpired coupon that is not yet on the card.
 * clippedAds holds what is marked: updateClippings rebuilds it from the active list and successful
 * add callbacks append to it. Store lookups save the chosen store and refresh coupons, and that
 * refresh retries a coupon saved before sign-in. attachView must run before any other call.
 */
package com.ixvito.android.feature.weeklyad.presenter;

import android.location.Location;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.shoppinglist.service.ShoppingListItemResponse;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.view.FlyerFragmentView;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.SignInEvent;
import com.ixvito.android.utils.SVSchedulers;
import com.ixvito.android.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlyerPresenterImpl implements FlyerPresenter, ShoppingListModel.UpdateListener {
    /**
     * Every Rx subscription in this presenter is added here so that onDestroy can dispose of them
     * together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private FlyerFragmentView mView;
    /**
     * Products of the loaded publication. It is null until getProducts succeeds, and
     * updateClippings does nothing while it is null.
     */
    private List<Product> mProducts;
    private WeeklyAdModel mWeeklyAdModel;
    /**
     * Products currently shown as clipped. onSingleTap decides between add and remove by checking
     * whether the tapped product's id is in this list.
     */
    private List<Product> clippedAds = new ArrayList<>();
    private CouponsModel mCouponsModel;
    private ShoppingListModel mShoppingListModel;
    private AppPreferences mAppPreferences;
    /**
     * fromOnCreate is set by onFirstLoad so that the next onStart does nothing, because
     * onFirstLoad has already registered the update listener and getProducts loads the clippings.
     */
    private boolean isCoupon, fromOnCreate;
    private StoresModel mStoresModel;
    /**
     * Last tapped or long-pressed product. Each gesture overwrites it.
     */
    private Product product;

    @Inject
    public FlyerPresenterImpl(
            WeeklyAdModel weeklyAdModel,
            CouponsModel couponsModel,
            AppPreferences appPreferences,
            ShoppingListModel shoppingListModel,
            StoresModel storesModel) {
        this.mWeeklyAdModel = weeklyAdModel;
        this.mCouponsModel = couponsModel;
        this.mShoppingListModel = shoppingListModel;
        this.mAppPreferences = appPreferences;
        this.mStoresModel = storesModel;
    }

    @Override
    public void attachView(FlyerFragmentView view) {
        this.mView = view;
    }

    @Override
    public void onFirstLoad(final long publication_id, String sites){
        // Set before anything else so that the onStart which follows the first load skips its own
        // setup and only clears this flag.
        fromOnCreate = true;
        mShoppingListModel.setConnectionListener();
        mShoppingListModel.setUpdateListener(this);
        mView.initLFloatingMenuListener();
        getProducts(publication_id, sites);
    }

    @Override
    public void getProducts(final long publication_id, String sites) {
        mView.showProgress();
        mCompositeDisposable.add(mWeeklyAdModel.getProductsFromService(publication_id, sites)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<List<Product>>() {

                    @Override
                    public void onNext(List<Product> products) {
                        // mProducts must be set before getShoppingListItemsToCircle runs, because
                        // updateClippings matches the list items against it.
                        mProducts = products;
                        mView.dismissProgress();
                        mView.showFlyer(publication_id);
                        mView.initFlyerViewListener();
                        mView.initFlyerViewAnnotation(getFlyerViewAnnotationData(products));
                       getShoppingListItemsToCircle();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        mView.dismissProgress();
                        // On a failed or null product list the flyer is not shown and the
                        // unavailable message replaces it.
                        mView.showWeeklyAdUnavialable();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void refreshCoupons() {
        // CouponsObserver ignores its constructor argument and the returned list. Its onNext only
        // reads the pending coupon id from preferences.
        mCompositeDisposable.add(mCouponsModel.getCouponsFromService("weeklyAds")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SVSchedulers.getCouponsScheduler())
                .subscribeWith(new CouponsObserver(null)));

    }

    /**
     * Serializes the products with Gson, then parses the text back into a JSONArray. A parse
     * failure returns null, and that null reaches the view unchanged.
     */
    private JSONArray getFlyerViewAnnotationData(List<Product> products) {
        try {
            String list = new Gson().toJson(products);
            return new JSONArray(list);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void onSingleTap(final String selectedItem) {
        product = new Gson().fromJson(selectedItem,Product.class);
        // item_type 1 works on the shopping list and coupons, 3 plays video_url, 5 opens web_url,
        // and every other type is ignored.
        switch (product.item_type) {
            case 1:
                // A SKU counts only when it is non-null, non-empty and does not contain the text
                // "null". The matching coupon id and the item are saved whether or not the user is
                // signed in, so they can be added after sign-in. The id is cleared when no local
                // coupon matches.
                if (product.sku != null &&
                        !product.sku.equalsIgnoreCase("null") &&
                        !product.sku.equalsIgnoreCase("") &&
                        !product.sku.contains("null")) {
                    isCoupon = true;
                    Coupon coupon = getCoupon(product);
                    if(coupon!= null && coupon.couponId!= null){
                        mAppPreferences.setCouponIdToAddAfterSignInWeeklyAdd(coupon.couponId);
                        mAppPreferences.setSelectedItemWeeklyAdd(selectedItem);
                    }else{
                        mAppPreferences.setCouponIdToAddAfterSignInWeeklyAdd(null);
                    }
                } else {
                    isCoupon = false;
                }
                // The preference login decides whether the tap acts at all. The shopping list
                // model has a second login check of its own inside each add and remove helper.
                if (mAppPreferences.isLoggedIn()) {
                    // Stays true unless the tapped id is already in clippedAds. True means add and
                    // false means remove: if clippedAds holds id 42, tapping product 42 sets it to
                    // false and the item is removed.
                    boolean clipped = true;
                    for (Product ad : clippedAds) {
                        if (ad.id == product.id) {
                            clipped = false;
                        }
                    }
                    if (product.sku != null &&
                            !product.sku.equalsIgnoreCase("null") &&
                            !product.sku.equalsIgnoreCase("") &&
                            !product.sku.contains("null")) {
                        isCoupon = true;
                        Coupon coupon = getCoupon(product);
                        if(coupon != null) {
                            if (clipped) {
                                // A coupon that is not on the card and not expired goes through
                                // addCouponToCard, which adds it to the shopping list once the
                                // card request succeeds. A coupon that is already on the card, or
                                // expired, goes straight to the list.
                                if(!coupon.onCard && !mCouponsModel.isCouponExpired(coupon)){
                                    addCouponToCard(coupon, selectedItem);
                                }else{
                                    addCouponToShoppingList(coupon, product);
                                }
                            } else {
                                // Removal uses the coupon's id as the list item id, not the
                                // product id.
                                removeCouponFromShoppingList(coupon);
                            }
                        }
                    } else {
                        isCoupon = false;
                        if (clipped) {
                            // A product without a usable SKU is added and removed by its own id.
                            addWeeklyAdToShoppingList(product);
                        } else {
                            removeProductFromShoppingList(product);
                        }
                    }
                } else {
                    // While signed out, only the pending coupon id and item saved above remain, so
                    // the coupon can be added after sign-in.
                    mView.showSignInScreen();
                }
                break;
            case 3:
                mView.launchVideoPlayer(product.video_url);
                break;
            case 5:
                mView.showWebView(product.web_url);
                break;
            default:
        }
    }

    private void addCouponToShoppingList(final Coupon coupon, final Product product) {
        // Needs the shopping list model's own login as well as the preference login checked by
        // onSingleTap. The "ad" source tag is the one updateClippings matches on.
        if(mShoppingListModel.isUserLoggedIn()){
            mShoppingListModel.addCoupon(coupon, "ad", new ShoppingListModel.CallBack() {
                @Override
                public void statusCallBack(boolean success) {
                    if(success){
                        // clippedAds grows only after the list confirms the add, not when the
                        // request is made.
                        clippedAds.add(product);
                    } else {
                        mView.showAddItemFailure();
                    }
                }
            });
        }else{
            mView.showAddItemFailure();
        }
    }

    @Override
    public void onShoppingListSelected() {
        if (mAppPreferences.isLoggedIn()) {
            mView.launchShoppingListActivity();
        } else {
            mView.showSignInScreen();
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {
        // Skipped once after onFirstLoad. Every later start registers the listener again, restarts
        // the list model and reloads the clippings.
        if(!fromOnCreate) {
            mShoppingListModel.setUpdateListener(this);
            mShoppingListModel.onStart();
            getShoppingListItemsToCircle();
        }else{
            fromOnCreate = false;
        }
    }

    @Override
    public void onStop() {
        mShoppingListModel.onStop();
    }

    @Override
    public void onLongPress(JSONObject selectedItem) {
        product = new Gson().fromJson(selectedItem.toString(), Product.class);
        // A non-empty video_url takes precedence over item_type, so any such item plays its video
        // on a long press.
        if (!TextUtils.isEmpty(product.video_url)){
            mView.launchVideoPlayer(product.video_url);
        } else {
            switch (product.item_type) {
                case 1:
                    if (product.sku != null &&
                            !product.sku.equalsIgnoreCase("null") &&
                            !product.sku.equalsIgnoreCase("") &&
                            !product.sku.contains("null")) {
                        isCoupon = true;
                        Coupon coupon = getCoupon(product);
                        // A SKU item with no matching local coupon does nothing on a long press.
                        if (coupon != null) {
                            mView.showCouponDetailsScreen(coupon);
                        }
                    } else {
                        isCoupon = false;
                        mView.showProductDetailsScreen(product);
                    }
                    break;
                case 3:
                    break;
                case 5:
                    break;
                default:
            }
        }
    }

    private void addCouponToCard(final Coupon coupon, final String selectedItem) {
        // The flag is set before the request, so the coupon shows as on card while the request
        // runs. onError sets it back to false if the request fails.
        coupon.onCard = true;
        mCompositeDisposable.add(mCouponsModel.addCouponToCard(coupon)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Boolean>() {

            @Override
            public void onError(Throwable e) {
                coupon.onCard = false;
                mView.showAddItemFailure();
                Crashlytics.logException(e);
                mView.dismissProgress();
            }

            @Override
            public void onNext(Boolean success) {
                if(success){
                    // Parsed from selectedItem rather than taken from the product field. This lets
                    // the sign-in retry path pass in the item it saved in preferences.
                    Product product = new Gson().fromJson(selectedItem,Product.class);
                    addCouponToShoppingList(coupon, product);
                    mView.logCouponAdded(coupon);
                }else{
                    // A false result goes through the same handler as an error: onCard is reset
                    // and the failure is shown.
                    onError(null);
                }
                // Progress is dismissed after both branches.
                mView.dismissProgress();
            }

            @Override
            public void onComplete() {}
        }));

    }

    private Coupon getCoupon(Product product) {
        // Returns whatever the local database holds for the built id, which can be null.
        String coupon_id = getCouponId(product.sku, product.valid_to);
        return mWeeklyAdModel.getCouponFromDatabase(coupon_id);
    }

    // Coupon id: the SKU without its first three characters followed by the expiry date as MMddyyyy
    private String getCouponId(String sku, String validToStr) {
        // Expects validToStr to start with yyyy-MM-dd and a SKU of at least three characters. For
        // example, SKU "00112345" gives "12345" followed by the eight date digits.
        final String dateStr = Utils.formatDate(validToStr, "MM-dd-yyyy", "yyyy-MM-dd");
        final String formattedDate = dateStr.replace("-", "");
        final String skuNumber = sku.substring(3);
        return skuNumber + formattedDate;
    }

    private void addWeeklyAdToShoppingList(final Product product){
        // Same double login rule as addCouponToShoppingList. The product's id is recorded in
        // clippedAds only when the callback reports success.
        if(mShoppingListModel.isUserLoggedIn()) {
            mShoppingListModel.addWeeklyAd(product, new ShoppingListModel.CallBack() {
                @Override
                public void statusCallBack(boolean success) {
                    if(success){
                        clippedAds.add(product);
                    }else{
                        mView.showAddItemFailure();
                    }
                }
            });
        }else{
            mView.showAddItemFailure();
        }
    }

    private void removeProductFromShoppingList(final Product product){
        if(mShoppingListModel.isUserLoggedIn()) {
            // The result is ignored. clippedAds changes only in updateClippings and in the add
            // callbacks, so the removed product stays marked until updateClippings runs again.
            mShoppingListModel.removeItem(product.id, new ShoppingListModel.CallBack() {
                @Override
                public void statusCallBack(boolean success) {
                }
            });
        }
    }

    private void removeCouponFromShoppingList(final Coupon coupon){
        if(mShoppingListModel.isUserLoggedIn()) {
            // The coupon id must be all digits, because Long.parseLong throws
            // NumberFormatException otherwise.
            mShoppingListModel.removeItem(Long.parseLong(coupon.couponId), new ShoppingListModel.CallBack() {
                @Override
                public void statusCallBack(boolean success) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // clear disposes every subscription collected so far but leaves the container usable for
        // later additions.
        mCompositeDisposable.clear();
    }

    @Override
    public void getShoppingListItemsToCircle() {
        // Both logins must hold to load items. When preferences say signed in but the list model
        // does not, this call starts the login in logInToFirebase and loads no items.
        if(mAppPreferences.isLoggedIn()) {
            if(mShoppingListModel.isUserLoggedIn()) {
                mShoppingListModel.getActiveListItems(true, new ShoppingListModel.ItemsCallBack() {
                    @Override
                    public void itemStatusCallBack(List<ShoppingListItemResponse> items) {
                        if (items != null) {
                            updateClippings(items);
                        }
                    }
                });
            }else{
                logInToFirebase();
            }
        }
    }

    private void logInToFirebase(){
        // Shown before the token request. Both the result and the error path dismiss it.
        mView.showFirebaseProgress();
        mCompositeDisposable.add(mShoppingListModel.getJWT()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Boolean>(){

                    @Override
                    public void onNext(Boolean success){
                        // Progress is dismissed on every result and on error.
                        mView.dismissProgress();
                        if(success){
                            // Only a true result continues to the auth login. A false result only
                            // ends the progress.
                            mShoppingListModel.fireBaseAuthLogIn(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dismissProgress();
                    }

                    @Override
                    public void onComplete() {}
                }));
    }

    private void updateClippings(List<ShoppingListItemResponse> items) {
        if (mProducts != null && items != null) {
            // Rebuilt from scratch on each call, so products removed elsewhere lose their mark
            // here.
            clippedAds.clear();
            for (Product product : mProducts) {
                for (ShoppingListItemResponse item : items) {
                    if ("ad".equalsIgnoreCase(item.source)) {
                        // Only items with source "ad" count. A product matches when an item's
                        // content_id equals the product id or equals the numeric coupon id built
                        // from its SKU. A product that matches two items is added twice.
                        if (item.content_id == product.id || checkIfCoupon(product, item)) {
                            clippedAds.add(product);
                        }
                    }
                }
            }
            mView.showClippedAds(getFlyerViewAnnotationData(clippedAds));
        }
    }

    private boolean checkIfCoupon(Product product, ShoppingListItemResponse item) {
        // TextUtils.isEmpty covers both null and empty SKUs. The built coupon id is parsed as one
        // long and compared with content_id.
        return !TextUtils.isEmpty(product.sku) &&
                !"null".equalsIgnoreCase(product.sku)
                && !product.sku.contains("null") &&
                item.content_id == Long.parseLong(getCouponId(product.sku, product.valid_to));
    }

    @Override
    public void getStoreInfo(Location location) {
        // A null location, also sent by the sign-in event below, asks the store model with no
        // store id. Otherwise the nearest store from the fetched list is used.
        if (location == null) {
            getStore(null, 0);
        } else {
            getClosestStore(location);
        }
    }

    @Override
    public void catchLocalInEvent(RxBus mRxBus) {
        // A SignInEvent on the bus triggers a store lookup without a location.
        mCompositeDisposable.add(mRxBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof SignInEvent) {
                    getStoreInfo(null);
                }
            }
        }));
    }

    private void getStore(String myStore, final int attempt) {
        // A non-null store is saved as the user's store and then coupons are refreshed. That
        // refresh may go on to retry a coupon saved before sign-in.
        mCompositeDisposable.add(mStoresModel.getStoreInfo(myStore)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Store>() {

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onNext(Store store) {
                        if(store!= null){
                            mAppPreferences.setMyStore(store.id);
                            refreshCoupons();
                        }else{
                            onError(null);
                        }
                    }

                    @Override
                    public void onComplete() {}
                }));
    }

    private void getClosestStore(final Location location) {
        // Same save-and-refresh step as getStore, with the store chosen by distance. An empty list
        // only logs an error.
        mCompositeDisposable.add(mStoresModel.getStores(location)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SVSchedulers.getStoresScheduler())
                .subscribeWith(new DisposableObserver<List<Store>>() {

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<Store> stores) {
                        Store closestStore = getClosestStore(stores, location);
                        if(closestStore != null){
                            mAppPreferences.setMyStore(closestStore.id);
                            refreshCoupons();
                        } else {
                            onError(new IllegalStateException("No store found"));
                        }
                    }

                    @Override
                    public void onComplete() {}
                }));
    }

    /**
     * Sorts the caller's list in place and writes a distance into each Store as a side effect.
     */
    private Store getClosestStore(List<Store> stores, Location location) {
        if (stores.isEmpty()) {
            return null;
        }
        for(Store store: stores){
            Location storeLocation = new Location("");
            storeLocation.setLatitude(store.latitude);
            storeLocation.setLongitude(store.longitude);
            // metres to miles
            store.distance = (float) (location.distanceTo(storeLocation) / 1609.344);
        }

        Comparator<Store> comparator = new Comparator<Store>() {
            @Override
            public int compare(Store left, Store right) {
                return Float.compare(left.distance, right.distance);
            }
        };
        // Ascending by distance, so index 0 is the nearest store.
        Collections.sort(stores, comparator);
        return stores.get(0);
    }

    @Override
    public void updateViews(List<ShoppingListItemResponse> items) {
        // Called by the shopping list model when its items change, because this presenter is
        // registered as its update listener.
        updateClippings(items);
    }

    private class CouponsObserver extends DisposableObserver<List<Coupon>> {
        String mCouponId;

        private CouponsObserver(String couponId) {
            mCouponId = couponId;
        }

        @Override
        public void onNext(List<Coupon> coupons) {
            // The pending coupon id comes from onSingleTap, which saved it while the user was
            // signed out. Without one, this observer only dismisses the progress.
            if(mAppPreferences.getCouponIdToAddAfterWeeklyAddSignIn()!= null){
                checkCouponValidityToAdd(mAppPreferences.getCouponIdToAddAfterWeeklyAddSignIn());
            }else{
                mView.dismissProgress();
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        @Override
        public void onComplete() {}
    }

    /**
     * The pending coupon id and selected item are cleared before adding, so each is tried once. An
     * empty result calls this observer's own onError, which dismisses the progress.
     */
    public void checkCouponValidityToAdd(String selectedCouponId) {
        // String.valueOf turns a null id into the text "null" instead of passing null on.
        mCompositeDisposable.add(mCouponsModel.getCoupon(String.valueOf(selectedCouponId))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<List<Coupon>>() {
            @Override
            public void onNext(List<Coupon> couponList) {
                if(couponList != null && couponList.size()>0){
                    String selectedItem = mAppPreferences.getSelectedItemWeeklyAdd();
                    mAppPreferences.setCouponIdToAddAfterSignInWeeklyAdd(null);
                    mAppPreferences.setSelectedItemWeeklyAdd(null);
                    // Only the first coupon returned is used. It is added to the card only when it
                    // is neither on the card nor expired, and otherwise the progress is dismissed.
                    if(!couponList.get(0).onCard && !mCouponsModel.isCouponExpired(couponList.get(0))){
                        addCouponToCard(couponList.get(0),selectedItem);
                    }else{
                        mView.dismissProgress();
                    }
                }else{
                    onError(null);
                    mView.dismissProgress();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Crashlytics is called only for a real throwable, because the empty-result path
                // passes null.
                if (e != null) {
                    Crashlytics.logException(e);
                }
                mView.dismissProgress();
            }

            @Override
            public void onComplete() {}
        }));
    }

    @Override
    public void dismissProgress() {

    }

    @Override
    public void showLimitReachedError() {

    }

    @Override
    public void hideLimitReachedError() {

    }
}
