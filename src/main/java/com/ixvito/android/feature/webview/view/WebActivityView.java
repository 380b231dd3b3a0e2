package com.ixvito.android.feature.webview.view;

/**
 * The web view screen as its presenter drives it.
 */
public interface WebActivityView {

    void initAppBar();

    void setAppBarClickListener();

    void initWebViewSettings();

    void showProgress();

    void dismissProgress();

    /**
     * Shows the given HTML page content.
     */
    void loadWebViewData(String data);

    void loadUrl(String url);

    /**
     * Tells the user the page could not be loaded.
     */
    void showWebViewUnAvailable();
}
