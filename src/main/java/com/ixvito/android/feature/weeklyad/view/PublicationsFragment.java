/*
 * Shows a horizontally snapping strip of weekly-ad publication thumbnails, with the title and
 * price-validity dates of the current one, as the view for PublicationsPresenter. onCreate injects
 * dependencies and reports the screen to analytics. onCreateView inflates and binds the layout,
 * then attaches to the presenter and starts the load. showPublications stores the list that the
 * scroll listener and the click handler both index by adapter position. setRecyclerView has to run
 * before showPublications and before any scroll, because it creates the adapter and layout manager
 * they use. A tap logs a flyer_selected event and passes the publication to the WeeklyAdFragment
 * in the container, if one is there.
 */
package com.ixvito.android.feature.weeklyad.view;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.weeklyad.di.DaggerWeeklyAdComponent;
import com.ixvito.android.feature.weeklyad.presenter.PublicationsPresenter;
import com.ixvito.android.feature.weeklyad.webservice.response.Publication;
import com.ixvito.android.preferences.AppPreferences;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment managing view publications.
 */

public class PublicationsFragment extends BaseFragment implements PublicationsView,
        ThumbnailAdapter.PublicationListener {

    /**
     * Screen name reported to Firebase Analytics.
     */
    private static final String mScreenName = "Weekly Ad";

    /**
     * Stays null until showPublications runs; index i is the adapter's position i.
     */
    private List<Publication> mPublications;
    private LinearLayoutManager layoutManager;
    private ThumbnailAdapter thumbnailAdapter;

    @Inject
    AppPreferences mAppPreferences;
    @Inject
    FirebaseAnalytics mFirebaseAnalytics;
    @Inject
    PublicationsPresenter mPublicationsPresenter;
    @BindView(R.id.ad_title)
    TextView adTitle;
    @BindView(R.id.thumbnail_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.valid_dates)
    TextView validDates;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerWeeklyAdComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent())
                .build()
                .inject(this);
        // The screen is reported once per fragment creation, not on each view recreation.
        mFirebaseAnalytics.setCurrentScreen(getActivity(), mScreenName, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.weekly_ads, container, false);
        ButterKnife.bind(this, mRootView);
        mPublicationsPresenter.attachView(this);
        // The banner identifier and access token come from string resources and are passed to the
        // presenter unchanged.
        mPublicationsPresenter.onFirstLoad(getString(R.string.wishabi_banner_identifier),
                getString(R.string.wishabi_access_token));
        return mRootView;
    }

    @Override
    public void setRecyclerView() {
        thumbnailAdapter = new ThumbnailAdapter(getActivity(), this);
        recyclerView.setAdapter(thumbnailAdapter);
        // PagerSnapHelper settles the strip on one thumbnail after each fling.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        // Horizontal and not reversed, so position 0 is the leftmost item.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // If a fully visible item exists, the last fully visible one is taken. If none is
                // fully visible, the last partly visible one is taken, else the position falls back
                // to 0. The selected item, title and dates
                // then follow this position.
                int lastPosition;
                // Example: with items 2 and 3 fully on screen, position 3 is used; with only items
                // 4 and 5 partly on screen, position 5 is used.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                    lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                } else if (layoutManager.findLastVisibleItemPosition() != -1) {
                    lastPosition = layoutManager.findLastVisibleItemPosition();
                } else {
                    lastPosition = 0;
                }
                // The position is an adapter index, so mPublications must hold the same list as
                // the adapter.
                Publication mPublication = mPublications.get(lastPosition);
                thumbnailAdapter.selectPublication(lastPosition);
                adTitle.setText(mPublication.name);
                validDates.setText(mPublication.pricesValid);
            }
        });
    }

    @Override
    public void onPublicationClicked(int position) {
        // The position comes from the adapter and indexes mPublications directly.
        logFlyerSelectedEvent(mPublications.get(position).name);
        // Whatever fragment currently fills fragment_container is looked up; only a
        // WeeklyAdFragment receives the selection, and otherwise the click is only logged.
        Fragment fragment = getActivity().getFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof WeeklyAdFragment) {
            ((WeeklyAdFragment) fragment).onAdSelected(mPublications.get(position));
        }
    }

    private void logFlyerSelectedEvent(String adSelected) {
        Bundle params = new Bundle();
        // A null digital id is sent as an empty string, so the parameter is always present.
        params.putString("rewards_number", mAppPreferences.getFinalDigitalId() != null ? mAppPreferences.getFinalDigitalId() : "");
        params.putString("flyer_name", adSelected);
        mFirebaseAnalytics.logEvent("flyer_selected", params);
    }

    @Override
    public void showProgress() {
        super.showProgress(getResources().getString(R.string.loading_weekly_ads));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void showWeeklyAdUnavailable() {
        showAlert(getString(R.string.weekly_ads_unavailable));
    }

    @Override
    public void showPublications(List<Publication> publications) {
        this.mPublications = publications;
        thumbnailAdapter.setPublications(mPublications);
        // Rebinds every thumbnail, because the whole list may have changed.
        thumbnailAdapter.notifyDataSetChanged();
        // An empty list throws IndexOutOfBoundsException here; the first publication is selected
        // by default.
        Publication mFirstPublication = mPublications.get(0);
        thumbnailAdapter.selectPublication(0);
        adTitle.setText(mFirstPublication.name);
        validDates.setText(mFirstPublication.pricesValid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter cleanup is tied to the fragment's destruction, not to its view's.
        mPublicationsPresenter.onDestroy();
    }

    /**
     * Callback for receiving the publication chosen in the strip.
     */
    public interface OnAdSelectedListener {
        void onAdSelected(Publication selectedPublication);
    }

}
