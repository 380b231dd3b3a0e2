package com.ixvito.android.feature.fuelrewards.view;

/**
 * Screen contract for the fuel rewards tab: the current and expiring balance and the card link.
 */
public interface FuelRewardView {

    void initListener();

    void logUpdateFuelBalanceEvent(String number, Double value);

    /**
     * type is "add_a_card", "add_associate_card" or "view_my_card_information".
     */
    void setCardLinkText(String type);

    void showProgress();

    void dismissProgress();

    void showFuelBalance(String availableBalance, String expiringBalance, String expiringDate);

    void showZeroAvailableBalance(String availableBalance);

    void showZeroExpiredBalance(String expiredBalance, String expiringDate);

    void showFuelError();

    void hideExpirationView();

    /**
     * Reloads the screen after a card or sign-in change; may be called off the main thread.
     */
    void onCardUpdated();
}
