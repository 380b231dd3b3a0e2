/*
 * Fills the injected fields of a StoreSummaryFragment from Dagger providers. injectMembers first
 * hands the two fields inherited from BaseFragment to BaseFragment_MembersInjector, then sets the
 * fragment's own location helper, preferences and presenter by calling get on each provider. The
 * AppPreferences provider is given to the base-class injector and also read here for the
 * fragment's own field. Each static inject method sets a single field.
 */
package com.ixvito.android.feature.myaccount.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.myaccount.presenter.StoreSummaryPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreSummaryFragment_MembersInjector implements MembersInjector<StoreSummaryFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<LocationHelper> mLocationHelperProvider;

  private final Provider<StoreSummaryPresenter> mStoreSummaryPresenterProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public StoreSummaryFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<StoreSummaryPresenter> mStoreSummaryPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mLocationHelperProvider = mLocationHelperProvider;
    this.mStoreSummaryPresenterProvider = mStoreSummaryPresenterProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<StoreSummaryFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<StoreSummaryPresenter> mStoreSummaryPresenterProvider) {
    return new StoreSummaryFragment_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mLocationHelperProvider,
        mStoreSummaryPresenterProvider);
  }

  @Override
  public void injectMembers(StoreSummaryFragment instance) {
    // A null fragment fails here with this message rather than on a later field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields inherited from BaseFragment are set first, then the fragment's own.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mLocationHelper = mLocationHelperProvider.get();
    // StoreSummaryFragment declares its own mAppPreferences, so this sets that field, apart from
    // the base one handled above.
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mStoreSummaryPresenter = mStoreSummaryPresenterProvider.get();
  }

  /**
   * Each of these setters reads its provider once and writes a single field.
   */
  public static void injectMLocationHelper(
      StoreSummaryFragment instance, Provider<LocationHelper> mLocationHelperProvider) {
    instance.mLocationHelper = mLocationHelperProvider.get();
  }

  public static void injectMAppPreferences(
      StoreSummaryFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMStoreSummaryPresenter(
      StoreSummaryFragment instance,
      Provider<StoreSummaryPresenter> mStoreSummaryPresenterProvider) {
    instance.mStoreSummaryPresenter = mStoreSummaryPresenterProvider.get();
  }
}
