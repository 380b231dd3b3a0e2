/*
 * Sets the injected fields of a PrescriptionSubmittedFragment from three providers. The two fields
 * declared on BaseFragment are set through BaseFragment_MembersInjector's static helpers, and the
 * presenter is assigned directly. The constructor and create only store the providers, and the
 * presenter is fetched from its provider each time injectMembers runs.
 */
package com.ixvito.android.feature.prescription_refill.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.prescription_refill.presenter.PrescriptionSubmittedPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrescriptionSubmittedFragment_MembersInjector implements MembersInjector<PrescriptionSubmittedFragment> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<PrescriptionSubmittedPresenter> mPrescriptionSubmittedPresenterProvider;

  public PrescriptionSubmittedFragment_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<PrescriptionSubmittedPresenter> mPrescriptionSubmittedPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mPrescriptionSubmittedPresenterProvider = mPrescriptionSubmittedPresenterProvider;
  }

  public static MembersInjector<PrescriptionSubmittedFragment> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<PrescriptionSubmittedPresenter> mPrescriptionSubmittedPresenterProvider) {
    return new PrescriptionSubmittedFragment_MembersInjector(
        mAppPreferencesProvider,
        mFirebaseAnalyticsProvider,
        mPrescriptionSubmittedPresenterProvider);
  }

  @Override
  public void injectMembers(PrescriptionSubmittedFragment instance) {
    // The null check runs before any field is touched, so a null instance fails with this message
    // rather than partway through injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are set first, then the presenter; all three are in place by the time
    // onCreate returns from its inject call.
    BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    // A direct assignment works because the field is package-private and this class shares the
    // fragment's package. Whether get() returns a new or a shared presenter is up to the provider.
    instance.mPrescriptionSubmittedPresenter = mPrescriptionSubmittedPresenterProvider.get();
  }

  /**
   * Sets only the presenter field; it skips the base-class fields and the null check that
   * injectMembers performs.
   */
  public static void injectMPrescriptionSubmittedPresenter(PrescriptionSubmittedFragment instance,
      Provider<PrescriptionSubmittedPresenter> mPrescriptionSubmittedPresenterProvider) {
    instance.mPrescriptionSubmittedPresenter = mPrescriptionSubmittedPresenterProvider.get();
  }
}
