package com.ixvito.android.feature.myaccount.presenter;

import com.ixvito.android.feature.coupons.model.CouponsModel;
import com.ixvito.android.feature.myaccount.view.MyAccountView;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.ProfilePicUpdated;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Chooses the account screen's header and tabs from the sign-in state kept in AppPreferences:
 * signed in, the Account, Store, Subscribe and Help tabs with a native or Facebook header;
 * signed out, Store and Help with the sign-in header.
 */
public class MyAccountPresenterImpl implements MyAccountPresenter {

    private static final String LOGIN_TYPE_FACEBOOK = "FACEBOOK";

    private MyAccountView mMyAccountView;
    private CouponsModel mCouponsModel;
    private AppPreferences mAppPreferences;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public MyAccountPresenterImpl(CouponsModel couponsModel, AppPreferences appPreferences) {
        mCouponsModel = couponsModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void attachView(MyAccountView myAccountView) {
        mMyAccountView = myAccountView;
    }

    @Override
    public void onFirstLoad() {
        mMyAccountView.initAppBar();
        mMyAccountView.setAppBarCloseIconClickListener();
        // The tab listener goes first: the signed-in tab set selects the Store tab, and that
        // selection is what loads its content.
        mMyAccountView.setTabSelectedListener();
        mMyAccountView.setSecondarySignInButtonClickListener();
        setAccountState();
        // The store tab measures the distance to the store, so location is asked for up front.
        mMyAccountView.askLocationPermissions();
    }

    @Override
    public void onResume(boolean shouldRefresh) {
        if (shouldRefresh) {
            setAccountState();
        }
    }

    private void setAccountState() {
        if (mAppPreferences.isLoggedIn()) {
            if (LOGIN_TYPE_FACEBOOK.equalsIgnoreCase(mAppPreferences.getLoginType())) {
                mMyAccountView.setProfileHeaderFacebookSignedIn();
            } else {
                mMyAccountView.setProfileHeaderNativeSignedIn();
            }
            mMyAccountView.setLoggedInTabbedViewData();
        } else {
            mMyAccountView.setProfileHeaderNotSignedIn();
            mMyAccountView.setLoggedOutTabbedViewData();
        }
    }

    @Override
    public void catchLocalInEvent(RxBus eventBus) {
        mCompositeDisposable.add(eventBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                // A new profile picture replaces the one in the header.
                if (event instanceof ProfilePicUpdated) {
                    mMyAccountView.loadProfileBitmap(((ProfilePicUpdated) event).getBitmap());
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
