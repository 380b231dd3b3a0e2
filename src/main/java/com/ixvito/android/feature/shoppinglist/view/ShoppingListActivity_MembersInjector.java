/*
 * Fills the injected fields of a ShoppingListActivity from three providers. The two fields
 * declared on BaseActivity are set through that class's injector, and the presenter field is
 * assigned here.
 */
package com.ixvito.android.feature.shoppinglist.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListActivity_MembersInjector implements MembersInjector<ShoppingListActivity> {
  /**
   * Providers are held instead of values, so nothing is fetched until injection runs.
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ShoppingListPresenter> mShoppingListPresenterProvider;

  public ShoppingListActivity_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<ShoppingListPresenter> mShoppingListPresenterProvider) {  
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mShoppingListPresenterProvider = mShoppingListPresenterProvider;
  }

  /**
   * Static factory that only wraps the three providers in a new injector.
   */
  public static MembersInjector<ShoppingListActivity> create(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<ShoppingListPresenter> mShoppingListPresenterProvider) {  
      return new ShoppingListActivity_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mShoppingListPresenterProvider);
  }

  @Override
  public void injectMembers(ShoppingListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mShoppingListPresenter = mShoppingListPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and skips the null check that injectMembers performs.
   */
  public static void injectMShoppingListPresenter(ShoppingListActivity instance, Provider<ShoppingListPresenter> mShoppingListPresenterProvider) {  
    instance.mShoppingListPresenter = mShoppingListPresenterProvider.get();
  }
}
