package com.ixvito.android.feature.webview.presenter;

import com.ixvito.android.feature.webview.view.WebActivityView;

/**
 * Web view screen presenter. Implementations get their WebActivityView through onAttach.
 */
public interface WebViewPresenter {

    void onAttach(WebActivityView webActivityView);

    /**
     * Sets up the screen, then opens url as given (loadUrlContent) or its redirect target.
     */
    void onFirstLoad(String url, boolean loadUrlContent);

    /**
     * Loads the HTML of the named static page into the web view.
     */
    void getWebViewData(String pageName);

    /**
     * Drops the pending requests.
     */
    void onDestroy();
}
