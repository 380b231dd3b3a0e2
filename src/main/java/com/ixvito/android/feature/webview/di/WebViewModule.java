package com.ixvito.android.feature.webview.di;

import com.ixvito.android.di.ActivityScope;
import com.ixvito.android.feature.webview.model.WebViewModel;
import com.ixvito.android.feature.webview.presenter.WebViewPresenter;
import com.ixvito.android.feature.webview.presenter.WebViewPresenterImpl;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the web view presenter; its model is built through its injectable constructor.
 */
@Module
public class WebViewModule {

    @Provides
    @ActivityScope
    WebViewPresenter provideWebViewPresenter(WebViewModel webViewModel) {
        return new WebViewPresenterImpl(webViewModel);
    }
}
