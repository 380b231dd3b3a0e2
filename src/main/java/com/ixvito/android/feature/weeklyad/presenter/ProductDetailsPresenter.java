package com.ixvito.android.feature.weeklyad.presenter;

import com.ixvito.android.feature.weeklyad.view.ProductDetailsView;
import com.ixvito.android.feature.weeklyad.webservice.response.Product;

/**
 * Presenter contract for the details of one weekly ad product and its "Add item" button.
 */
public interface ProductDetailsPresenter {

    void attachView(ProductDetailsView view);

    void onFirstLoad(Product product);

    void onAddItemClicked();

    void onStart();

    void onStop();
}
