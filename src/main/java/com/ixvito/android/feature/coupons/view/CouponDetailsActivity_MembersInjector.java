/*
 * Fills a coupon details activity's injected fields from providers. injectMembers rejects a null
 * instance with a NullPointerException, then lets the base activity's injector set the app
 * preferences and analytics fields before setting the activity's own presenter and analytics
 * fields, each from a separate get() call. The static create method and inject helpers give the
 * same assignments one at a time.
 */
package com.ixvito.android.feature.coupons.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.coupons.presenter.CouponDetailsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponDetailsActivity_MembersInjector implements MembersInjector<CouponDetailsActivity> {
  private final Provider<CouponDetailsPresenter> mCouponDetailPresenterProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<AppPreferences> mAppPreferencesProvider;

  /**
   * Arguments arrive as preferences, analytics, presenter, the reverse of the field order; create
   * passes them in that same order.
   */
  public CouponDetailsActivity_MembersInjector(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<CouponDetailsPresenter> mCouponDetailPresenterProvider) {
    this.mCouponDetailPresenterProvider = mCouponDetailPresenterProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mAppPreferencesProvider = mAppPreferencesProvider;
  }

  public static MembersInjector<CouponDetailsActivity> create(
      Provider<AppPreferences> mAppPreferencesProvider,
      Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      Provider<CouponDetailsPresenter> mCouponDetailPresenterProvider) {
    return new CouponDetailsActivity_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mCouponDetailPresenterProvider);
  }

  @Override
  public void injectMembers(CouponDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mCouponDetailPresenter = mCouponDetailPresenterProvider.get();
    // The analytics provider is read again here after being handed to the base injector, so the
    // activity's own field is set as well.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  public static void injectMCouponDetailPresenter(
      CouponDetailsActivity instance, Provider<CouponDetailsPresenter> mCouponDetailPresenterProvider) {
    instance.mCouponDetailPresenter = mCouponDetailPresenterProvider.get();
  }

  public static void injectMFirebaseAnalytics(
      CouponDetailsActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
