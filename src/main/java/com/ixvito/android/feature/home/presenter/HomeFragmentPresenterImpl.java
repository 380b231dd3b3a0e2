/*
 * Drives the home screen by telling an attached HomeFragmentView what to build. It loads coupons,
 * the image carousel, the rewards widget and store details from their models, and turns carousel
 * taps into navigation. onAttach must run before any other call, since every path writes to the
 * view it stores. Each request is delivered on the Android main thread and is held in one
 * CompositeDisposable that onDestroy clears. onResume picks a coupon source from the saved store
 * or the store list and refreshes the personalization widget, while onFirstLoad sets up the view
 * pieces, the carousel and the bus listener.
 */
package com.ixvito.android.feature.home.presenter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.service.reponse.Rewards;
import com.ixvito.android.feature.home.model.HomeModel;
import com.ixvito.android.feature.home.view.HomeFragmentView;
import com.ixvito.android.feature.home.webservice.imagecarousel.CarouselImageItem;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.GetCustomerEvent;
import com.ixvito.android.rx_event_listener.events.ProfilePicUpdated;
import com.ixvito.android.utils.CaseInsensitiveParamWrapper;
import com.ixvito.android.utils.SVSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class HomeFragmentPresenterImpl implements HomeFragmentPresenter {

    private HomeFragmentView mHomeFragmentView;
    private CouponsModel mCouponsModel;
    private AppPreferences mAppPreferences;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private FuelRewardsModel mFuelRewardsModel;
    /**
     * Holds every subscription started here, including the bus listener. Clearing it disposes them
     * all.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private HomeModel mHomeModel;
    private StoresModel mStoresModel;
    /**
     * Set only when getStoreInformation succeeds. onStoreWidgetClicked needs it non-null before it
     * opens store details.
     */
    private Store myStore;
    private RxBus mRxBus;

    /**
     * Query parameter names read from carousel link URLs in onCarouselClicked. The
     * SELECTED_SELECTED_CATEGORY, SEARCH_TEXT and SELECTED_SORT group is checked before CATEGORY,
     * SEARCH_TERM and SORT.
     */
    public static final String CATEGORY = "category";
    public static final String COUPON_ID = "couponid";
    public static final String IMAGE_CAROUSEL = "imageCarousel";
    public static final String SEARCH_TERM = "searchterm";
    public static final String SEARCH_TEXT = "searchtext";
    public static final String SELECTED_CATEGORY = "selectedcategory";
    public static final String SELECTED_SORT = "selectedsort";
    public static final String SORT = "sort";

    @Inject
    public HomeFragmentPresenterImpl(CouponsModel mCouponsModel, AppPreferences mAppPreferences,
                                     FirebaseRemoteConfig mFirebaseRemoteConfig, FuelRewardsModel mFuelRewardsModel,
                                     HomeModel mHomeModel, StoresModel mStoresModel, RxBus mRxBus ){
        this.mCouponsModel = mCouponsModel;
        this.mAppPreferences = mAppPreferences;
        this.mFirebaseRemoteConfig = mFirebaseRemoteConfig;
        this.mFuelRewardsModel = mFuelRewardsModel;
        this.mHomeModel = mHomeModel;
        this.mStoresModel = mStoresModel;
        this.mRxBus = mRxBus;
    }

    @Override
    public void onAttach(HomeFragmentView mView) {
        this.mHomeFragmentView = mView;
    }

    @Override
    public void onFirstLoad(String location) {
        mHomeFragmentView.setViewParams();
        mHomeFragmentView.setAppBar();
        mHomeFragmentView.setPromotionalBanner();
        mHomeFragmentView.setAccountIconClickListener();
        mHomeFragmentView.setImageCarousel();
        mHomeFragmentView.setCouponCarousel();
        // The carousel is requested only for a non-empty location. A null or empty location leaves
        // the carousel view without data.
        if (!TextUtils.isEmpty(location) ) {
            getCarouselData(location);
        }
        // Each call adds another bus subscription to the composite, and each one delivers events
        // to the view until onDestroy clears them.
        listenToBusEvents();
    }

    private void listenToBusEvents(){
        mCompositeDisposable.add(mRxBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                // ProfilePicUpdated reloads the profile bitmap and GetCustomerEvent leads to no
                // action. Any other event type on the bus triggers onEventReceived.
                if(event instanceof ProfilePicUpdated || event instanceof  GetCustomerEvent){
                    if(event instanceof ProfilePicUpdated) {
                        mHomeFragmentView.loadProfileBitmap(((ProfilePicUpdated) event).getBitmap());
                    }

                }
                else {
                    mHomeFragmentView.onEventReceived();
                }
            }
        }));
    }

    /**
     * Chooses the widget layout from login state. Logged-in users get type 0 with rewards and
     * store click listeners, and the fuel_balance_enabled remote flag selects either the fuel
     * balance (rewards type 0) or the saved coupon count (rewards type 1). Store details load only
     * when a store ID is saved. Signed-out users get type 2 and a sign-in listener.
     */
    private void setPersonalizationWidget(){
        if(mAppPreferences.isLoggedIn()){
            mHomeFragmentView.setPersonalizationWidgetType(0);
            mHomeFragmentView.setRewardsWidgetClickListener();
            mHomeFragmentView.setStoreWidgetClickListener();
            if(mFirebaseRemoteConfig.getBoolean("fuel_balance_enabled")){
                mHomeFragmentView.setRewardsWidgetType(0);
                getFuelRewards();
            }
            else {
                mHomeFragmentView.setRewardsWidgetType(1);
                checkSavedCoupons();
            }
            if(!TextUtils.isEmpty(mAppPreferences.getMyStore())){
                getStoreInformation();
            }
            else {
               mHomeFragmentView.setNoStoreSet();
            }
        }
        else {
            mHomeFragmentView.setPersonalizationWidgetType(2);
            mHomeFragmentView.setSignInClickListener();
        }
    }

    @Override
    public void onCouponClick(Coupon mCoupon, int position, int type) {
        // Type 2 opens the coupons list without logging a click. Every other type logs the coupon
        // and its position, then opens its details.
        if(type == 2){
            mHomeFragmentView.launchCoupons();
        }
        else {
            mHomeFragmentView.logCouponClicked(mCoupon,position);
            mHomeFragmentView.launchCouponDetails(mCoupon);
        }
    }

    @Override
    public void getCoupons(String storeID) {
        mHomeFragmentView.setLoadingCouponsMode();

        // The filter is reset and home sorting is applied before each fetch, so filters left on
        // CouponsModel by earlier calls do not apply to this request.
        mCouponsModel.resetFilter();
        mCouponsModel.setHomeScreenCouponSorting();
        mCompositeDisposable.add(mCouponsModel.getCoupons(storeID, "home")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SVSchedulers.getCouponsScheduler())
                .subscribeWith(new DisposableObserver<List<Coupon>>() {
                    @Override
                    public void onNext(List<Coupon> couponList) {
                        if (couponList != null && couponList.size() > 0) {
                            mHomeFragmentView.reSetLoadingCouponsMode();
                            // At most eight coupons are shown: a list of 12 yields subList(0, 8),
                            // and a list of 3 yields all three. subList is a view backed by the
                            // received list.
                            if(couponList.size() >= 8) {
                                mHomeFragmentView.setCouponCarouselData(couponList.subList(0, 8));
                            }
                            else {
                                mHomeFragmentView.setCouponCarouselData(couponList.subList(0, couponList.size()));
                            }
                            // When the rewards widget shows the saved coupon count (logged in,
                            // fuel flag off), that count is refreshed after the coupon list loads.
                            if(mAppPreferences.isLoggedIn()
                                    && !mFirebaseRemoteConfig.getBoolean("fuel_balance_enabled")) {
                                getSavedCoupons();
                            }
                        }
                        else {
                            mHomeFragmentView.setCouponsErrorMessage("noCouponsForStore");
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // An InterruptedIOException leaves the view unchanged, while every other
                        // failure shows errorLoadingCoupons. An empty or null list shows
                        // noCouponsForStore instead.
                        if(!(error instanceof InterruptedIOException)){
                            mHomeFragmentView.setCouponsErrorMessage("errorLoadingCoupons");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onResume() {
        // Coupons come from the first source that applies. The saved store's ID is used first.
        // Otherwise, if stores are already known, the nearest store is used through
        // getNearestStoreCoupons. Failing both, getStores runs, and on success it also leads to
        // getNearestStoreCoupons and then getCoupons.
        if(!TextUtils.isEmpty(mAppPreferences.getMyStore())){
            getCoupons(mAppPreferences.getMyStore());
        }
        else if(mStoresModel.getStoresCount() > 0){
            getNearestStoreCoupons();
        }
        else {
            getStores();
        }
        setPersonalizationWidget();
        mHomeFragmentView.setLayoutDimensions();
    }

    @Override
    public void onDestroy() {
        // clear rather than dispose is used, so the same composite can still accept new
        // subscriptions afterwards.
        mCompositeDisposable.clear();
    }

    @Override
    public void onStoreWidgetClicked() {

        // Store details open only when a store ID is saved and getStoreInformation has already
        // loaded myStore. Otherwise the store picker opens.
        if(!TextUtils.isEmpty(mAppPreferences.getMyStore()) && myStore != null) {
            mHomeFragmentView.logMyStoreClicked(myStore);
            mHomeFragmentView.launchStoreDetails(mAppPreferences.getMyStore());
        }
        else {
            mHomeFragmentView.launchSelectStoreActivity();
        }
    }

    @Override
    public void onCarouselClicked(CarouselImageItem item, String deliveryPayletUrl, int position) {
        mHomeFragmentView.logCarouselSlideClicked(item, position);
        // The click is always logged first. After that, nothing happens when the base URL is empty
        // or the slide path has four characters or fewer.
        if(!TextUtils.isEmpty(deliveryPayletUrl)) {
            String path = item.getPath();

            if(path.length() > 4) {
                // A path whose first four characters lack "http" is treated as relative. The base
                // URL is prefixed and ".html" is appended unless the path already contains it, so
                // "/weekly-ads" becomes base + "/weekly-ads.html".
                if (!path.substring(0, 4).contains("http")){
                    if(!path.contains(".html")){
                        path = deliveryPayletUrl + path + ".html";
                    }
                    else {
                        path = deliveryPayletUrl + path;
                    }
                }
                Log.e(IMAGE_CAROUSEL, "redirected to - " + path);
                CaseInsensitiveParamWrapper wrapper = new CaseInsensitiveParamWrapper(Uri.parse(path));

                // Branch order matters. Links with the selected* parameters win over those with
                // category, searchterm or sort. The coupon detail path must be tested before the
                // broader "/coupons" check, because it also contains "/coupons". Missing
                // parameters go into the filter map as null values.
                if(path.contains("/weekly-ads") || path.contains("view-ads")) {
                    mHomeFragmentView.launchWeeklyAds(path);
                }
                else if(path.contains("/stores/search-stores")){
                    mHomeFragmentView.launchSelectStoreActivity();
                }
                else if(wrapper.getQueryParameter(SELECTED_CATEGORY) != null || wrapper.getQueryParameter(SEARCH_TEXT) != null
                        || wrapper.getQueryParameter(SELECTED_SORT) != null) {
                    HashMap<String, String> filter = new HashMap<>();
                    filter.put("couponCategory",wrapper.getQueryParameter(SELECTED_CATEGORY));
                    filter.put("couponSearchText",wrapper.getQueryParameter(SEARCH_TEXT));
                    filter.put("couponSort",wrapper.getQueryParameter(SELECTED_SORT));
                    launchCouponsFlow(null,filter);
                }
                else if(wrapper.getQueryParameter(CATEGORY) != null || wrapper.getQueryParameter(SEARCH_TERM) != null
                        || wrapper.getQueryParameter(SORT) != null) {
                    HashMap<String, String> filter = new HashMap<>();
                    filter.put("couponCategory",wrapper.getQueryParameter(CATEGORY));
                    filter.put("couponSearchText",wrapper.getQueryParameter(SEARCH_TERM));
                    filter.put("couponSort",wrapper.getQueryParameter(SORT));
                    launchCouponsFlow(null,filter);
                }
                else if(wrapper.getQueryParameter(COUPON_ID) != null ){
                    launchCouponsFlow(wrapper.getQueryParameter(COUPON_ID),null);
                }
                else if(path.contains("/savings/coupons/coupon")) {
                    // Any single character may follow "coupon", then one to twenty digits, so
                    // ".../savings/coupons/coupon-12345" gives couponId "12345". With no match,
                    // couponId stays null and the coupons flow opens with neither an ID nor a
                    // filter.
                    Pattern pattern = Pattern.compile("^.*/savings/coupons/coupon.([0-9]{1,20}).*$");
                    Matcher matcher = pattern.matcher(path);
                    String couponId = null;
                    try {
                        if (matcher.find()) {
                            couponId = matcher.group(1);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    launchCouponsFlow(couponId,null);
                }
                else if(path.contains("/coupons")){
                    mHomeFragmentView.launchCoupons();
                }
                else {
                    mHomeFragmentView.launchWebView(path);
                }
            }
        }
    }

    /**
     * Selects the coupons tab, then hands the view the coupon ID or the filter map. Callers pass
     * one of them and leave the other null.
     */
    private void launchCouponsFlow(String couponID, HashMap<String, String> filter){
        mHomeFragmentView.selectCouponsTab();
        mHomeFragmentView.launchCouponsDeepLink(couponID, filter);
    }

    private void getFuelRewards() {
        mHomeFragmentView.setRewardsWidgetLoadingMode(true);
        // The balance is requested for the final digital ID from AppPreferences. Loading mode is
        // switched on before the request and off in both the success and the failure path.
        mCompositeDisposable.add(mFuelRewardsModel.getFuelRewards(mAppPreferences.getFinalDigitalId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableObserver<Rewards>() {
                    @Override
                    public void onNext(Rewards rewards) {

                        // A missing rewards object, fuel section or current balance is routed
                        // through onError, so the widget ends in its failed state with loading
                        // off.
                        if (rewards != null && rewards.getFuel() != null &&
                                rewards.getFuel().getCurrentBalance() != null) {
                            mHomeFragmentView.setRewardsWidgetLoadingMode(false);
                            mHomeFragmentView.setFuelRewardsData(rewards.getFuel().getCurrentBalance());
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeFragmentView.setRewardsWidgetLoadingMode(false);
                        mHomeFragmentView.setRewardsWidgetDataFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void getCarouselData(String location) {

        mCompositeDisposable.add(mHomeModel.getCarouselData(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<CarouselImageItem>>() {
                    @Override
                    public void onNext(List<CarouselImageItem> carouselItem) {
                        // An empty or null list leaves the carousel unchanged. Errors are only
                        // printed, so a failed fetch shows no message.
                        if (carouselItem != null && carouselItem.size() > 0) {
                            mHomeFragmentView.setImageCarouselData(carouselItem,true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                       e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void checkSavedCoupons() {
        mHomeFragmentView.setRewardsWidgetLoadingMode(true);
        mCompositeDisposable.add(mCouponsModel
                .getCouponDBCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long noOfCoupons) {
                        // A local count of zero shows 0 without calling getCouponsOnMyCard. A
                        // positive count fetches the card's coupons, and the widget then shows how
                        // many came back.
                        if(noOfCoupons > 0){
                            getSavedCoupons();
                        }
                        else {
                            mHomeFragmentView.setRewardsWidgetLoadingMode(false);
                            mHomeFragmentView.setSavedCouponsData(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeFragmentView.setRewardsWidgetLoadingMode(false);
                        mHomeFragmentView.setRewardsWidgetDataFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void getSavedCoupons() {
        mHomeFragmentView.setRewardsWidgetLoadingMode(true);
        mCompositeDisposable.add(mCouponsModel
                .getCouponsOnMyCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Coupon>>() {
                    @Override
                    public void onNext(List<Coupon> coupons) {
                        // The widget shows the size of the returned list, and a null list is
                        // treated as a failure.
                        if(coupons != null) {
                            mHomeFragmentView.setRewardsWidgetLoadingMode(false);
                            mHomeFragmentView.setSavedCouponsData(coupons.size());
                        }
                        else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeFragmentView.setRewardsWidgetLoadingMode(false);
                        mHomeFragmentView.setRewardsWidgetDataFailed();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void getStoreInformation(){
        mCompositeDisposable.add(mStoresModel.getStoreInfo(mAppPreferences.getMyStore())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Store>() {
                    @Override
                    public void onNext(Store store) {
                        if (store != null) {
                            // Storing the loaded store here is what lets onStoreWidgetClicked open
                            // store details.
                            myStore = store;
                            mHomeFragmentView.setStoreData(store.name);
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeFragmentView.setNoStoreSet();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void getNearestStoreCoupons(){
        mHomeFragmentView.setLoadingCouponsMode();
        // getStoreInfo is called with null rather than a saved ID, and the store it returns
        // supplies the ID for getCoupons. A null store or an error shows errorLoadingCoupons.
        mCompositeDisposable.add(mStoresModel.getStoreInfo(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Store>() {
                    @Override
                    public void onNext(Store store) {
                        if (store != null) {
                            getCoupons(store.id);
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeFragmentView.setCouponsErrorMessage("errorLoadingCoupons");
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void getStores()
    {
        mHomeFragmentView.setLoadingCouponsMode();
        mHomeFragmentView.showStoreProgress();
        // The returned store list is not read. Success hides the progress and hands off to
        // getNearestStoreCoupons, while an error only hides the progress.
        mCompositeDisposable.add(mStoresModel.getStores(null)
                .subscribeOn(SVSchedulers.getStoresScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onNext(List<Store> storeList) {
                        mHomeFragmentView.hideProgress();
                        getNearestStoreCoupons();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mHomeFragmentView.hideProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    @Override
    public void catchLocalInEvent(RxBus busEvents) {

    }
}
