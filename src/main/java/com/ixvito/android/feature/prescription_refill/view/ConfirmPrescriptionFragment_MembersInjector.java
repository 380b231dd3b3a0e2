/*
 * Fills a ConfirmPrescriptionFragment's injected fields from three providers. The app preferences
 * and Firebase analytics fields of the base fragment go through BaseFragment_MembersInjector, and
 * the presenter field is set directly. Each injectMembers call asks each provider for a value.
 * Whether the fragment gets a shared or a fresh instance therefore depends on the providers handed
 * to create or the constructor.
 */
package com.ixvito.android.feature.prescription_refill.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.prescription_refill.presenter.ConfirmPrescriptionPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmPrescriptionFragment_MembersInjector implements MembersInjector<ConfirmPrescriptionFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ConfirmPrescriptionPresenter> mConfirmPrescriptionPresenterProvider;

  public ConfirmPrescriptionFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ConfirmPrescriptionPresenter> mConfirmPrescriptionPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mConfirmPrescriptionPresenterProvider = mConfirmPrescriptionPresenterProvider;
  }

  public static MembersInjector<ConfirmPrescriptionFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<ConfirmPrescriptionPresenter> mConfirmPrescriptionPresenterProvider) {
    return new ConfirmPrescriptionFragment_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mConfirmPrescriptionPresenterProvider);
  }

  @Override
  public void injectMembers(ConfirmPrescriptionFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fragment's fields are filled first, then this subclass's presenter.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mConfirmPrescriptionPresenter = mConfirmPrescriptionPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and leaves the base fragment's fields untouched. It writes the
   * package-private field, so it has to stay in the fragment's package.
   */
  public static void injectMConfirmPrescriptionPresenter(
      ConfirmPrescriptionFragment instance,
      Provider<ConfirmPrescriptionPresenter> mConfirmPrescriptionPresenterProvider) {
    instance.mConfirmPrescriptionPresenter = mConfirmPrescriptionPresenterProvider.get();
  }
}
