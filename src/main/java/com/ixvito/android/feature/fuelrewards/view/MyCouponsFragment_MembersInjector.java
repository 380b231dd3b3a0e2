/*
 * Fills a MyCouponsFragment's injected fields from three providers. The two fields inherited from
 * BaseFragment come first, set through that class's static helpers, and the presenter comes last.
 * Each injectMembers call asks every provider again, so whether the fragment gets a shared or a
 * fresh object depends on the provider.
 */
package com.ixvito.android.feature.fuelrewards.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.presenter.MyCouponsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponsFragment_MembersInjector implements MembersInjector<MyCouponsFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MyCouponsPresenter> mMyCouponsPresenterProvider;

  public MyCouponsFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MyCouponsPresenter> mMyCouponsPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mMyCouponsPresenterProvider = mMyCouponsPresenterProvider;
  }

  public static MembersInjector<MyCouponsFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MyCouponsPresenter> mMyCouponsPresenterProvider) {
    return new MyCouponsFragment_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mMyCouponsPresenterProvider);
  }

  @Override
  public void injectMembers(MyCouponsFragment instance) {
    // A null instance is rejected before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mMyCouponsPresenter = mMyCouponsPresenterProvider.get();
  }

  /**
   * Sets only the presenter, so it can be used apart from injectMembers. Unlike injectMembers it
   * has no null check, so a null instance fails on the assignment.
   */
  public static void injectMMyCouponsPresenter(MyCouponsFragment instance,
      Provider<MyCouponsPresenter> mMyCouponsPresenterProvider) {
    instance.mMyCouponsPresenter = mMyCouponsPresenterProvider.get();
  }
}
