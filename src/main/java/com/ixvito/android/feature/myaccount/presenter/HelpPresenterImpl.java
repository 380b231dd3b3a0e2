package com.ixvito.android.feature.myaccount.presenter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.myaccount.view.HelpView;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.RemoteConfigKeys;

/**
 * Sets up the help tiles and decides whether the "add associate card" link shows: only when the
 * remote flag enables associate cards and a signed-in customer has no linked card yet.
 */
public class HelpPresenterImpl implements HelpPresenter {

    private HelpView mHelpView;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private AppPreferences mAppPreferences;

    public HelpPresenterImpl(FirebaseRemoteConfig firebaseRemoteConfig, AppPreferences appPreferences) {
        mFirebaseRemoteConfig = firebaseRemoteConfig;
        mAppPreferences = appPreferences;
    }

    @Override
    public void attachView(HelpView helpView) {
        mHelpView = helpView;
    }

    @Override
    public void onFirstLoad() {
        // Labels first: the tile listeners dispatch on the labels.
        mHelpView.initTileView();
        mHelpView.initListener();
        mHelpView.initAssociateCardListener();
    }

    @Override
    public void checkToDisplayAssociateCard() {
        if (mFirebaseRemoteConfig.getBoolean(RemoteConfigKeys.ASSOCIATE_CARD_ENABLED)
                && mAppPreferences.isLoggedIn() && !mAppPreferences.isLinkAvailable()) {
            mHelpView.displayAssociateCard();
        } else {
            mHelpView.hideAssociateCard();
        }
    }
}
