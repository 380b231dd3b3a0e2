/*
 * Fills a MapsFragment's injected fields from three providers. It first sets the AppPreferences
 * and FirebaseAnalytics fields inherited from BaseFragment through BaseFragment_MembersInjector,
 * then the fragment's own presenter and preferences. The same AppPreferences provider feeds both
 * the base field and MapsFragment's own mAppPreferences, so get() is called twice; whether the two
 * fields end up with one instance depends on the provider's scope. The static inject methods each
 * set one field on their own.
 */
package com.ixvito.android.feature.stores.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.stores.presenter.MapPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapsFragment_MembersInjector implements MembersInjector<MapsFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MapPresenter> mMapPresenterProvider;

  public MapsFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MapPresenter> mMapPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mMapPresenterProvider = mMapPresenterProvider;
  }

  public static MembersInjector<MapsFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MapPresenter> mMapPresenterProvider) {
    return new MapsFragment_MembersInjector(
        mAppPreferencesProvider, mFirebaseAnalyticsProvider, mMapPresenterProvider);
  }

  @Override
  public void injectMembers(MapsFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    // Subclass fields are set after the base-class fields, each from its own get() call.
    instance.mMapPresenter = mMapPresenterProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMMapPresenter(
      MapsFragment instance, Provider<MapPresenter> mMapPresenterProvider) {
    instance.mMapPresenter = mMapPresenterProvider.get();
  }

  public static void injectMAppPreferences(
      MapsFragment instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }
}
