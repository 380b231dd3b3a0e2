/*
 * Fills a SubscriptionFragment's injected fields from three providers. injectMembers first sets
 * the BaseFragment fields through BaseFragment's injector, then this class's own presenter and
 * analytics fields. The static helpers each set one field. Every value is fetched with get() at
 * injection time, so whether it is shared or new depends on the provider's scope.
 */
package com.ixvito.android.feature.myaccount.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.myaccount.presenter.SubscriptionPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionFragment_MembersInjector implements MembersInjector<SubscriptionFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  /**
   * Feeds both BaseFragment's analytics field and the fragment's own mFirebaseAnalytics.
   */
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<SubscriptionPresenter> mSubscriptionPresenterProvider;

  public SubscriptionFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SubscriptionPresenter> mSubscriptionPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mSubscriptionPresenterProvider = mSubscriptionPresenterProvider;
  }

  public static MembersInjector<SubscriptionFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SubscriptionPresenter> mSubscriptionPresenterProvider) {
    return new SubscriptionFragment_MembersInjector(
        mAppPreferencesProvider, mFirebaseAnalyticsProvider, mSubscriptionPresenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionFragment instance) {
    // Fails at once with a clear message instead of a NullPointerException on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before the subclass fields.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mSubscriptionPresenter = mSubscriptionPresenterProvider.get();
    // The analytics provider is asked again here, so this field gets the same object as the
    // BaseFragment field only if the provider returns a cached one.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Sets a single field, so another injector can reuse this one step.
   */
  public static void injectMSubscriptionPresenter(
      SubscriptionFragment instance,
      Provider<SubscriptionPresenter> mSubscriptionPresenterProvider) {
    instance.mSubscriptionPresenter = mSubscriptionPresenterProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      SubscriptionFragment instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
