package com.ixvito.android.feature.signin_up.presenter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.signin_up.view.SignUpSelectStoreView;

import javax.inject.Inject;

/**
 * Sets up the sign-up store step. The store list itself is StoresFragment's work.
 */
public class SignUpSelectStorePresenterImpl implements SignUpSelectStorePresenter {

    private SignUpSelectStoreView mView;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Inject
    public SignUpSelectStorePresenterImpl(FirebaseRemoteConfig firebaseRemoteConfig) {
        mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    @Override
    public void onAttachView(SignUpSelectStoreView signUpSelectStoreView) {
        mView = signUpSelectStoreView;
    }

    @Override
    public void onFirstLoad() {
        mView.logScreenName();
        // Without the carded banner the flow has two steps (store, then contact info), so the
        // header shows "step 1 of 2", as the contact step shows "step 2 of 2".
        if (!mFirebaseRemoteConfig.getBoolean("carded_banner_enabled")) {
            mView.setStepHeaderText();
        }
        mView.setCloseIconCLickListener();
        mView.launchStoreFragment();
    }
}
