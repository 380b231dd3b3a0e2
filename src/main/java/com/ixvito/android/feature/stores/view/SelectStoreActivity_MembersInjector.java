/*
 * Injects a SelectStoreActivity from four providers. It first sets the AppPreferences and
 * FirebaseAnalytics fields inherited from BaseActivity through BaseActivity_MembersInjector, then
 * the activity's own presenter, preferences and RxBus. Each field gets its own get() call, so the
 * AppPreferences provider is read twice, once for the base field and once for the subclass field.
 * The constructor and create only capture the providers, and each static inject method sets a
 * single field.
 */
package com.ixvito.android.feature.stores.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.stores.presenter.SelectStorePresenter;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectStoreActivity_MembersInjector implements MembersInjector<SelectStoreActivity> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<SelectStorePresenter> mSelectStorePresenterProvider;

  private final Provider<RxBus> rxBusProvider;

  public SelectStoreActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SelectStorePresenter> mSelectStorePresenterProvider,
      Provider<RxBus> rxBusProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mSelectStorePresenterProvider = mSelectStorePresenterProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<SelectStoreActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<SelectStorePresenter> mSelectStorePresenterProvider,
      Provider<RxBus> rxBusProvider) {
    return new SelectStoreActivity_MembersInjector(
        mAppPreferencesProvider, mFirebaseAnalyticsProvider,
        mSelectStorePresenterProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(SelectStoreActivity instance) {
    // A null instance fails at once, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    // These fields must be set before onCreate calls attachView and onFirstLoad, which use them.
    instance.mSelectStorePresenter = mSelectStorePresenterProvider.get();
    instance.mAppPreferences = mAppPreferencesProvider.get();
    // This is the bus that onSelectStoreClick posts the store-updated event on.
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMSelectStorePresenter(
      SelectStoreActivity instance,
      Provider<SelectStorePresenter> mSelectStorePresenterProvider) {
    instance.mSelectStorePresenter = mSelectStorePresenterProvider.get();
  }

  public static void injectMAppPreferences(
      SelectStoreActivity instance,
      Provider<AppPreferences> mAppPreferencesProvider) {
    instance.mAppPreferences = mAppPreferencesProvider.get();
  }

  public static void injectRxBus(SelectStoreActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}
