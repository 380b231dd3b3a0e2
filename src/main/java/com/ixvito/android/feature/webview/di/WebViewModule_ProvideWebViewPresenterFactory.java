/*
 * Turns WebViewModule's presenter method into a provider: get() pulls a model, passes it to the
 * module and rejects a null result. create is what the component calls, and the static proxy
 * reaches the module method without the provider.
 */
package com.ixvito.android.feature.webview.di;

import com.ixvito.android.feature.webview.model.WebViewModel;
import com.ixvito.android.feature.webview.presenter.WebViewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped: every get() creates a new presenter. The single instance per component comes from
 * the DoubleCheck wrapper in DaggerWebViewComponent.
 */
public final class WebViewModule_ProvideWebViewPresenterFactory implements Factory<WebViewPresenter> {
  private final WebViewModule module;

  private final Provider<WebViewModel> webViewModelProvider;

  public WebViewModule_ProvideWebViewPresenterFactory(
      WebViewModule module, Provider<WebViewModel> webViewModelProvider) {
    this.module = module;
    this.webViewModelProvider = webViewModelProvider;
  }

  @Override
  public WebViewPresenter get() {
    // The model provider is asked on every call, so each new presenter gets its own model.
    return Preconditions.checkNotNull(
        module.provideWebViewPresenter(webViewModelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WebViewPresenter> create(
      WebViewModule module, Provider<WebViewModel> webViewModelProvider) {
    return new WebViewModule_ProvideWebViewPresenterFactory(module, webViewModelProvider);
  }

  /** Proxies {@link WebViewModule#provideWebViewPresenter(WebViewModel)}. */
  public static WebViewPresenter proxyProvideWebViewPresenter(
      WebViewModule instance, WebViewModel webViewModel) {
    // No null check here, unlike get(); a null return is passed straight back to the caller.
    return instance.provideWebViewPresenter(webViewModel);
  }
}
