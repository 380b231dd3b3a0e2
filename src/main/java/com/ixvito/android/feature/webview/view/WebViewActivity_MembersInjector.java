/*
 * Fills a WebViewActivity's injected fields from three providers. The two base-class fields are
 * set through BaseActivity_MembersInjector helpers, and the presenter field is assigned directly.
 * Each injection calls Provider.get(), so the provider's scope decides whether a shared or a fresh
 * instance arrives.
 */
package com.ixvito.android.feature.webview.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.webview.presenter.WebViewPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector<WebViewActivity> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<WebViewPresenter> mWebViewPresenterProvider;

  public WebViewActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<WebViewPresenter> mWebViewPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mWebViewPresenterProvider = mWebViewPresenterProvider;
  }

  public static MembersInjector<WebViewActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<WebViewPresenter> mWebViewPresenterProvider) {
    return new WebViewActivity_MembersInjector(
        mAppPreferencesProvider, mFirebaseAnalyticsProvider, mWebViewPresenterProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {
    // Fails fast on a null activity before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mWebViewPresenter = mWebViewPresenterProvider.get();
  }

  /**
   * Sets only the presenter field, for callers that inject it on its own.
   */
  public static void injectMWebViewPresenter(
      WebViewActivity instance, Provider<WebViewPresenter> mWebViewPresenterProvider) {
    instance.mWebViewPresenter = mWebViewPresenterProvider.get();
  }
}
