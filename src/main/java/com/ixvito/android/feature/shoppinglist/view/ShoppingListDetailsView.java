package com.ixvito.android.feature.shoppinglist.view;

/**
 * Operations the item details presenter calls on the details screen. A weekly ad item shows the
 * ad layout; any other item shows the manual item layout.
 */
public interface ShoppingListDetailsView {

    void setAppBar();

    void setBackIconClickListener();

    // Weekly ad item
    void showAdDetails();

    void showAdImage(String image);

    void showAdName(String name);

    void hideAdName();

    void showAdDescription(String description);

    void hideAdDescription();

    void showAdPrice(String price);

    void hideAdPrice();

    void showSaleStory(String saleStory);

    void hideSaleStory();

    void showValidity(String date);

    void hideValidity();

    void showDisclaimer(String disclaimer);

    void hideDisclaimer();

    void showAdCount(int quantity);

    void showAdItemCount(int quantity);

    void setAdStepper();

    void setAdStepperClickListener();

    /**
     * The FlyerKit access token used to fetch the ad's details.
     */
    String getWeeklyAdAccessToken();

    String getWeeklyAdIdentifier();

    // Manual item
    void showManualItemDetails();

    void showManualItemImage(String image);

    void showManualItemName(String name);

    void showManualItemCount(int quantity);

    void setManualItemStepper();

    void setManualStepperClickListener();

    /**
     * Sets whichever stepper is shown to the quantity the list reports.
     */
    void setStepperCount(int quantity);

    void showProgress();

    void hideProgress();
}
