/*
 * Dagger member injector for CouponsFragment. It holds one provider for each injected field, and
 * it sets the fragment's app preferences, Firebase Analytics and coupons presenter from those
 * providers. The base-fragment injector runs first for the two fields the fragment inherits. The
 * class then assigns those same two fields again directly, so each of their providers is asked
 * twice in every injection. The static inject methods set one field each, so another injector can
 * set a single field without building this class.
 */
package com.ixvito.android.feature.coupons.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseFragment_MembersInjector;
import com.ixvito.android.feature.coupons.presenter.CouponsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponsFragment_MembersInjector implements MembersInjector<CouponsFragment> {
   private final Provider<AppPreferences> mAppPreferencesProvider;

   private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

   private final Provider<CouponsPresenter> mCouponsPresenterProvider;

   public CouponsFragment_MembersInjector(
           Provider<AppPreferences> mAppPreferencesProvider,
           Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
           Provider<CouponsPresenter> mCouponsPresenterProvider) {
      this.mAppPreferencesProvider = mAppPreferencesProvider;
      this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
      this.mCouponsPresenterProvider = mCouponsPresenterProvider;
   }

   /**
    * Static factory that takes the same three providers as the constructor.
    */
   public static MembersInjector<CouponsFragment> create(
           Provider<AppPreferences> mAppPreferencesProvider,
           Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider,
           Provider<CouponsPresenter> mCouponsPresenterProvider) {
      return new CouponsFragment_MembersInjector(
              mAppPreferencesProvider, mFirebaseAnalyticsProvider, mCouponsPresenterProvider);
   }

   @Override
   public void injectMembers(CouponsFragment instance) {
      // Fails at once on a null fragment, instead of failing on the first field write.
      if (instance == null) {
         throw new NullPointerException("Cannot inject members into a null reference");
      }
      BaseFragment_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
      BaseFragment_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
      // The presenter is taken from its provider here, so a provider that is not scoped gives each
      // fragment its own instance.
      instance.mCouponsPresenter = mCouponsPresenterProvider.get();
      instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
      instance.mAppPreferences = mAppPreferencesProvider.get();
   }

   /**
    * Helpers that each set one field and call get on the provider once.
    */
   public static void injectMCouponsPresenter(CouponsFragment instance,
                                              Provider<CouponsPresenter> mCouponsPresenterProvider) {
      instance.mCouponsPresenter = mCouponsPresenterProvider.get();
   }

   public static void injectMFirebaseAnalytics(CouponsFragment instance,
                                               Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
      instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
   }

   public static void injectMAppPreferences(CouponsFragment instance,
                                            Provider<AppPreferences> mAppPreferencesProvider) {
      instance.mAppPreferences = mAppPreferencesProvider.get();
   }
}
