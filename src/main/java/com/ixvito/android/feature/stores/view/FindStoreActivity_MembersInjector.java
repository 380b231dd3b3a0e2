/*
 * Implements Dagger's MembersInjector for FindStoreActivity. It holds one provider for each
 * injected type. injectMembers first fills the fields inherited from BaseActivity through
 * BaseActivity_MembersInjector, then the activity's own fields. The static helpers each set one
 * field from one provider.
 */
package com.ixvito.android.feature.stores.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.stores.presenter.FindStorePresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * <p>Provides static methods for injecting members of {@link FindStoreActivity}.
 */
public final class FindStoreActivity_MembersInjector
    implements MembersInjector<FindStoreActivity> {
  /**
   * Each get() on these providers may return a new or a shared object, depending on how the
   * binding is scoped.
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<LocationHelper> mLocationHelperProvider;

  private final Provider<FindStorePresenter> mFindStorePresenterProvider;

  public FindStoreActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<FindStorePresenter> mFindStorePresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mLocationHelperProvider = mLocationHelperProvider;
    this.mFindStorePresenterProvider = mFindStorePresenterProvider;
  }

  /**
   * Static factory that passes the four providers straight to the constructor.
   */
  public static MembersInjector<FindStoreActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<FindStorePresenter> mFindStorePresenterProvider) {
    return new FindStoreActivity_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mLocationHelperProvider,
        mFindStorePresenterProvider);
  }

  @Override
  public void injectMembers(FindStoreActivity instance) {
    // A null activity fails with an explicit message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled first, and then this class's own fields.
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    // The FirebaseAnalytics provider is queried twice, once for the base field and once for this
    // class's field; whether both get the same object depends on the provider's scope.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.mFindStorePresenter = mFindStorePresenterProvider.get();
  }

  /**
   * Each static helper sets one field from a single get() call, apart from injectMembers.
   */
  public static void injectMFirebaseAnalytics(
      FindStoreActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMLocationHelper(
      FindStoreActivity instance, Provider<LocationHelper> mLocationHelperProvider) {
    instance.mLocationHelper = mLocationHelperProvider.get();
  }

  public static void injectMFindStorePresenter(
      FindStoreActivity instance, Provider<FindStorePresenter> mFindStorePresenterProvider) {
    instance.mFindStorePresenter = mFindStorePresenterProvider.get();
  }
}
