/*
 * Activity that shows a titled web page. onCreate binds views, injects the presenter and reads the
 * title, URL, loading and error messages and load mode from the Intent. It then attaches itself to
 * the presenter and starts the first load. The presenter calls back into the view methods here:
 * app bar setup, web view settings, progress, loadUrl or loadWebViewData, and the error dialog.
 * When a URL is loaded, the inner WebClient ties page start and finish to the progress indicator
 * and main-frame errors to the error dialog.
 */
package com.ixvito.android.feature.webview.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.webview.di.DaggerWebViewComponent;
import com.ixvito.android.feature.webview.presenter.WebViewPresenter;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVMessageBoxDialog;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVMessageBox;

import javax.inject.Inject;

public class WebViewActivity extends BaseActivity implements WebActivityView {

    //Loading Message Key
    public static final String KEY_WEB_VIEW_LOADING_MSG = "WebViewLoadingMsg";
    //Error Message Key
    public static final String KEY_WEB_VIEW_ERROR_MSG = "WebViewErrorMsg";
    //WebView Url Key
    public static final String KEY_WEB_VIEW_URL = "WebViewUrl";
    //WebView Title Key
    public static final String KEY_WEB_VIEW_TITLE = "WebViewTitle";
    //Key to identify to load url data or content
    public static final String KEY_LOAD_URL_CONTENT = "loadUrlContent";
    //View Binding has been used using Component field. Component ids can be specified on the XML
    // to avoid binding through code.
    @BindView(R.id.app_bar)
    SVAppBarB2C mAppBarB2C;

    @BindView(R.id.website_webview)
    WebView mWebView;

    /**
     * Filled from Intent extras, so any may be null when an extra is absent; mLoadingMessage is
     * replaced after a URL page finishes.
     */
    private String title, mUrl, mLoadingMessage, mErrorMessage;

    @Inject
    WebViewPresenter mWebViewPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Views must be bound before the presenter's first load, which immediately uses mAppBarB2C
        // and mWebView.
        ButterKnife.bind(this);
        // Fills mWebViewPresenter; it must run before onAttach below, or the presenter reference
        // is still null.
        DaggerWebViewComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build().inject(this);

        //set title url and content to be loaded.
        boolean loadUrlContent = false;
        Intent intent = getIntent();
        // Without an Intent, the fields stay null and loadUrlContent stays false, so the presenter
        // takes the redirect-resolving path.
        if (intent != null) {
            title = getIntent().getStringExtra(KEY_WEB_VIEW_TITLE);
            mUrl = getIntent().getStringExtra(KEY_WEB_VIEW_URL);
            mLoadingMessage = getIntent().getStringExtra(KEY_WEB_VIEW_LOADING_MSG);
            mErrorMessage = getIntent().getStringExtra(KEY_WEB_VIEW_ERROR_MSG);
            loadUrlContent = getIntent().getBooleanExtra(KEY_LOAD_URL_CONTENT, false);
        }

        // Attach comes before onFirstLoad because the presenter calls view methods right away.
        mWebViewPresenter.onAttach(this);
        mWebViewPresenter.onFirstLoad(mUrl, loadUrlContent);

    }

    @Override
    public void initAppBar() {
        mAppBarB2C.getHeaderTextView().setText(title);
        mAppBarB2C.getIconLeft().setVisibility(View.VISIBLE);
        mAppBarB2C.getIconLeft().getIconImage()
                .setImageDrawable(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_back,
                        getResources().getColor(R.color.white)));
        mAppBarB2C.getSearchIcon().setVisibility(View.GONE);
    }

    @Override
    public void setAppBarClickListener() {
        mAppBarB2C.getIconLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The transition is applied after super so the closing screen slides out to the right.
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.slide_to_right);
    }

    /**
     * Method to set the webview settings
     */
    @Override
    public void initWebViewSettings() {
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.setPadding(0, 0, 0, 0);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden by the next line.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * The View Method to show the progress on view
     */
    @Override
    public void showProgress() {
        super.showProgress(mLoadingMessage);
    }

    /**
     * The View Method to dismiss the progress on view
     */
    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    /**
     * Method to load the success data from the backend
     *
     * @param data The static webpage data from server.
     *             MimeType here is html and the encoding is UTF-8.
     */
    @Override
    public void loadWebViewData(String data) {
        // The charset in the MIME type makes non-ASCII characters in the server HTML decode as
        // UTF-8.
        mWebView.loadData(data, "text/html;charset=utf-8", "utf-8");
    }

    @Override
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
        // Each call installs a new WebClient, so page start and finish drive the progress
        // indicator and main-frame errors show the dialog.
        mWebView.setWebViewClient(new WebClient());
    }

    /**
     * Method to show the error message dialog
     */
    @Override
    public void showWebViewUnAvailable() {
        // No dialog is shown while the activity is finishing, since there is no screen left to
        // host it.
        if (!isFinishing()) {
            SVMessageBoxDialog svMessageBoxDialog = new SVMessageBoxDialog(this);
            SVMessageBoxB2C messageBox = svMessageBoxDialog.getMessageBox();
            messageBox.setMessageBoxType(SVMessageBox.MessageBoxType.MB_ICON_TEXT.ordinal());
            messageBox.getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(
                    this, R.drawable.ic_img_error, getResources().getColor(R.color.bad_red)));
            messageBox.setMessageText(mErrorMessage);
            // Closing the dialog also leaves the screen, because there is no content left to show.
            messageBox.getCloseIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    svMessageBoxDialog.dismiss();
                    onBackPressed();
                }
            });
            svMessageBoxDialog.show();
        }
    }

    /**
     * Override method to release the presenter's subscriptions.
     */
    @Override
    protected void onDestroy() {
        // The presenter is released first so in-flight results are not delivered while the
        // activity tears down.
        mWebViewPresenter.onDestroy();
        super.onDestroy();
    }


    // Inner class for handling the webview client
    private class WebClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of subresources such as images or scripts are ignored; only a failed main
            // document shows the dialog.
            if (request.isForMainFrame()) {
                showWebViewUnAvailable();
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            showProgress();
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            dismissProgress();
            super.onPageFinished(webView, url);
            // After the first page finishes, the loading text switches to the default string, so
            // the Intent's message appears only for the initial load.
            mLoadingMessage = getString(R.string.web_view_loading);
        }
    }
}
