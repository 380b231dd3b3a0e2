package com.ixvito.android.feature.signin_up.view;

/**
 * Contract for the last sign-up screen, which lists what the app offers and ends the flow.
 */
public interface SignUpConfirmationView {

    /**
     * Fills the description box with one row per entry of the confirmation text array.
     */
    void addTextViewToContentView();

    /**
     * Click handler of the "let's go" button, which ends the sign-up flow.
     */
    void addLetGoButtonClickListener();
}
