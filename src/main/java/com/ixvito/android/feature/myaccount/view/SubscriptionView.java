package com.ixvito.android.feature.myaccount.view;

/**
 * E-mail subscription screen contract: one row per address with its accept flag.
 */
public interface SubscriptionView {
    /**
     * Both arrays are indexed by row and must have the same length.
     */
    void showSubscribeView(String[] emailData, boolean[] isAccept);
    /**
     * Writes the flag the server stored into the row that was last toggled.
     */
    void updateView(boolean isAccept);
    void showProgress();
    void dismissProgress();
    void showErrorMessage();
    void onGetCustomerEvent();
}
