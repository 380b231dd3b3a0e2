/*
 * Injects a BarcodeScannerActivity's fields from three providers: AppPreferences and
 * FirebaseAnalytics for the base activity's fields, and the scanner presenter for the activity's
 * own. injectMembers rejects null, then fills the base-class fields through
 * BaseActivity_MembersInjector before the subclass fields, so the subclass values are set last.
 * The static inject methods let a caller fill a single subclass field from a provider.
 */
package com.ixvito.android.feature.barcode.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.barcode.presenter.BarcodeScannerPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a BarcodeScannerActivity, the BaseActivity ones first, from the
 * three providers.
 */
public final class BarcodeScannerActivity_MembersInjector
    implements MembersInjector<BarcodeScannerActivity> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<BarcodeScannerPresenter> mBarcodeScannerPresenterProvider;

  public BarcodeScannerActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<BarcodeScannerPresenter> mBarcodeScannerPresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mBarcodeScannerPresenterProvider = mBarcodeScannerPresenterProvider;
  }

  public static MembersInjector<BarcodeScannerActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<BarcodeScannerPresenter> mBarcodeScannerPresenterProvider) {
    return new BarcodeScannerActivity_MembersInjector(
        mAppPreferencesProvider, mFirebaseAnalyticsProvider, mBarcodeScannerPresenterProvider);
  }

  @Override
  public void injectMembers(BarcodeScannerActivity instance) {
    // A null target fails fast with a NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields come from BaseActivity_MembersInjector, which takes the providers themselves
    // rather than resolved values.
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    // The presenter is fetched once per injection; whether the activity gets a shared instance
    // depends on the provider passed in.
    instance.mBarcodeScannerPresenter = mBarcodeScannerPresenterProvider.get();
    // The activity's own analytics field is filled after the base one, with a second get().
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMBarcodeScannerPresenter(
      BarcodeScannerActivity instance,
      Provider<BarcodeScannerPresenter> mBarcodeScannerPresenterProvider) {
    // This is the same assignment injectMembers makes, exposed for a caller that injects this one
    // field.
    instance.mBarcodeScannerPresenter = mBarcodeScannerPresenterProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      BarcodeScannerActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
