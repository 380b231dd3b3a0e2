package com.ixvito.android.feature.weeklyad.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdView;
import com.ixvito.android.feature.weeklyad.webservice.response.Publication;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.ProfilePicUpdated;
import com.ixvito.android.utils.SVSchedulers;
import com.ixvito.android.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the weekly ad tab. It loads the publications of my store, opens the current one
 * (or the one a deep link names) in the flyer page and keeps the toolbar's ad and store names in
 * step. Without a saved store it shows the "select a store" screen instead.
 */
public class WeeklyAdPresenterImpl implements WeeklyAdPresenter {

    private WeeklyAdModel mWeeklyAdModel;
    private CouponsModel mCouponsModel;
    private AppPreferences mAppPreferences;
    private WeeklyAdView mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Holds only the running ad load, so a new load can drop an older one without touching the
     * event subscription.
     */
    private CompositeDisposable mLoadDisposable = new CompositeDisposable();

    private String mMerchantId;
    private String mAccessToken;
    /**
     * The store whose ad is shown, or null while the select-store screen is up. onResume compares
     * it with the saved store to notice a store changed on another screen.
     */
    private String mLoadedStoreId;
    private boolean mMultipleAds;

    @Inject
    public WeeklyAdPresenterImpl(WeeklyAdModel weeklyAdModel,
                                 CouponsModel couponsModel,
                                 AppPreferences appPreferences) {
        mWeeklyAdModel = weeklyAdModel;
        mCouponsModel = couponsModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void attachView(WeeklyAdView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad(String merchantId, String accessToken, String weeklyAdId) {
        mMerchantId = merchantId;
        mAccessToken = accessToken;
        mView.initAppBar();
        mView.setAccountClickListener();
        mView.initToolBarListeners();
        loadWeeklyAd(weeklyAdId);
    }

    @Override
    public void onResume() {
        // A store chosen elsewhere (home, my account) while this tab was hidden loads its ad.
        String myStore = mAppPreferences.getMyStore();
        if (!TextUtils.isEmpty(myStore) && !myStore.equals(mLoadedStoreId)) {
            loadWeeklyAd(null);
        }
    }

    @Override
    public void onStoreSelected(String merchantId, String accessToken) {
        // The stores panel has already saved the pick as my store.
        mMerchantId = merchantId;
        mAccessToken = accessToken;
        loadWeeklyAd(null);
    }

    @Override
    public void getProducts(long publicationId, String accessToken, String publicationName) {
        mAccessToken = accessToken;
        showPublication(publicationId, publicationName);
    }

    /**
     * Loads my store's publications, sorted with the current weekly ad first, and opens the one
     * with id weeklyAdId, or the first when it is null or not found.
     */
    private void loadWeeklyAd(final String weeklyAdId) {
        mLoadDisposable.clear();
        final String myStore = mAppPreferences.getMyStore();
        if (TextUtils.isEmpty(myStore)) {
            mLoadedStoreId = null;
            mView.showSelectStoreScreen();
            return;
        }
        mLoadedStoreId = myStore;
        mView.showProgress();
        mLoadDisposable.add(mWeeklyAdModel.getPublicationsFromService(mMerchantId, mAccessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Publication>>() {
                    @Override
                    public void onNext(List<Publication> publications) {
                        mView.dismissProgress();
                        if (publications.isEmpty()) {
                            mView.showWeeklyAdUnavialable();
                            return;
                        }
                        List<Publication> sorted = Utils.sortAdsByEndDate(publications);
                        Publication selected = sorted.get(0);
                        for (Publication publication : sorted) {
                            if (String.valueOf(publication.id).equals(weeklyAdId)) {
                                selected = publication;
                            }
                        }
                        mMultipleAds = sorted.size() > 1;
                        showPublication(selected.id, selected.name);
                        loadStoreCoupons();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        mView.dismissProgress();
                        mView.showWeeklyAdUnavialable();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * The toolbar data must be set before launchFlyerFragment, which applies it.
     */
    private void showPublication(long publicationId, String publicationName) {
        boolean multipleStores = mWeeklyAdModel.getStoreCount() > 1;
        mView.setToolBarData(mMultipleAds, multipleStores, publicationName, mWeeklyAdModel.getStoreName());
        mView.launchFlyerFragment(publicationId);
    }

    /**
     * Flyer items with a coupon are matched against the coupons database, so my store's coupons
     * are made available there (from the service when the stored ones are stale).
     */
    private void loadStoreCoupons() {
        mLoadDisposable.add(mCouponsModel.getCoupons("weeklyAds")
                .subscribeOn(SVSchedulers.getCouponsScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Coupon>>() {
                    @Override
                    public void onNext(List<Coupon> coupons) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void catchLocalInEvent(RxBus rxBus) {
        // A new profile picture replaces the account icon in the app bar.
        mCompositeDisposable.add(rxBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof ProfilePicUpdated) {
                    mView.setProfileBitmap(((ProfilePicUpdated) o).getBitmap());
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        mLoadDisposable.clear();
        mCompositeDisposable.clear();
    }
}
