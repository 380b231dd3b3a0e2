package com.ixvito.android.feature.weeklyad.view;

/**
 * Operations ProductDetailsPresenter calls on the product details screen. Each show method hides
 * its field when given null or empty text.
 */
public interface ProductDetailsView {

    void initAppBar();

    void setAppBarClickListener();

    void showWeeklyAdImage(String imageUrl);

    void showProductName(String productName);

    void showProductDescription(String productDescription);

    void showProductPrice(String productPrice);

    void showSaleStory(String saleStory);

    void showDateValidity(String validityDate);

    void showDisclaimer(String disclaimerText);

    /**
     * Marks the product as being on the shopping list.
     */
    void showItemAdded();

    void showLimitReachedPopUp();

    void showProgress();

    void dismissProgress();
}
