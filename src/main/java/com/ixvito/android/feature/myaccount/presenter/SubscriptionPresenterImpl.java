package com.ixvito.android.feature.myaccount.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.myaccount.model.MyAccountModel;
import com.ixvito.android.feature.myaccount.view.SubscriptionView;
import com.ixvito.android.preferences.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the customer's e-mail address with its accept-email flag and saves a toggle through
 * MyAccountModel. A refused or failed save puts the row back to the stored flag.
 */
public class SubscriptionPresenterImpl implements SubscriptionPresenter {

    private SubscriptionView mSubscriptionView;
    private MyAccountModel mMyAccountModel;
    private AppPreferences mAppPreferences;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public SubscriptionPresenterImpl(MyAccountModel myAccountModel, AppPreferences appPreferences) {
        mMyAccountModel = myAccountModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void attachView(SubscriptionView subscriptionView) {
        mSubscriptionView = subscriptionView;
    }

    @Override
    public void onLoad() {
        // The profile's e-mail is the subscribed one; the sign-in e-mail stands in until the
        // profile has been fetched.
        String email = !TextUtils.isEmpty(mAppPreferences.getSubscribedEmail())
                ? mAppPreferences.getSubscribedEmail() : mAppPreferences.getEmail();
        mSubscriptionView.showSubscribeView(new String[]{email},
                new boolean[]{mAppPreferences.isAcceptEmail()});
    }

    @Override
    public void updateCommunication(final boolean acceptEmail) {
        mSubscriptionView.showProgress();
        mCompositeDisposable.add(mMyAccountModel.updateCommunication(acceptEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean storedAcceptEmail) {
                        mSubscriptionView.dismissProgress();
                        mSubscriptionView.updateView(storedAcceptEmail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        mSubscriptionView.dismissProgress();
                        // Nothing was stored, so the row shows the flag as it was before.
                        mSubscriptionView.updateView(mAppPreferences.isAcceptEmail());
                        mSubscriptionView.showErrorMessage();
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
