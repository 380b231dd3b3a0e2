/*
 * Drives the publications view through one load. attachView must come first since every later step
 * calls the view; onFirstLoad prepares the list and progress, fetches from the model on the io
 * scheduler and delivers on the main thread; onDestroy cancels. Results and errors both end the
 * progress, so the view leaves its loading state on either outcome.
 */
package com.ixvito.android.feature.weeklyad.presenter;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.weeklyad.model.WeeklyAdModel;
import com.ixvito.android.feature.weeklyad.view.PublicationsView;
import com.ixvito.android.feature.weeklyad.webservice.response.Publication;
import com.ixvito.android.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the publications panel: loads my store's publications and shows them as
 * thumbnails, the current weekly ad first.
 */
public class PublicationsPresenterImpl implements PublicationsPresenter {

    private WeeklyAdModel mWeeklyAdModel;
    private PublicationsView mView;
    /**
     * Shared by all loads; clear, unlike dispose, leaves it usable, so a later onFirstLoad can
     * still subscribe.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public PublicationsPresenterImpl(WeeklyAdModel weeklyAdModel) {
        mWeeklyAdModel = weeklyAdModel;
    }

    @Override
    public void attachView(PublicationsView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad(String bannerId, String accessToken) {
        // The adapter must exist before any publications arrive.
        mView.setRecyclerView();
        mView.setScrollListener();
        mView.showProgress();
        // Each call adds a new subscription, so calling it twice runs two requests and both update
        // the view.
        mCompositeDisposable.add(mWeeklyAdModel.getPublicationsFromService(bannerId, accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Publication>>() {
                    @Override
                    public void onNext(List<Publication> publications) {
                        mView.dismissProgress();
                        // showPublications selects the first item, so an empty list is reported
                        // as unavailable instead.
                        if (publications.isEmpty()) {
                            mView.showWeeklyAdUnavailable();
                        } else {
                            mView.showPublications(Utils.sortAdsByEndDate(publications));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error goes to Crashlytics, and the user sees the same unavailable
                        // state as for an empty list.
                        Crashlytics.logException(e);
                        mView.dismissProgress();
                        mView.showWeeklyAdUnavailable();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Disposes the in-flight request, so its result is not delivered to a view that is going
        // away.
        mCompositeDisposable.clear();
    }
}
