/*
 * Runs the rewards home screen. On first load it sets up the app bar, listeners and image, then
 * shows the signed-in content or the sign-in screen based on the stored login state, and starts
 * listening to the shared event bus. For a signed-in user it fills the toolbar with the stored
 * digital ID and fetches rewards coupons, whose count feeds the tabs. Remote-config flags decide
 * whether tabs appear and whether the rewards tab opens card details. attachView must run before
 * any other call, and onDestroy clears both the request and the bus subscriptions.
 */
package com.ixvito.android.feature.fuelrewards.presenter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.coupons.webservice.getcoupons.response.Coupon;
import com.ixvito.android.feature.fuelrewards.view.MyRewardsView;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.CardUpdatedEvent;
import com.ixvito.android.rx_event_listener.events.ProfilePicUpdated;
import com.ixvito.android.rx_event_listener.events.SignInEvent;
import com.ixvito.android.rx_event_listener.events.SignOutEvent;
import com.ixvito.android.utils.SVSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class MyRewardsPresenterImpl implements MyRewardsPresenter {
    /**
     * Holds the coupon request and the event-bus subscription, so onDestroy ends both.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private MyRewardsView mView;
    private CouponsModel mCouponsModel;
    private AppPreferences mAppPreferences;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private RxBus mRxBus;

    public MyRewardsPresenterImpl(CouponsModel couponsModel, AppPreferences appPreferences, FirebaseRemoteConfig firebaseRemoteConfig, RxBus rxBus) {
        this.mCouponsModel = couponsModel;
        this.mAppPreferences = appPreferences;
        this.mFirebaseRemoteConfig = firebaseRemoteConfig;
        this.mRxBus = rxBus;
    }

    @Override
    public void attachView(MyRewardsView view) {
        this.mView = view;
    }

    @Override
    public void onFirstLoad() {
        // The app bar title comes from the "rewards_program_name" remote-config string.
        mView.initAppBar(mFirebaseRemoteConfig.getString("rewards_program_name"));
        mView.initListeners();
        mView.setSignInButtonClickListener();
        mView.setStackedImage();
        if (mAppPreferences.isLoggedIn()) {
            setLoggedInUserData();
        } else {
            mView.showSignInScreen();
        }
        // The bus subscription starts after the first screen is chosen, so later sign-in, sign-out
        // and profile-picture events update that screen.
        listenToEvents();
    }

    private void listenToEvents() {
        // There is no observeOn here, so the consumer runs on whichever thread posts the event. A
        // card update is handled the same as a sign-in, and other event types are ignored.
        mCompositeDisposable.add(mRxBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof SignInEvent || event instanceof CardUpdatedEvent) {
                    mView.onSignInEvent();
                } else if (event instanceof SignOutEvent) {
                    mView.onSignOutEvent();
                } else if (event instanceof ProfilePicUpdated) {
                    mView.loadProfileBitmap(((ProfilePicUpdated) event).getBitmap());
                }
            }
        }));
    }

    @Override
    public void setLoggedInUserData() {
        mView.hideSignInScreen();
        setRewardsToolbar();
        getCoupons();
    }

    @Override
    public boolean showTabs() {
        // Tabs appear when either the fuel-balance flag or the carded-banner flag is on.
        return (mFirebaseRemoteConfig.getBoolean("fuel_balance_enabled") || mFirebaseRemoteConfig.getBoolean("carded_banner_enabled"));
    }

    @Override
    public void onRewardsTabClicked() {
        // Card details open only when the carded-banner flag is on and the stored loyalty value is
        // "YES" or "GETONE", ignoring case. For example, "yes" qualifies, while null, "NO" or a
        // disabled flag opens the no-card fragment.
        if (mFirebaseRemoteConfig.getBoolean("carded_banner_enabled") &&
                mAppPreferences.getLoyaltyCardPreferences() != null &&
                (mAppPreferences.getLoyaltyCardPreferences().equalsIgnoreCase("YES") || mAppPreferences.getLoyaltyCardPreferences().equalsIgnoreCase("GETONE"))) {
            mView.launchCardDetailsFragment();
        } else {
            mView.launchNoCardFragment();
        }
    }

    private void setRewardsToolbar() {
        mView.initRewardsToolBar(mAppPreferences.getFinalDigitalId());
    }

    @Override
    public void getCoupons() {
        mView.showProgress();
        // The fetch subscribes on the coupons scheduler and delivers on the main thread; placing
        // observeOn before subscribeOn in the chain does not change that.
        mCompositeDisposable.add(mCouponsModel.getCoupons("rewards")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(SVSchedulers.getCouponsScheduler())
                .subscribeWith(new DisposableObserver<List<Coupon>>() {

                    @Override
                    public void onNext(List<Coupon> response) {
                        mView.dismissProgress();

                        if (null != response && response.size() > 0) {
                            // The count shown is the model's saved-coupons count narrowed to int,
                            // not the size of this response.
                            setMyCoupons((int) mCouponsModel.getSavedCouponsCount());
                        } else {
                            // No coupons: fall back to a zero count
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.dismissProgress();
                        // Errors and empty or null responses both end here with a count of zero.
                        setMyCoupons(0);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void setMyCoupons(int couponsCount) {
        // Without tabs the count is unused and the plain coupons screen is shown instead.
        if (showTabs()) {
            mView.setTabs(couponsCount);
        } else {
            mView.showCouponsScreen();
        }
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
