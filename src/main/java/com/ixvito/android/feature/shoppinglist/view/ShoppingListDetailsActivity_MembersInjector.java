/*
 * Fills the injected fields of a ShoppingListDetailsActivity. The app preferences and analytics
 * fields declared on BaseActivity are set through that class's injector, and the details presenter
 * field is set here from its own provider.
 */
package com.ixvito.android.feature.shoppinglist.view;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.base.BaseActivity_MembersInjector;
import com.ixvito.android.feature.shoppinglist.presenter.ShoppingListItemDetailsPresenter;
import com.ixvito.android.preferences.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingListDetailsActivity_MembersInjector implements MembersInjector<ShoppingListDetailsActivity> {
  /**
   * Providers are held instead of values, so nothing is fetched until injectMembers or the static
   * method runs.
   */
  private final Provider<AppPreferences> mAppPreferencesProvider;

  private final Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final Provider<ShoppingListItemDetailsPresenter> mShoppingListItemDetailsPresenterProvider;

  public ShoppingListDetailsActivity_MembersInjector(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<ShoppingListItemDetailsPresenter> mShoppingListItemDetailsPresenterProvider) {  
    this.mAppPreferencesProvider = mAppPreferencesProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mShoppingListItemDetailsPresenterProvider = mShoppingListItemDetailsPresenterProvider;
  }

  /**
   * Static factory that only wraps the three providers in a new injector and adds no checks.
   */
  public static MembersInjector<ShoppingListDetailsActivity> create(Provider<AppPreferences> mAppPreferencesProvider, Provider<FirebaseAnalytics> mFirebaseAnalyticsProvider, Provider<ShoppingListItemDetailsPresenter> mShoppingListItemDetailsPresenterProvider) {  
      return new ShoppingListDetailsActivity_MembersInjector(mAppPreferencesProvider, mFirebaseAnalyticsProvider, mShoppingListItemDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(ShoppingListDetailsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectMAppPreferences(instance, mAppPreferencesProvider);
    BaseActivity_MembersInjector.injectMFirebaseAnalytics(instance, mFirebaseAnalyticsProvider);
    instance.mShoppingListItemDetailsPresenter = mShoppingListItemDetailsPresenterProvider.get();
  }

  /**
   * Sets only the presenter field and skips the null check in injectMembers, so a null activity
   * fails on the assignment itself.
   */
  public static void injectMShoppingListItemDetailsPresenter(ShoppingListDetailsActivity instance, Provider<ShoppingListItemDetailsPresenter> mShoppingListItemDetailsPresenterProvider) {  
    instance.mShoppingListItemDetailsPresenter = mShoppingListItemDetailsPresenterProvider.get();
  }
}
