/*
 * Loads one store on an io thread, hands it to the main thread, and then drives the view section
 * by section through showStore. onAttachView has to run before onFirstLoad, because every step
 * after it calls the view. mStore is the shared state: showStore sets it, and isMyStore and
 * onCallOutBarClick read it, so the call-out bar does nothing until a store has arrived. The store
 * load and the profile request share one CompositeDisposable, and onDestroy clears it.
 */
package com.ixvito.android.feature.stores.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.view.StoreDetailsView;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the store details screen. It loads the store from the stored stores, decides
 * which sections show, and saves the store as my store from the call-out bar.
 */
public class StoreDetailsPresenterImpl implements StoreDetailsPresenter {

    private StoresModel mStoresModel;
    private SignInUpModel mSignInUpModel;
    private AppPreferences mAppPreferences;
    private StoreDetailsView mStoreDetailsView;
    /**
     * Holds the store load and the profile request, so that clearing it in onDestroy stops both
     * and no callback reaches a destroyed view; clear() leaves it usable for later adds.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The store on screen, or null until it has loaded.
     */
    private Store mStore;

    public StoreDetailsPresenterImpl(StoresModel storesModel, SignInUpModel signInUpModel, AppPreferences appPreferences) {
        mStoresModel = storesModel;
        mSignInUpModel = signInUpModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void onAttachView(StoreDetailsView storeDetailsView) {
        mStoreDetailsView = storeDetailsView;
    }

    @Override
    public void onFirstLoad(String storeId) {
        mStoreDetailsView.initViews();
        mStoreDetailsView.setBackIconClickListener();
        mStoreDetailsView.showProgress();
        // subscribeOn moves the lookup to an io thread, and observeOn brings the result back to
        // the main thread, where the view may be touched.
        mCompositeDisposable.add(mStoresModel.getStoreInfo(storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Store>() {
                    @Override
                    public void onNext(Store store) {
                        showStore(store);
                        // The progress is dismissed after every emission, once showStore has set
                        // all the sections.
                        mStoreDetailsView.dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure mStore stays null, so the screen keeps its first state and a
                        // tap on the call-out bar returns early.
                        Crashlytics.logException(e);
                        mStoreDetailsView.dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * setStoreData comes first, because the section calls read the store the view keeps.
     */
    private void showStore(Store store) {
        mStore = store;
        mStoreDetailsView.setStoreData(store);
        // showMyStoreState reads mStore through isMyStore, so it must come after the assignment
        // above.
        showMyStoreState();

        // TextUtils.isEmpty treats null and "" alike, so either hides the pharmacy phone.
        if (!TextUtils.isEmpty(store.pharmacyPhone)) {
            mStoreDetailsView.showPharmacyPhoneSection();
        } else {
            mStoreDetailsView.hidePharmacyPhoneSection();
        }

        // An empty array is hidden just like null; otherwise getHours would join it to "" and show
        // an empty section.
        if (store.pharmacyHours != null && store.pharmacyHours.length > 0) {
            mStoreDetailsView.showPharmacyHours(getHours(store.pharmacyHours));
        } else {
            mStoreDetailsView.hidePharmacyHours();
        }

        if (store.features != null && store.features.length > 0) {
            mStoreDetailsView.showServices();
        } else {
            mStoreDetailsView.hideServices();
        }

        // The listeners are set only once a store has loaded, so their taps always find a store
        // kept by the view.
        mStoreDetailsView.setDirectionsClickListener();
        mStoreDetailsView.setPhoneNumberClickListener();
        mStoreDetailsView.setCallOutBarClickListener();
        mStoreDetailsView.setMyStoreIconClickListener();
    }

    private boolean isMyStore() {
        // A null id is never my store. For example, a shown id "12" with "12" saved gives true,
        // and with nothing saved equals gets null and gives false.
        return mStore != null && mStore.id != null && mStore.id.equals(mAppPreferences.getMyStore());
    }

    private void showMyStoreState() {
        if (isMyStore()) {
            mStoreDetailsView.showMyStore();
        } else {
            mStoreDetailsView.showSetAsMyStore();
        }
    }

    @Override
    public String getHours(String[] hours) {
        // One stored line per row, e.g. "Mon-Fri 7am-10pm" then "Sat-Sun 8am-9pm".
        if (hours == null) {
            return "";
        }
        // Two entries give two lines with no trailing newline; an empty array gives "".
        return TextUtils.join("\n", hours);
    }

    @Override
    public void onCallOutBarClick() {
        // Tapping the bar on my store changes nothing; there is no way to unset it here.
        if (mStore == null || isMyStore()) {
            return;
        }
        // Saved before the event, so the home and coupons screens read the new store.
        mStoresModel.setMyStore(mStore);
        // The view switches to the my-store state at once, without waiting for the server.
        mStoreDetailsView.showMyStore();
        mStoreDetailsView.sendStoreUpdatedEvent();
        mStoreDetailsView.logEvent();
        // The profile is sent only for a logged-in user; otherwise the store is only saved on the
        // device.
        if (mAppPreferences.isLoggedIn()) {
            updateProfile();
        }
    }

    /**
     * Sends the profile, which carries the saved store, to the server.
     */
    private void updateProfile() {
        // The progress covers the request; onNext ignores the Boolean, and the progress ends on
        // completion or error.
        mStoreDetailsView.showProgress();
        mCompositeDisposable.add(mSignInUpModel.updateProfile().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                        // A failure is only logged; the store saved on the device and the my-store
                        // state stay as they are.
                        mStoreDetailsView.dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        mStoreDetailsView.dismissProgress();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
