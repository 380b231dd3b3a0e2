package com.ixvito.android.feature.weeklyad.presenter;

import android.location.Location;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.weeklyad.view.FlyerFragmentView;

import org.json.JSONObject;

/**
 * Presenter contract for the flyer page of the weekly ad: loads a publication's products, handles
 * taps and long presses on flyer items and marks the items already on the shopping list.
 */
public interface FlyerPresenter extends BasePresenter {

    void attachView(FlyerFragmentView view);

    /**
     * Registers with the shopping list and loads the products of the publication. sites is the
     * FlyerKit access token.
     */
    void onFirstLoad(long publicationId, String sites);

    void getProducts(long publicationId, String sites);

    /**
     * selectedItem is the tapped flyer item as a JSON string.
     */
    void onSingleTap(String selectedItem);

    void onLongPress(JSONObject selectedItem);

    void onShoppingListSelected();

    void getShoppingListItemsToCircle();

    /**
     * A null location looks the store up without one; otherwise the nearest store is chosen.
     */
    void getStoreInfo(Location location);

    void onResume();

    void onStart();

    void onStop();

    void onDestroy();
}
