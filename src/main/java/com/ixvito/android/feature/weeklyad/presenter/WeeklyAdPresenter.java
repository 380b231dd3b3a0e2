package com.ixvito.android.feature.weeklyad.presenter;

import com.ixvito.android.base.BasePresenter;
import com.ixvito.android.feature.weeklyad.view.WeeklyAdView;

/**
 * Presenter contract for the weekly ad tab: picks the current ad of my store and hands it to the
 * flyer page, and reloads it when the store or the selected ad changes.
 */
public interface WeeklyAdPresenter extends BasePresenter {

    void attachView(WeeklyAdView view);

    /**
     * merchantId is the FlyerKit banner, accessToken its token. A non-null weeklyAdId opens that
     * publication instead of the current one.
     */
    void onFirstLoad(String merchantId, String accessToken, String weeklyAdId);

    void onResume();

    /**
     * Called once the picked store has been saved as my store; loads that store's ad.
     */
    void onStoreSelected(String merchantId, String accessToken);

    /**
     * Shows the publication picked from the thumbnails.
     */
    void getProducts(long publicationId, String accessToken, String publicationName);

    void onDestroy();
}
