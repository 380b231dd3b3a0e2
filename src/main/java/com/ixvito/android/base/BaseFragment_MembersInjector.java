/*
 * Fills a BaseFragment's mAppPreferences and mFirebaseAnalytics fields from two Provider instances
 * held since construction. create builds the same object through a static factory. injectMembers
 * sets both fields at once, and each static inject method sets one field from a provider passed
 * in. Each injection calls get() again, so whether instances are shared depends on how the
 * providers are scoped.
 */
package com.ixvito.android.base;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public BaseFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new BaseFragment_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null target fails at once with a NullPointerException instead of failing later on a field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMAppPreferences(
      BaseFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      BaseFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
