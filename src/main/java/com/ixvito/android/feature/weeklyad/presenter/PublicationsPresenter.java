package com.ixvito.android.feature.weeklyad.presenter;

import com.ixvito.android.feature.weeklyad.view.PublicationsView;

/**
 * Presenter contract for the thumbnail strip of my store's publications.
 */
public interface PublicationsPresenter {

    void attachView(PublicationsView view);

    void onFirstLoad(String bannerId, String accessToken);

    void onDestroy();
}
