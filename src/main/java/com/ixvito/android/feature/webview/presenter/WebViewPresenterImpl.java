/*
 * Presenter for a web screen. On first load it has the attached view set up its app bar and web
 * view, then either hands the URL straight to the view or first resolves a redirect off the main
 * thread. In the redirect case it loads the resolved address, swapping a trailing ".json" for
 * ".html". getWebViewData instead fetches page content from the model and passes the HTML string
 * to the view. onAttach must run before any other call, since every path uses mView, and all async
 * work goes into one CompositeDisposable that onDestroy clears.
 */
package com.ixvito.android.feature.webview.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.webview.model.WebViewModel;
import com.ixvito.android.feature.webview.view.WebActivityView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Overridden methods @see {@linkplain WebViewPresenter}
 *
 * Handles the Business implementation of the loading url
 */
public class WebViewPresenterImpl implements WebViewPresenter {

    private WebViewModel mWebViewModel;

    private WebActivityView mView;

    /**
     * Holds every subscription started here so onDestroy can cancel pending results before they
     * reach a destroyed view.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    public WebViewPresenterImpl(WebViewModel webViewModel) {
        this.mWebViewModel = webViewModel;
    }

    @Override
    public void onAttach(WebActivityView webActivityView) {
        this.mView = webActivityView;
    }

    @Override
    public void onFirstLoad(String url, boolean loadUrlContent) {
        mView.initAppBar();
        mView.initWebViewSettings();
        mView.setAppBarClickListener();
        // When true the URL is shown as is; when false it is first resolved through its redirect.
        if (loadUrlContent) {
            mView.loadUrl(url);
        } else {
            LoadWebContent(url);
        }
    }

    private void LoadWebContent(String url) {
        mView.showProgress();
        // The HTTP request runs on the io scheduler and results come back on the main thread,
        // because every view method touches UI.
        compositeDisposable.add(getRedirectedUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String redirectedUrl) {
                        if (!TextUtils.isEmpty(redirectedUrl)) {
                            String htmlUrl = redirectedUrl;
                            if (redirectedUrl.endsWith(".json")) {
                                // swap only the trailing extension
                                htmlUrl = redirectedUrl.substring(0, redirectedUrl.length() - ".json".length())
                                        + ".html";
                            }
                            mView.loadUrl(htmlUrl);
                        } else {
                            // An empty result means getRedirectedUrl swallowed an IOException, so
                            // it takes the same error path; onError ignores its argument, so
                            // passing null is harmless.
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Progress is dismissed here only on failure; on success the view's page
                        // client dismisses it when the page finishes.
                        mView.dismissProgress();
                        mView.showWebViewUnAvailable();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Resolves the Location header against the connection's URL, so a relative location becomes
     * absolute; returns an empty string when an IOException occurs.
     */
    private Observable<String> getRedirectedUrl(String url) {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                URL redirectUrl = null;
                HttpURLConnection ucon = null;
                try {

                    ucon = (HttpURLConnection) new URL(url).openConnection();
                    // Turning off automatic redirects makes getHeaderField read the first
                    // response's Location header rather than the final target's.
                    ucon.setInstanceFollowRedirects(false);
                    redirectUrl = new URL(ucon.getURL(), ucon.getHeaderField("Location"));
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Disconnecting in finally releases the connection whether or not resolution
                    // succeeded.
                    if (ucon != null) {
                        ucon.disconnect();
                    }
                }
                return redirectUrl != null ? redirectUrl.toString() : "";
            }
        });
    }

    /**
     * Shows the model's content for pageName on success; on failure it logs the exception to
     * Crashlytics and shows the unavailable dialog. The position of subscribeOn in the chain does
     * not matter, so subscription still happens on io.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getWebViewData(final String pageName) {
        mView.showProgress();
        compositeDisposable.add(
                mWebViewModel.getWebViewContent(pageName)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeWith(new DisposableObserver<String>() {
                            @Override
                            public void onNext(String content) {
                                mView.dismissProgress();
                                mView.loadWebViewData(content);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                Crashlytics.logException(e);
                                mView.dismissProgress();
                                mView.showWebViewUnAvailable();
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));

    }

    @Override
    public void onDestroy() {
        // clear() disposes every pending subscription but leaves the container usable for later
        // calls.
        compositeDisposable.clear();
    }
}
