package com.ixvito.android.feature.fuelrewards.view;

/**
 * Screen contract for the activity that hosts the add-card form outside the Rewards tab.
 */
public interface AddOrRequestCardView {

    void initAppBar();

    void setAppBarListener();

    void showAddCardScreen();
}
