/*
 * Sets an AddOrRequestCardActivity's three injectable fields from the Providers given at
 * construction. injectMembers throws on a null activity, fills the base activity's preferences and
 * analytics fields through BaseActivity_MembersInjector, then sets the presenter.
 * injectMAddCardPresenter sets only the presenter field.
 */
package com.ixvito.android.feature.fuelrewards.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.fuelrewards.presenter.AddOrRequestCardPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddOrRequestCardActivity_MembersInjector implements MembersInjector<AddOrRequestCardActivity> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AddOrRequestCardPresenter> mAddCardPresenterProvider;

  public AddOrRequestCardActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AddOrRequestCardPresenter> mAddCardPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mAddCardPresenterProvider = mAddCardPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector as a MembersInjector of
   * the activity.
   */
  public static MembersInjector<AddOrRequestCardActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<AddOrRequestCardPresenter> mAddCardPresenterProvider) {
    return new AddOrRequestCardActivity_MembersInjector(
        mAppPreferencesProvider, mFirebaseAnalyticsProvider, mAddCardPresenterProvider);
  }

  @Override
  public void injectMembers(AddOrRequestCardActivity instance) {
    // A null activity is rejected before any Provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base activity fields first, then the presenter declared on AddOrRequestCardActivity.
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mAddCardPresenter = mAddCardPresenterProvider.get();
  }

  /**
   * Sets only the presenter and does no null check on the instance.
   */
  public static void injectMAddCardPresenter(
      AddOrRequestCardActivity instance,
      Provider<AddOrRequestCardPresenter> mAddCardPresenterProvider) {
    instance.mAddCardPresenter = mAddCardPresenterProvider.get();
  }
}
