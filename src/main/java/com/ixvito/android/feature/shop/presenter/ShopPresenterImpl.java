/*
 * Drives the Shop tab. onFirstLoad sets up the app bar and tiles, the two tile setters show or
 * hide the Shop Online and prescription tiles from remote config, and the shopping list tile opens
 * the list or sign in according to the stored sign-in state. catchLocalInEvent subscribes to the
 * RxBus for profile picture changes, keeping the subscription in a CompositeDisposable that
 * onDestroy clears. attachView must come first, as every method calls mShopView.
 */
package com.ixvito.android.feature.shop.presenter;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.shop.view.ShopView;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.ProfilePicUpdated;
import com.ixvito.android.utils.RemoteConfigKeys;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Overridden methods @see {@linkplain ShopPresenter}
 *
 * Sets up the Shop tab's tiles from remote config and routes the shopping list tile by sign-in
 * state.
 */
public class ShopPresenterImpl implements ShopPresenter {

    private ShopView mShopView;
    private AppPreferences mAppPreferences;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Holds at most one bus subscription; clear() keeps it usable for a later catchLocalInEvent.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ShopPresenterImpl(AppPreferences appPreferences, FirebaseRemoteConfig firebaseRemoteConfig) {
        mAppPreferences = appPreferences;
        mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    @Override
    public void attachView(ShopView shopView) {
        mShopView = shopView;
    }

    @Override
    public void onFirstLoad() {
        mShopView.setAppBar();
        mShopView.setAccountIconClickListener();
        // Titles first: the listeners open what each tile's title names.
        mShopView.initTileView();
        mShopView.initListener();
        mShopView.setRemoteConfigValues();
    }

    @Override
    public void onShoppingListClicked() {
        if (mAppPreferences.isLoggedIn()) {
            mShopView.launchShoppingListActivity();
        } else {
            mShopView.launchSignInUpActivity();
        }
    }

    @Override
    public void setShopOnlineLyt() {
        // A missing key gives an empty string from remote config, so the tile is hidden; any
        // non-empty address shows it.
        mShopView.setShopOnlineLyt(!TextUtils.isEmpty(
                mFirebaseRemoteConfig.getString(RemoteConfigKeys.ONLINE_ORDERING_URL)));
    }

    @Override
    public void setPrescriptionLyt() {
        // A key with no value reads as false, which hides the tile.
        mShopView.setPrescriptionLyt(
                mFirebaseRemoteConfig.getBoolean(RemoteConfigKeys.PRESCRIPTION_REFILL_ENABLED));
    }

    @Override
    public void catchLocalInEvent(RxBus rxBus) {
        // Clearing first means a second call replaces the subscription instead of adding one, so
        // each event is handled once.
        mCompositeDisposable.clear();
        mCompositeDisposable.add(rxBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                // A new profile picture replaces the account icon in the app bar.
                if (event instanceof ProfilePicUpdated) {
                    // Events of any other type are ignored.
                    mShopView.loadProfileBitmap(((ProfilePicUpdated) event).getBitmap());
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        // clear() rather than dispose() lets catchLocalInEvent subscribe again on this same
        // presenter.
        mCompositeDisposable.clear();
    }
}
