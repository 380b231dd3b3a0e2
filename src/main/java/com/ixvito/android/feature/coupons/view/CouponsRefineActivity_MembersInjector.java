/*
 * Fills the dependency fields of a coupon-refine activity through Dagger's MembersInjector. It
 * keeps one provider per dependency. When injectMembers runs, it first passes the preferences and
 * analytics providers to the base-activity injector, then assigns a presenter and an analytics
 * instance to the activity's own fields. The static create method and the two static inject
 * helpers let other code build the injector, or set a single field, without holding an instance.
 */
package com.ixvito.android.feature.coupons.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.coupons.presenter.CouponsRefinePresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsRefineActivity_MembersInjector implements MembersInjector<CouponsRefineActivity> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<CouponsRefinePresenter> mCouponsRefinePresenterProvider;

  public CouponsRefineActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<CouponsRefinePresenter> mCouponsRefinePresenterProvider) {
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mCouponsRefinePresenterProvider = mCouponsRefinePresenterProvider;
  }

  /**
   * Same as calling the constructor: the providers are only stored, so nothing is obtained from
   * them until injection runs.
   */
  public static MembersInjector<CouponsRefineActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<CouponsRefinePresenter> mCouponsRefinePresenterProvider) {
    return new CouponsRefineActivity_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mCouponsRefinePresenterProvider);
  }

  @Override
  public void injectMembers(CouponsRefineActivity instance) {
    // A null activity is rejected with a NullPointerException before any provider is queried or
    // any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mCouponsRefinePresenter = mCouponsRefinePresenterProvider.get();
    // The analytics provider is queried again here, apart from the provider handed to the base
    // injector above, and its result goes into the field the activity itself declares.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMCouponsRefinePresenter(CouponsRefineActivity instance,
      Provider<CouponsRefinePresenter> mCouponsRefinePresenterProvider) {
    instance.mCouponsRefinePresenter = mCouponsRefinePresenterProvider.get();
  }

  public static void injectMFirebaseAnalytics(CouponsRefineActivity instance,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
