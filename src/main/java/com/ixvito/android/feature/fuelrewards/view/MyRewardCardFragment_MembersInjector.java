/*
 * Fills a MyRewardCardFragment's injected fields from four providers. The AppPreferences and
 * FirebaseAnalytics fields inherited from BaseFragment are set first, through that class's static
 * helpers. The rewards-card presenter and the remote-config instance follow. The constructor and
 * create only store the providers; nothing is fetched until injectMembers, and each call fetches
 * again from every provider.
 */
package com.ixvito.android.feature.fuelrewards.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.fuelrewards.presenter.MyRewardsCardPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRewardCardFragment_MembersInjector implements MembersInjector<MyRewardCardFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MyRewardsCardPresenter> myRewardsPresenterProvider;

  private final Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider;

  public MyRewardCardFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MyRewardsCardPresenter> myRewardsPresenterProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.myRewardsPresenterProvider = myRewardsPresenterProvider;
    this.mFirebaseRemoteConfigProvider = mFirebaseRemoteConfigProvider;
  }

  public static MembersInjector<MyRewardCardFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MyRewardsCardPresenter> myRewardsPresenterProvider,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    return new MyRewardCardFragment_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, myRewardsPresenterProvider, mFirebaseRemoteConfigProvider);
  }

  @Override
  public void injectMembers(MyRewardCardFragment instance) {
    // Null is rejected before any assignment, so a failed call leaves no field half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, in the same order as the constructor's parameters.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.myRewardsPresenter = myRewardsPresenterProvider.get();
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
  }

  /**
   * Each static helper sets one field with no null check, so a caller can set just the presenter
   * or just the remote config. A null instance fails on the assignment.
   */
  public static void injectMyRewardsPresenter(MyRewardCardFragment instance,
      Provider<MyRewardsCardPresenter> myRewardsPresenterProvider) {
    instance.myRewardsPresenter = myRewardsPresenterProvider.get();
  }

  public static void injectMFirebaseRemoteConfig(MyRewardCardFragment instance,
      Provider<FirebaseRemoteConfig> mFirebaseRemoteConfigProvider) {
    instance.mFirebaseRemoteConfig = mFirebaseRemoteConfigProvider.get();
  }
}
