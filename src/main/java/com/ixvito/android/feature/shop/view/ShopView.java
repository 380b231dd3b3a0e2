package com.ixvito.android.feature.shop.view;

import android.graphics.Bitmap;

/**
 * The Shop tab as its presenter drives it: the app bar, the tiles and where they lead.
 */
public interface ShopView {

    void setAppBar();

    void setAccountIconClickListener();

    /**
     * Gives each tile its title, icon and colour; the titles decide what a tap opens.
     */
    void initTileView();

    void initListener();

    /**
     * Shows or hides the tiles that remote config switches.
     */
    void setRemoteConfigValues();

    void setShopOnlineLyt(boolean isEnable);

    void setPrescriptionLyt(boolean isEnable);

    /**
     * Shows the new profile picture in the app bar, or the account icon for null.
     */
    void loadProfileBitmap(Bitmap bitmap);

    void launchShoppingListActivity();

    void launchSignInUpActivity();

    void launchPrescription();
}
