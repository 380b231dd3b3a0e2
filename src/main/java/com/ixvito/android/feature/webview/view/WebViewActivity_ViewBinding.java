/*
 * Finds app_bar and website_webview in a root view and assigns them to the activity's fields,
 * failing if either is missing or of the wrong type. unbind nulls the fields and the target.
 */
package com.ixvito.android.feature.webview.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVAppBarB2C;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mAppBarB2C = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarB2C'", SVAppBarB2C.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.website_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarB2C = null;
    target.mWebView = null;
  }
}
