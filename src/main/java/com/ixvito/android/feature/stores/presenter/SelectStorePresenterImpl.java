package com.ixvito.android.feature.stores.presenter;

import android.annotation.SuppressLint;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.view.SelectStoreView;
import com.ixvito.android.preferences.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for SelectStoreActivity. The store list itself is StoresFragment with its own
 * presenter; this one sets up the screen and sends the profile once a store is saved.
 */
public class SelectStorePresenterImpl implements SelectStorePresenter {

    private StoresModel mStoresModel;
    private AppPreferences mAppPreferences;
    private SignInUpModel mSignInUpModel;
    private SelectStoreView mSelectStoreView;

    public SelectStorePresenterImpl(StoresModel storesModel, AppPreferences appPreferences, SignInUpModel signInUpModel) {
        mStoresModel = storesModel;
        mAppPreferences = appPreferences;
        mSignInUpModel = signInUpModel;
    }

    @Override
    public void attachView(SelectStoreView selectStoreView) {
        mSelectStoreView = selectStoreView;
    }

    @Override
    public void onFirstLoad() {
        // initAppBar keeps the close icon that setCloseIconClickListener uses, so it runs first.
        mSelectStoreView.initAppBar();
        mSelectStoreView.setCloseIconClickListener();
        mSelectStoreView.launchStoreFragment();
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateProfile() {
        // The screen closes right after this call, so the result goes to no view and the request
        // is not cancelled with it. The profile already holds the store saved in preferences.
        mSignInUpModel.updateProfile().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
