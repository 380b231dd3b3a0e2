/*
 * Fills the injected fields of MyAccountActivity from Dagger Provider objects. create and the
 * constructor only store the six providers. injectMembers does the work: it first calls
 * BaseActivity_MembersInjector for the base-class preferences and analytics, then assigns this
 * class's own preferences, presenter, Firebase auth, location helper and RxBus. The static inject
 * methods each set a single field and serve callers that inject one member at a time.
 */
package com.ixvito.android.feature.myaccount.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.myaccount.presenter.MyAccountPresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.LocationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  /**
   * Used only for the base-class injection; MyAccountActivity declares no analytics field of its
   * own.
   */
  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<MyAccountPresenter> mMyAccountPresenterProvider;

  private final Provider<FirebaseAuth> mFirebaseAuthProvider;

  private final Provider<LocationHelper> mLocationHelperProvider;

  private final Provider<RxBus> rxBusProvider;

  public MyAccountActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MyAccountPresenter> mMyAccountPresenterProvider,
      Provider<FirebaseAuth> mFirebaseAuthProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<RxBus> rxBusProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mMyAccountPresenterProvider = mMyAccountPresenterProvider;
    this.mFirebaseAuthProvider = mFirebaseAuthProvider;
    this.mLocationHelperProvider = mLocationHelperProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<MyAccountPresenter> mMyAccountPresenterProvider,
      Provider<FirebaseAuth> mFirebaseAuthProvider,
      Provider<LocationHelper> mLocationHelperProvider,
      Provider<RxBus> rxBusProvider) {
    return new MyAccountActivity_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mMyAccountPresenterProvider,
        mFirebaseAuthProvider,
        mLocationHelperProvider,
        rxBusProvider);
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    // Rejects null at once with a clear message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members go first, then the subclass fields below; each field gets whatever its
    // own get() call returns at that moment.
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    // This is the activity's own mAppPreferences, separate from the one set through the base
    // injector, so the preferences provider is asked twice.
    instance.mAppPreferences = mAppPreferencesProvider.get();
    instance.mMyAccountPresenter = mMyAccountPresenterProvider.get();
    instance.mFirebaseAuth = mFirebaseAuthProvider.get();
    instance.mLocationHelper = mLocationHelperProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMAppPreferences(
      MyAccountActivity instance, Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectMMyAccountPresenter(
      MyAccountActivity instance, Provider<MyAccountPresenter> mMyAccountPresenterProvider) {
    instance.mMyAccountPresenter = mMyAccountPresenterProvider.get();
  }

  public static void injectMFirebaseAuth(
      MyAccountActivity instance, Provider<FirebaseAuth> mFirebaseAuthProvider) {
    instance.mFirebaseAuth = mFirebaseAuthProvider.get();
  }

  public static void injectMLocationHelper(
      MyAccountActivity instance, Provider<LocationHelper> mLocationHelperProvider) {
    instance.mLocationHelper = mLocationHelperProvider.get();
  }

  public static void injectRxBus(MyAccountActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
