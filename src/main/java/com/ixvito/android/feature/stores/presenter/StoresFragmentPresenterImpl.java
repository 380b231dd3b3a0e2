/*
 * Presents a stores list for a fragment view, using a stores model for data and a sign-in/up model
 * for profile updates. attachView must run first, since every other method calls into the view.
 * onFirstLoad then sets up the view, asks for location permission and loads stores with no
 * location. getStores and onSearchTextChanged send model results to the view, and their
 * subscriptions are kept in one CompositeDisposable that onDestroy clears. The fromSignUp flag,
 * set on the first load from the sign-up screen, makes each successful store load also fill in the
 * saved zip code.
 */
package com.ixvito.android.feature.stores.presenter;

import android.annotation.SuppressLint;
import android.location.Location;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.view.StoresFragmentView;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.SVSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StoresFragmentPresenterImpl implements StoresFragmentPresenter {

    private StoresModel mStoresModel;
    private SignInUpModel mSignInUpModel;

    /**
     * Holds the getStores and onSearchTextChanged subscriptions so that onDestroy can cancel them
     * together; clear() leaves the container usable for later additions.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private StoresFragmentView mStoresFragmentView;

    /**
     * Set to true only by onFirstLoad for the sign-up screen and set back to false only by
     * setFromSignUpFalse; while it is true, each successful getStores result calls
     * autoPopulateZipCode.
     */
    private boolean fromSignUp;
    private AppPreferences mAppPreferences;

    public StoresFragmentPresenterImpl(StoresModel storesModel, AppPreferences appPreferences, SignInUpModel signInUpModel) {
        mStoresModel = storesModel;
        mSignInUpModel = signInUpModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void attachView(StoresFragmentView storesFragmentView) {
        mStoresFragmentView = storesFragmentView;
    }

    @Override
    public void onFirstLoad(String screenName) {
        // The literal is the receiver, so a null screenName gives false instead of throwing, and
        // "sign_up" in any letter case also matches.
        if ("SIGN_UP".equalsIgnoreCase(screenName)) {
            mStoresFragmentView.setSignUpSelectStoreMode();
            fromSignUp = true;
        }

        mStoresFragmentView.initSearchToolBar();
        mStoresFragmentView.initShowAllStores();
        // Must come after the sign-up check above so that the adapter receives the updated flag.
        mStoresFragmentView.initStoreAdapter(fromSignUp);
        mStoresFragmentView.setLocationClickListener();


        mStoresFragmentView.askLocationPermissions();


        // Runs without waiting for the permission answer, so the first list always loads with no
        // location.
        getStores(null);

    }

    @Override
    public void getStores(Location location) {
        // Dismissed only in onNext or onError; onComplete does nothing, so the progress stays
        // visible until one of those two runs.
        mStoresFragmentView.showProgress();
        // subscribeOn places the model's work on the stores scheduler, and observeOn delivers
        // results on the Android main thread so the view can be updated; subscribeOn acts on the
        // source wherever it appears in the chain.
        mCompositeDisposable.add(mStoresModel.getStores(location)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SVSchedulers.getStoresScheduler())
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onNext(List<Store> stores) {
                        mStoresFragmentView.populateRecyclerView(stores);

                        // Runs after the list is populated, so the zip code search applies to the
                        // loaded stores.
                        if(fromSignUp) {
                            autoPopulateZipCode();
                        }

                        mStoresFragmentView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        e.printStackTrace();
                        // A failed load is logged and reported to the view as a form error, then
                        // the progress indicator is dismissed.
                        mStoresFragmentView.showNoStoresFormError();
                        mStoresFragmentView.dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }



    @Override
    public void setFromSignUpFalse(){
        fromSignUp = false;
    }

    private void autoPopulateZipCode(){
        // TextUtils.isEmpty treats null and "" alike, so no saved zip code means no automatic
        // search.
        if (!TextUtils.isEmpty(mAppPreferences.getZipCode())){
        mStoresFragmentView.autoSetZipCodeSearch(mAppPreferences.getZipCode());}
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }

    @Override
    public void setMyStore(Store store) {
        // The chosen store is always saved through the model; the server profile is updated only
        // when a user is logged in.
        mStoresModel.setMyStore(store);
        if (mAppPreferences.isLoggedIn()) updateProfile();
    }

    @Override
    public void onSearchTextChanged(String query) {
        // No schedulers are set here, so the callbacks run on whatever thread the model's
        // observable emits on; each call adds one more subscription to the composite.
        mCompositeDisposable.add(mStoresModel.getSearchedStores(query)
                .subscribeWith(new DisposableObserver<List<Store>>() {
                    @Override
                    public void onNext(List<Store> stores) {
                        // An empty result shows the not-found state instead of an empty list.
                        if (stores.size() == 0) {
                            mStoresFragmentView.showNoStoresFound();
                        } else {
                            mStoresFragmentView.showStores(stores);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Search errors are only logged; the view is not told.
                        e.printStackTrace();
                        Crashlytics.logException(e);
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

    /**
     * The Disposable returned by subscribeWith is discarded, which is why the CheckResult lint
     * warning is suppressed; since it is not in mCompositeDisposable, onDestroy does not cancel
     * this request.
     */
    @SuppressLint("CheckResult")
    @Override
    public void updateProfile() {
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
