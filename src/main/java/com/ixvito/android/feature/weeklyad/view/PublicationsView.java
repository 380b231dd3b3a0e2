package com.ixvito.android.feature.weeklyad.view;

import com.ixvito.android.feature.weeklyad.webservice.response.Publication;

import java.util.List;

/**
 * Operations PublicationsPresenter calls on the thumbnail strip of publications.
 */
public interface PublicationsView {

    /**
     * Creates the adapter, so it must run before showPublications.
     */
    void setRecyclerView();

    void setScrollListener();

    void showProgress();

    void dismissProgress();

    void showWeeklyAdUnavailable();

    /**
     * Expects a non-empty list; the first publication is selected.
     */
    void showPublications(List<Publication> publications);
}
