package com.ixvito.android.feature.stores.presenter;

import android.location.Location;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.view.FindStoreView;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.SVSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.InterruptedIOException;
import java.util.List;

/**
 * Presenter for the store locator. It loads the stores once per location and hands them to the
 * activity, whose list and map tabs read them from there.
 */
public class FindStorePresenterImpl implements FindStorePresenter {

    private StoresModel mStoresModel;
    private AppPreferences mAppPreferences;
    private FindStoreView mFindStoreView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public FindStorePresenterImpl(StoresModel storesModel, AppPreferences appPreferences) {
        mStoresModel = storesModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void onAttachView(FindStoreView findStoreView) {
        mFindStoreView = findStoreView;
    }

    @Override
    public void onFirstLoad() {
        // setAppBar keeps the icons and search field that the listener setters use, so it runs
        // first.
        mFindStoreView.setAppBar();
        mFindStoreView.setBackIconClickListener();
        mFindStoreView.setSearchIconClickListener();
        mFindStoreView.setLocationClickListener();
        mFindStoreView.initSearchCouponsView();
        mFindStoreView.setTabClickedListener();

        mFindStoreView.askLocationPermission();

        // As in the store picker, the stores are loaded without a location right away, so the
        // list shows by name while the permission or the first fix is pending.
        getStores(null);
    }

    @Override
    public void getStores(Location location) {
        mFindStoreView.showProgress();
        mCompositeDisposable.add(mStoresModel.getStores(location)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SVSchedulers.getStoresScheduler())
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onNext(List<Store> stores) {
                        // setStores dismisses the progress; the selected tab is then rebuilt from
                        // the new stores.
                        mFindStoreView.setStores(stores);
                        mFindStoreView.setFragments();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        // As on Home, an interrupted load (InterruptedIOException) shows no
                        // message.
                        if (!(e instanceof InterruptedIOException)) {
                            mFindStoreView.showNoStoresFormError();
                        }
                        mFindStoreView.dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
