/*
 * Loads the coupons on the user's card and filters them by search text. Each query runs on the io
 * scheduler, and its result is sent to MyCouponsView on the main thread. attachView must come
 * before onFirstLoad, which sets up the view and then loads the full list, so the adapter exists
 * before any list is shown. Every subscription goes into one CompositeDisposable that onDestroy
 * clears. mSearchDisposable also tracks the latest search or empty-search reload, so a newer
 * change to the text can cancel it.
 */
package com.ixvito.android.feature.fuelrewards.presenter;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.fuelrewards.view.MyCouponsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for the coupons on the user's card. The coupons come from the local coupons table
 * (on_card rows), so searching works offline. The queries run on the io scheduler.
 */
public class MyCouponsPresenterImpl implements MyCouponsPresenter {

    /**
     * Holds every subscription so onDestroy can cancel them all at once.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The latest search or empty-search reload, or null before the first text change; only this
     * one is cancelled when the text changes again.
     */
    private Disposable mSearchDisposable;
    private MyCouponsView mView;
    private CouponsModel mCouponsModel;

    public MyCouponsPresenterImpl(CouponsModel couponsModel) {
        mCouponsModel = couponsModel;
    }

    @Override
    public void attachView(MyCouponsView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad() {
        mView.initSearchToolBar();
        mView.initRecyclerView();
        mView.setShowAllCouponsClickListener();
        mView.setStyledImage();
        mView.viewAllCoupons();
        loadMyCoupons(false);
    }

    /**
     * An empty search shows every coupon on the card again; no card coupons at all shows the
     * no-saved-coupons message.
     */
    @Override
    public void onSearchTextChanged(String searchText) {
        // remove() also disposes the earlier query, so a slow result for old text (for example
        // "mi" arriving after "milk") cannot overwrite the newer list.
        if (mSearchDisposable != null) {
            mCompositeDisposable.remove(mSearchDisposable);
            mSearchDisposable = null;
        }
        if (searchText == null || searchText.isEmpty()) {
            // The reload is tracked like a search, so typing again cancels it before it lands.
            mSearchDisposable = loadMyCoupons(false);
            return;
        }
        // The assignment runs before add, so the field and the container refer to the same
        // subscription.
        mCompositeDisposable.add(mSearchDisposable = mCouponsModel.getSearchedMyCoupons(searchText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Coupon>>() {
                    @Override
                    public void onNext(List<Coupon> coupons) {
                        if (coupons == null || coupons.isEmpty()) {
                            // An empty search result shows the no-match view, while an empty card
                            // shows the no-saved-coupons view.
                            mView.showNoCouponsFound();
                        } else {
                            mView.showCoupons(coupons);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        // A failed search is shown the same way as a search with no match.
                        mView.showNoCouponsFound();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onShowAllCouponsClick() {
        loadMyCoupons(true);
    }

    /**
     * showAll clears the search (showAllCoupons) instead of only refilling the list.
     */
    private Disposable loadMyCoupons(final boolean showAll) {
        Disposable disposable = mCouponsModel.getCouponsOnMyCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Coupon>>() {
                    @Override
                    public void onNext(List<Coupon> coupons) {
                        if (coupons == null || coupons.isEmpty()) {
                            // An empty card shows the no-saved-coupons view whatever showAll is.
                            mView.showNoSavedCouponsView();
                        } else if (showAll) {
                            mView.showAllCoupons(coupons);
                        } else {
                            mView.showCoupons(coupons);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        mView.showNoSavedCouponsView();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mCompositeDisposable.add(disposable);
        // Already added to the container; it is returned so onSearchTextChanged can track and
        // later cancel it.
        return disposable;
    }

    @Override
    public void onDestroy() {
        // clear() disposes every subscription still held but, unlike dispose(), leaves the
        // container usable for later adds.
        mCompositeDisposable.clear();
    }
}
