/*
 * Fills the injected fields of MyProfileDetailsFragment from Provider objects: the base-fragment
 * preferences and analytics through BaseFragment_MembersInjector, then the fragment's own
 * presenter, RxBus and remote config. create and the constructor only keep the five providers, and
 * all work happens in injectMembers. The static inject methods set one field each for callers that
 * inject members one at a time.
 */
package com.ixvito.android.feature.myaccount.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.myaccount.presenter.MyProfileDetailsPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyProfileDetailsFragment_MembersInjector
    implements MembersInjector<MyProfileDetailsFragment> {
  /**
   * Passed only to the base-fragment injector; no fragment-level preferences field is assigned
   * here.
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MyProfileDetailsPresenter> mMyProfileDetailsPresenterProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public MyProfileDetailsFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MyProfileDetailsPresenter> mMyProfileDetailsPresenterProvider,
      Provider<RxBus> rxBusProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mMyProfileDetailsPresenterProvider = mMyProfileDetailsPresenterProvider;
    this.rxBusProvider = rxBusProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<MyProfileDetailsFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MyProfileDetailsPresenter> mMyProfileDetailsPresenterProvider,
      Provider<RxBus> rxBusProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new MyProfileDetailsFragment_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mMyProfileDetailsPresenterProvider,
        rxBusProvider,
        remoteConfigProvider);
  }

  @Override
  public void injectMembers(MyProfileDetailsFragment instance) {
    // Rejects null at once rather than failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members first, as in the activity injector, then the subclass fields; unlike the
    // activity, preferences are not assigned a second time.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mMyProfileDetailsPresenter = mMyProfileDetailsPresenterProvider.get();
    instance.rxBus = rxBusProvider.get();
    instance.remoteConfig = remoteConfigProvider.get();
  }

  public static void injectMMyProfileDetailsPresenter(
      MyProfileDetailsFragment instance,
      Provider<MyProfileDetailsPresenter> mMyProfileDetailsPresenterProvider) {
    instance.mMyProfileDetailsPresenter = mMyProfileDetailsPresenterProvider.get();
  }

  public static void injectRxBus(MyProfileDetailsFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectRemoteConfig(
      MyProfileDetailsFragment instance, Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    instance.remoteConfig = remoteConfigProvider.get();
  }
}
