/*
 * Wires dependencies into a sign-up store-selection activity for Dagger: three providers are held
 * from construction, and injectMembers pulls values from them into the activity. Shared
 * base-activity fields are delegated to BaseActivity_MembersInjector, and the activity's own
 * fields are assigned here, so the activity must exist before injection runs.
 */
package com.ixvito.android.feature.signin_up.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.signin_up.presenter.SignUpSelectStorePresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpSelectStoreActivity_MembersInjector implements MembersInjector<SignUpSelectStoreActivity> {
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<SignUpSelectStorePresenter> mSignUpSelectStorePresenterProvider;

  public SignUpSelectStoreActivity_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<SignUpSelectStorePresenter> mSignUpSelectStorePresenterProvider) {  
    this.mAppPreferencesProvider = mAppPreferencesProvider;  
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;  
    this.mSignUpSelectStorePresenterProvider = mSignUpSelectStorePresenterProvider;  
  }

  /**
   * Static factory that only forwards the three providers to the constructor, so callers can
   * obtain the injector as the MembersInjector interface.
   */
  public static MembersInjector<SignUpSelectStoreActivity> create(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<SignUpSelectStorePresenter> mSignUpSelectStorePresenterProvider) {  
      return new SignUpSelectStoreActivity_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mSignUpSelectStorePresenterProvider);
  }

  @Override
  public void injectMembers(SignUpSelectStoreActivity instance) {  
    // The null check comes before any provider is touched, so a null activity fails fast and no
    // provider's get() is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are filled first, then the subclass fields; each provider's get() is called at
    // injection time, not at construction.
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mSignUpSelectStorePresenter = mSignUpSelectStorePresenterProvider.get();
    // The activity's own mFirebaseAnalytics field is assigned from the same provider passed to the
    // base injector on the earlier line.
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }

  /**
   * Static helper that sets just the presenter field, for code that injects fields one at a time
   * instead of calling injectMembers.
   */
  public static void injectMSignUpSelectStorePresenter(SignUpSelectStoreActivity instance, Provider<SignUpSelectStorePresenter> mSignUpSelectStorePresenterProvider) {  
    instance.mSignUpSelectStorePresenter = mSignUpSelectStorePresenterProvider.get();
  }

  public static void injectMFirebaseAnalytics(SignUpSelectStoreActivity instance, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider) {  
    instance.mFirebaseAnalytics = mFirebaseAnalyticsProvider.get();
  }
}
