package com.ixvito.android.feature.home.presenter;

import android.annotation.SuppressLint;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.home.view.SplashView;
import com.ixvito.android.feature.shoppinglist.model.ShoppingListModel;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs in silently with the credentials an earlier app version saved, then hands over to the
 * home screen, signed in or not.
 */
public class SplashPresenterImpl implements SplashPresenter {

    private SplashView mSplashView;
    private AppPreferences mAppPreferences;
    private SignInUpModel mSignInUpModel;
    private ShoppingListModel mShoppingListModel;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public SplashPresenterImpl(AppPreferences appPreferences, SignInUpModel signInUpModel,
                               ShoppingListModel shoppingListModel) {
        mAppPreferences = appPreferences;
        mSignInUpModel = signInUpModel;
        mShoppingListModel = shoppingListModel;
    }

    @Override
    public void onAttachView(SplashView splashView) {
        mSplashView = splashView;
    }

    @Override
    public void onFirstLoad() {
        mSplashView.checkCredentialsToLogin();
    }

    @Override
    public void signIn(String userName, String password, String loginType) {
        mCompositeDisposable.add(mSignInUpModel.signIn(userName, password, loginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isSignedIn) {
                        // The shopping list and the customer data follow the sign-in in the
                        // background; home opens without waiting for them.
                        if (isSignedIn && mAppPreferences.isLoggedIn()) {
                            logInToFirebase();
                            getCustomer();
                        }
                        openHome();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A refused or failed sign-in still opens home, signed out.
                        Crashlytics.logException(e);
                        openHome();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void openHome() {
        mSplashView.callHomeActivity();
        mSplashView.finishSplash();
    }

    /**
     * Fetches the shopping list token and signs in to Firebase with it; failures only leave the
     * list signed out until it is opened.
     */
    @SuppressLint("CheckResult")
    private void logInToFirebase() {
        mShoppingListModel.getJWT()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean hasToken) {
                        if (hasToken) {
                            mShoppingListModel.fireBaseAuthLogIn(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the customer's card data, which the rewards screens and the widget read.
     */
    @SuppressLint("CheckResult")
    private void getCustomer() {
        mSignInUpModel.getCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isLoaded) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
