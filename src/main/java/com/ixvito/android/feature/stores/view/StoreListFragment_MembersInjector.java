/*
 * Fills StoreListFragment's injected fields from three providers. The preference and analytics
 * providers go through BaseFragment_MembersInjector, and the presenter field is assigned directly.
 * The static injectMStoreListPresenter sets just the presenter field.
 */
package com.ixvito.android.feature.stores.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.stores.presenter.StoreListPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreListFragment_MembersInjector implements MembersInjector<StoreListFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<StoreListPresenter> mStoreListPresenterProvider;

  /**
   * Providers are only stored here; none is called until injectMembers.
   */
  public StoreListFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<StoreListPresenter> mStoreListPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mStoreListPresenterProvider = mStoreListPresenterProvider;
  }

  /**
   * Static factory that wraps the constructor, taking its arguments in the same order.
   */
  public static MembersInjector<StoreListFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<StoreListPresenter> mStoreListPresenterProvider) {
    return new StoreListFragment_MembersInjector(
        mAppPreferencesProvider, mFirebaseAnalyticsProvider, mStoreListPresenterProvider);
  }

  @Override
  public void injectMembers(StoreListFragment instance) {
    // A null fragment fails with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the fragment's own presenter field.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mStoreListPresenter = mStoreListPresenterProvider.get();
  }

  public static void injectMStoreListPresenter(StoreListFragment instance,
      Provider<StoreListPresenter> mStoreListPresenterProvider) {
    instance.mStoreListPresenter = mStoreListPresenterProvider.get();
  }
}
