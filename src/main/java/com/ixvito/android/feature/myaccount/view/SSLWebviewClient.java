/*
 * WebViewClient that cancels any load hitting a certificate error and leaves every URL navigation
 * to the WebView itself.
 */
package com.ixvito.android.feature.myaccount.view;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SSLWebviewClient extends WebViewClient {

    /**
     * Every SSL error is handled the same way; the error details are not inspected.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The load is cancelled when the certificate raises an error
        handler.cancel();
    }


    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
    }

    /**
     * Returning false in both overloads lets the WebView load the URL itself; the
     * WebResourceRequest overload applies from Lollipop on, and the String one on older releases.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        request.getUrl().toString();
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

}
