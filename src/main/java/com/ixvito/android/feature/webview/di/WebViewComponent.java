/*
 * Declares the web view activity's injector, scoped per activity and built from AppComponent plus
 * WebViewModule.
 */
package com.ixvito.android.feature.webview.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.di.AppComponent;
import com.ixvito.android.feature.webview.view.WebViewActivity;

import dagger.Component;

/**
 * Dependency injection component for the WebViewActivity.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {WebViewModule.class})
public interface WebViewComponent {

    // Fills the activity's injected fields before it uses them.
    void inject(WebViewActivity webViewActivity);
}
