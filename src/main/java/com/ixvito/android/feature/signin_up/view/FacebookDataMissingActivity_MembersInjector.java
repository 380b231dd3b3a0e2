/*
 * Dependency injector for the activity. It holds one Provider per dependency, and injectMembers
 * fills the BaseActivity fields through BaseActivity_MembersInjector before the activity's own
 * fields. Every assignment calls the provider's get, so whether instances are shared depends on
 * how each provider is scoped. The static helpers each set one field the same way.
 */
package com.ixvito.android.feature.signin_up.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.presenter.FacebookDataMissingPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookDataMissingActivity_MembersInjector implements MembersInjector<FacebookDataMissingActivity> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<FacebookDataMissingPresenter> facebookDataMissingPresenterProvider;

  private final Provider<RxBus> rxBusProvider;

  public FacebookDataMissingActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<FacebookDataMissingPresenter> facebookDataMissingPresenterProvider,
      Provider<RxBus> rxBusProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.facebookDataMissingPresenterProvider = facebookDataMissingPresenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Factory with the same effect as the constructor, returning the injector under its interface
   * type.
   */
  public static MembersInjector<FacebookDataMissingActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<FacebookDataMissingPresenter> facebookDataMissingPresenterProvider,
      Provider<RxBus> rxBusProvider) {
    return new FacebookDataMissingActivity_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        facebookDataMissingPresenterProvider,
        rxBusProvider);
  }

  @Override
  public void injectMembers(FacebookDataMissingActivity instance) {
    // A null activity fails fast with this message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, then the fields declared in the activity.
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.facebookDataMissingPresenter = facebookDataMissingPresenterProvider.get();
    // The activity declares its own mFirebaseAnalytics field, which hides the base one. Both
    // fields are filled, each from a separate get on the same provider.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  /**
   * Each static helper sets a single field with a fresh get on the given provider.
   */
  public static void injectFacebookDataMissingPresenter(FacebookDataMissingActivity instance,
      Provider<FacebookDataMissingPresenter> facebookDataMissingPresenterProvider) {
    instance.facebookDataMissingPresenter = facebookDataMissingPresenterProvider.get();
  }

  public static void injectMFirebaseAnalytics(FacebookDataMissingActivity instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectRxBus(FacebookDataMissingActivity instance,
      Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
