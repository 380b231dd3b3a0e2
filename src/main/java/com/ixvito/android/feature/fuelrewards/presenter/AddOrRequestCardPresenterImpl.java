package com.ixvito.android.feature.fuelrewards.presenter;

import com.ixvito.android.feature.fuelrewards.view.AddOrRequestCardView;

/**
 * Sets up the app bar and opens the add-card form in the activity's container.
 */
public class AddOrRequestCardPresenterImpl implements AddOrRequestCardPresenter {

    private AddOrRequestCardView mView;

    public AddOrRequestCardPresenterImpl() {
    }

    @Override
    public void attachView(AddOrRequestCardView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad() {
        mView.initAppBar();
        mView.setAppBarListener();
        mView.showAddCardScreen();
    }
}
