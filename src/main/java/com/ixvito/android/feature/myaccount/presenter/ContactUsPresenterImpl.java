package com.ixvito.android.feature.myaccount.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.myaccount.view.ContactUsView;
import com.ixvito.android.feature.stores.model.StoresModel;
import com.ixvito.android.feature.stores.webservice.response.Store;
import com.ixvito.android.preferences.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Fills the contact screen: customer service details, the app version, and the phone numbers of
 * my store (or, without one, the nearest stored store), with the pharmacy row only when that
 * store has a pharmacy phone.
 */
public class ContactUsPresenterImpl implements ContactUsPresenter {

    private ContactUsView mContactUsView;
    private StoresModel mStoresModel;
    private AppPreferences mAppPreferences;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ContactUsPresenterImpl(StoresModel storesModel, AppPreferences appPreferences) {
        mStoresModel = storesModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void onAttachView(ContactUsView contactUsView) {
        mContactUsView = contactUsView;
    }

    @Override
    public void onFirstLoad() {
        mContactUsView.initViews();
        mContactUsView.setBackIconClickListener();
        mContactUsView.setHeaderImage();
        mContactUsView.setCustomerServiceDetails();
        mContactUsView.setAppVersionInfo();
        mContactUsView.setPhoneNumberClickListener();
        mContactUsView.setSendEmailClickListener();
        mContactUsView.setDecryptFile();
        getStoreInfo();
    }

    private void getStoreInfo() {
        // A null store id asks the model for the nearest stored store.
        mCompositeDisposable.add(mStoresModel.getStoreInfo(mAppPreferences.getMyStore())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Store>() {
                    @Override
                    public void onNext(Store store) {
                        mContactUsView.setStoreData(store);
                        if (!TextUtils.isEmpty(store.pharmacyPhone)) {
                            mContactUsView.showPharmacyPhoneSection();
                        } else {
                            mContactUsView.hidePharmacyPhoneSection();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        // Without a store there is no pharmacy to call; customer service stays.
                        mContactUsView.hidePharmacyPhoneSection();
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
