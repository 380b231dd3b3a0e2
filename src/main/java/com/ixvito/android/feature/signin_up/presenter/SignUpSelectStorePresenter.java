/*
 * Store step presenter contract; onAttachView must run before onFirstLoad, which drives the
 * attached view.
 */
package com.ixvito.android.feature.signin_up.presenter;

import com.ixvito.android.feature.signin_up.view.SignUpSelectStoreView;

/**
 * Presenter contract for SignUpSelectStoreActivity.
 */
public interface SignUpSelectStorePresenter {

    void onAttachView(SignUpSelectStoreView signUpSelectStoreView);

    void onFirstLoad();
}
