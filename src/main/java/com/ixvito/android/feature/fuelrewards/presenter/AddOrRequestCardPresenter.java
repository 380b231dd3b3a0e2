package com.ixvito.android.feature.fuelrewards.presenter;

import com.ixvito.android.feature.fuelrewards.view.AddOrRequestCardView;

/**
 * Presenter contract for the activity that hosts the add-card form.
 */
public interface AddOrRequestCardPresenter {

    void attachView(AddOrRequestCardView view);

    void onFirstLoad();
}
