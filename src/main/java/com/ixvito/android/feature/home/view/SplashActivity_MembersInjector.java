/*
 * Fills a SplashActivity's injectable fields from three providers. injectMembers rejects null,
 * then hands the preferences and analytics providers to BaseActivity_MembersInjector for the
 * base-class fields. After that it sets the activity's own presenter and preferences fields. The
 * static single-field methods make the same assignments on their own.
 */
package com.ixvito.android.feature.home.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.home.presenter.SplashPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Kept as providers, so each injection calls get() again, and whether instances are reused
   * depends on each provider's scope.
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;
  private final Provider<SplashPresenter> mSplashPresenterProvider;

  public SplashActivity_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SplashPresenter> mSplashPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mSplashPresenterProvider = mSplashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SplashPresenter> mSplashPresenterProvider) {
    return new SplashActivity_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mSplashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Null input throws NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
      BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
      instance.mSplashPresenter = mSplashPresenterProvider.get();
      // mAppPreferencesProvider feeds both the base-class field and this field of the same name,
      // so it is passed to the base helper and read again here.
      instance.mAppPreferences = mAppPreferencesProvider.get();
    }
  }

  public static void injectMSplashPresenter(SplashActivity instance,
      Provider<SplashPresenter> mSplashPresenterProvider) {
    instance.mSplashPresenter = mSplashPresenterProvider.get();
  }

  public static void injectMAppPreferences(SplashActivity instance,
      Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }
}
