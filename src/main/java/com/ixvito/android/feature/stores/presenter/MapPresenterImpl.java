package com.ixvito.android.feature.stores.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.view.MapsFragmentView;
import com.ixvito.android.feature.stores.webservice.response.Store;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Presenter for the map tab of the store locator: one marker per store that matches the search,
 * or per loaded store when nothing is searched.
 */
public class MapPresenterImpl implements MapPresenter {

    private StoresModel mStoresModel;
    private MapsFragmentView mMapsFragmentView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public MapPresenterImpl(StoresModel storesModel) {
        mStoresModel = storesModel;
    }

    @Override
    public void onAttachView(MapsFragmentView mapsFragmentView) {
        mMapsFragmentView = mapsFragmentView;
    }

    @Override
    public void onFirstLoad() {
        mMapsFragmentView.initMap();
    }

    @Override
    public void getStores(String searchQuery) {
        onSearchTextChanged(searchQuery);
    }

    @Override
    public void onSearchTextChanged(String query) {
        // Without a search the stores already loaded by the host activity are shown.
        if (TextUtils.isEmpty(query)) {
            mMapsFragmentView.showAllStoreMarkers();
            return;
        }
        // As in the list tab, the stored stores are read on the calling thread.
        mCompositeDisposable.add(mStoresModel.getSearchedStores(query)
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onNext(List<Store> stores) {
                        // No match leaves an empty map; markers need at least one store to frame.
                        if (stores.size() == 0) {
                            mMapsFragmentView.clearMarkersOnMap();
                        } else {
                            mMapsFragmentView.showStoreMarkers(stores);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        mMapsFragmentView.clearMarkersOnMap();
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
