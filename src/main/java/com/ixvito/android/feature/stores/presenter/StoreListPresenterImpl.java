package com.ixvito.android.feature.stores.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.view.StoreListFragmentView;
import com.ixvito.android.feature.stores.webservice.response.Store;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Presenter for the list tab of the store locator. The first list comes from the host activity;
 * searches read the stored stores through the model.
 */
public class StoreListPresenterImpl implements StoreListPresenter {

    private StoresModel mStoresModel;
    private StoreListFragmentView mStoreListFragmentView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public StoreListPresenterImpl(StoresModel storesModel) {
        mStoresModel = storesModel;
    }

    @Override
    public void onAttachView(StoreListFragmentView storeListFragmentView) {
        mStoreListFragmentView = storeListFragmentView;
    }

    @Override
    public void onFirstLoad(String searchText) {
        // The adapter must exist before the RecyclerView takes it and before it is filled.
        mStoreListFragmentView.initStoreAdapter();
        mStoreListFragmentView.initRecyclerView();
        mStoreListFragmentView.initShowAllStores();
        mStoreListFragmentView.populateRecyclerView();

        // A search typed before this tab was shown still applies to it.
        if (!TextUtils.isEmpty(searchText)) {
            onSearchTextChanged(searchText);
        }
    }

    @Override
    public void onSearchTextChanged(String searchText) {
        // As in the store picker, the stored stores are read on the calling thread.
        mCompositeDisposable.add(mStoresModel.getSearchedStores(searchText)
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onNext(List<Store> stores) {
                        // An empty result shows the no-stores message instead of an empty list.
                        if (stores.size() == 0) {
                            mStoreListFragmentView.showNoStoresFound();
                        } else {
                            mStoreListFragmentView.showAllStores(stores);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        mStoreListFragmentView.showNoStoresFormError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public long getAllStoresCount() {
        return mStoresModel.getStoresCount();
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
