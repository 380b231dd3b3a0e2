/*
 * Fills the injectable fields of an AddCardFragment from four Providers that the injector keeps
 * from construction. injectMembers rejects a null fragment, then sets the base-fragment
 * preferences and analytics fields through BaseFragment_MembersInjector, and after them the
 * fragment's own remote config and presenter fields, each from its Provider's get(). The static
 * inject methods each set a single field, so a caller can fill one member without the others.
 */
package com.ixvito.android.feature.fuelrewards.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.presenter.AddCardPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardFragment_MembersInjector implements MembersInjector<AddCardFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

  private final Provider<AddCardPresenter> mAddCardPresenterProvider;

  public AddCardFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider,
      Provider<AddCardPresenter> mAddCardPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
    this.mAddCardPresenterProvider = mAddCardPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector typed as a
   * MembersInjector of AddCardFragment.
   */
  public static MembersInjector<AddCardFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider,
      Provider<AddCardPresenter> mAddCardPresenterProvider) {
    return new AddCardFragment_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mFirebaseRemoteConfigProvider,
        mAddCardPresenterProvider);
  }

  @Override
  public void injectMembers(AddCardFragment instance) {
    // A null fragment fails here, before any Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, through BaseFragment_MembersInjector, and the
    // AddCardFragment fields after them.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
    instance.mAddCardPresenter = mAddCardPresenterProvider.get();
  }

  /**
   * Sets only mFirebaseRemoteConfig; unlike injectMembers there is no null check, so a null
   * instance fails on the field write.
   */
  public static void injectMFirebaseRemoteConfig(
      AddCardFragment instance, Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
  }

  public static void injectMAddCardPresenter(
      AddCardFragment instance, Provider<AddCardPresenter> mAddCardPresenterProvider) {
    instance.mAddCardPresenter = mAddCardPresenterProvider.get();
  }
}
